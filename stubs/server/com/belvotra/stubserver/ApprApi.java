// Replacement backend: the approval centre. One table of approval tasks ("apprTasks": the task, its
// application header "main", its "vehicles", "files" and "history"), and a family map from the path
// segment of each application type to how its getMain/getData are asked for and answered.
// A decision (doProc, apprWareh/approve, approveBatch) is stored: the task leaves the pending lists
// and the decision is appended to its history.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApprApi {
    private static final String BASE = "vfs-distributor/bank/";
    private static final String[] TASK_FIELDS = {"apprId", "taskId", "busiNo", "busiName", "subject", "taskName",
            "approverRoleName", "submitUserName", "submitTime"};

    /** One application family: the getData request field, the header field it names, the reply's shape and its busiNo codes. */
    private static final class Family {
        final String keyParam, headerField, shape;
        final List<String> busiNos;
        Family(String keyParam, String headerField, String shape, String busiNos) {
            this.keyParam = keyParam;
            this.headerField = headerField;
            this.shape = shape;
            this.busiNos = Arrays.asList(busiNos.split(","));
        }
    }

    private static final Map<String, Family> FAMILIES = new LinkedHashMap<>();
    static {
        FAMILIES.put("apprReceipts", new Family("batchNo", "batchNo", "list", "1050,1051"));
        FAMILIES.put("apprReceiptsOther", new Family("relatedId", "id", "rows", "1047"));
        FAMILIES.put("apprReplace", new Family("replId", "id", "outIn", "1001,1096,1124,1018,1105,1146,1147"));
        FAMILIES.put("apprMove", new Family("id", "id", "list", "1009,1010,1093,1017,1113"));
        FAMILIES.put("apprReturn", new Family("id", "id", "list", "1005,1019,1091"));
        FAMILIES.put("apprRelease", new Family("id", "id", "list", "1013,1014"));
        FAMILIES.put("apprTmpPut", new Family("borrId", "id", "list", "1006,1021,1092,1139"));
        FAMILIES.put("apprCerti", new Family("dId", "id", "list", "1008,1095,1112,1123,1007,1020,1094,1140"));
        FAMILIES.put("apprKey", new Family("dId", "id", "list", "1004,1125,1097,1108,1143,1144"));
        FAMILIES.put("apprDepot", new Family("id", "id", "list", "1003,1015,1022,1038,1040,1045"));
    }
    private static final Family WAREH = new Family(null, null, null, "1002");

    static void register(StubServer s) {
        s.guarded(BASE + "appr/apprCount.action", req -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject t : tasks(s)) {
                if (!pending(t)) continue;
                JSONObject g = groups.get(t.getString("busiNo"));
                if (g == null) {
                    g = new JSONObject(true);
                    g.put("busiNo", t.getString("busiNo"));
                    g.put("busiName", t.getString("busiName"));
                    g.put("procCnt", 0);
                    groups.put(t.getString("busiNo"), g);
                }
                g.put("procCnt", g.getIntValue("procCnt") + 1);
            }
            JSONArray out = new JSONArray();
            for (JSONObject g : groups.values()) {
                g.put("procCnt", String.valueOf(g.get("procCnt")));
                out.add(g);
            }
            return out;
        });
        s.guarded(BASE + "appr/apprTask.action", req -> {
            JSONArray all = new JSONArray();
            for (JSONObject t : tasks(s)) {
                if (!pending(t) || !req.param("busiNo").equals(t.getString("busiNo"))) continue;
                JSONObject row = new JSONObject(true);
                for (String f : TASK_FIELDS) row.put(f, t.get(f));
                all.add(row);
            }
            return StubServer.page(all, req);
        });
        s.guarded(BASE + "appr/apprFiles.action", req -> {
            for (JSONObject t : tasks(s)) {
                if (req.param("id").equals(t.getJSONObject("main").getString("id"))) return t.getJSONArray("files");
            }
            return new JSONArray();
        });
        s.guarded(BASE + "appr/getProcHisList.action", req -> {
            for (JSONObject t : tasks(s)) {
                if (req.param("instanceId").equals(t.getString("instanceId"))) return t.getJSONArray("history");
            }
            return new JSONArray();
        });
        s.guarded(BASE + "appr/approveBatch.action", req -> {
            if (!(req.json instanceof JSONArray) || ((JSONArray) req.json).isEmpty()) {
                throw new StubServer.ApiError(500, "请选择要批量处理的单据！");
            }
            JSONArray items = (JSONArray) req.json;
            if (items.size() > 5) throw new StubServer.ApiError(500, "每次最多批量提交审核5条！");
            JSONObject[] found = new JSONObject[items.size()];
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                found[i] = pendingTask(s, null, item.getString("apprId"), item.getString("taskId"));
                if (!found[i].getString("busiNo").equals(item.getString("busiNo"))) throw notFound();
                for (int j = 0; j < i; j++) if (found[j] == found[i]) throw notFound();
                status(item.getString("apprStatus"));
            }
            for (int i = 0; i < found.length; i++) {
                decide(s, req, found[i], items.getJSONObject(i).getString("apprStatus"), items.getJSONObject(i).getString("apprRemark"));
            }
            return null;
        });

        for (Map.Entry<String, Family> e : FAMILIES.entrySet()) {
            String path = BASE + e.getKey() + "/";
            Family f = e.getValue();
            s.guarded(path + "getMain.action", req -> {
                JSONArray rows = new JSONArray();
                for (JSONObject t : tasks(s)) {
                    if (!f.busiNos.contains(t.getString("busiNo"))) continue;
                    if (!req.param("id").isEmpty() && !req.param("id").equals(t.getString("apprId"))) continue;
                    rows.add(header(t));
                }
                JSONObject out = new JSONObject(true);
                out.put("total", rows.size());
                out.put("rows", StubServer.page(rows, req));
                return out;
            });
            s.guarded(path + "getData.action", req -> {
                JSONArray list = new JSONArray();
                for (JSONObject t : tasks(s)) {
                    if (f.busiNos.contains(t.getString("busiNo"))
                            && req.param(f.keyParam).equals(t.getJSONObject("main").getString(f.headerField))) {
                        list.addAll(t.getJSONArray("vehicles"));
                    }
                }
                if (f.shape.equals("list")) return list;
                JSONObject out = new JSONObject(true);
                if (f.shape.equals("rows")) {
                    out.put("total", list.size());
                    out.put("rows", StubServer.page(list, req));
                    return out;
                }
                // 换证：replType "1" 出库车辆，"2" 入库车辆
                JSONArray outList = new JSONArray(), inList = new JSONArray();
                for (Object v : list) ("1".equals(((JSONObject) v).getString("replType")) ? outList : inList).add(v);
                out.put("outList", outList);
                out.put("inList", inList);
                return out;
            });
            s.guarded(path + "doProc.action", req -> {
                decide(s, req, pendingTask(s, f, req.param("apprId"), req.param("taskId")), req.param("apprStatus"), req.param("apprRemark"));
                return null;
            });
        }

        s.guarded(BASE + "apprWareh/getPage.action", req -> {
            for (JSONObject t : tasks(s)) {
                if (WAREH.busiNos.contains(t.getString("busiNo")) && req.param("id").equals(t.getString("apprId"))) return header(t);
            }
            throw new StubServer.ApiError(500, "申请单不存在");
        });
        s.guarded(BASE + "apprWareh/approve.action", req -> {
            decide(s, req, pendingTask(s, WAREH, req.param("apprId"), req.param("taskId")), req.param("apprStatus"), req.param("apprRemark"));
            return null;
        });
    }

    private static List<JSONObject> tasks(StubServer s) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("apprTasks")) out.add((JSONObject) o);
        return out;
    }

    private static boolean pending(JSONObject t) {
        return "0".equals(t.getString("status"));
    }

    /** The header row of a task's application, with the workflow instance that its history is kept under. */
    private static JSONObject header(JSONObject t) {
        JSONObject h = new JSONObject(true);
        h.putAll(t.getJSONObject("main"));
        h.put("instanceId", t.getString("instanceId"));
        return h;
    }

    /** The pending task with that apprId (and taskId, when sent) in the family, or an error. */
    private static JSONObject pendingTask(StubServer s, Family f, String apprId, String taskId) throws StubServer.ApiError {
        for (JSONObject t : tasks(s)) {
            if (pending(t) && t.getString("apprId").equals(apprId)
                    && (taskId == null || taskId.isEmpty() || taskId.equals(t.getString("taskId")))
                    && (f == null || f.busiNos.contains(t.getString("busiNo")))) {
                return t;
            }
        }
        throw notFound();
    }

    private static StubServer.ApiError notFound() {
        return new StubServer.ApiError(500, "任务不存在或已处理");
    }

    /** "1" agree, "2" reject; anything else is refused. */
    private static String status(String apprStatus) throws StubServer.ApiError {
        if ("1".equals(apprStatus)) return "同意";
        if ("2".equals(apprStatus)) return "驳回";
        throw new StubServer.ApiError(500, "审批结果无效");
    }

    /** Stores a decision: the task moves on (out of the pending lists) and its history grows. */
    private static void decide(StubServer s, StubServer.Req req, JSONObject task, String apprStatus, String apprRemark) throws StubServer.ApiError {
        String statusName = status(apprStatus);
        task.put("status", apprStatus);
        task.getJSONObject("main").put("statusName", "1".equals(apprStatus) ? "审批通过" : "已驳回");
        JSONObject user = AccountApi.user(s, req.account);
        JSONObject step = new JSONObject(true);
        step.put("approverName", user == null ? req.account : user.getString("empName"));
        step.put("approveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.put("approverStatus", apprStatus);
        step.put("approverStatusName", statusName);
        step.put("apprRemark", apprRemark == null ? "" : apprRemark);
        task.getJSONArray("history").add(step);
    }
}
