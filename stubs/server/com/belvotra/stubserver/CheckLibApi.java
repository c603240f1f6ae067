// Replacement backend: stock checks and check tasks.
// Tables: checkLibShops (supervised dealers), checkLibWarehs (their warehouses), checkLibTasks (check tasks, one
// warehouse each) and checkLibVehicles (the vehicles of a task, by countsId). A warehouse's record row is joined
// from its dealer and its latest task; save.action adds a task (and its vehicle list) that the lists then show.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class CheckLibApi {
    private static final String BASE = "vfs-distributor/bank/";
    private static final String CL = BASE + "checkLib/";

    static void register(StubServer s) {
        // 二网站点数、应盘（有盘库任务的库房）、实盘（最近一次任务已完成）、未盘；都是字符串
        s.guarded(CL + "ptlShopDetailNumber.action", req -> {
            int twoNet = 0, need = 0, act = 0;
            for (Object o : s.table("checkLibWarehs")) {
                JSONObject w = (JSONObject) o;
                if ("3013003".equals(w.getString("type")) || "3013004".equals(w.getString("type"))) twoNet++;
                JSONObject t = latestTask(s, w.getString("id"));
                if (t != null) {
                    need++;
                    if ("1".equals(t.getString("checkStatus"))) act++;
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("twoNet", String.valueOf(twoNet));
            d.put("needInLib", String.valueOf(need));
            d.put("actInLib", String.valueOf(act));
            d.put("notInLib", String.valueOf(need - act));
            return d;
        });

        // 有盘库任务的库房，带经销商的品牌、银行、省市和最近一次任务的状态与时间；最近有任务的在前
        s.guarded(CL + "ptlShopRecord.action", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("checkLibWarehs")) {
                JSONObject w = (JSONObject) o;
                JSONObject t = latestTask(s, w.getString("id"));
                if (t == null) continue;
                JSONObject shop = StubServer.find(s.table("checkLibShops"), "id", w.getString("ptlShopId"));
                JSONObject r = new JSONObject(true);
                r.putAll(w);
                r.put("brandName", shop.get("brandName"));
                r.put("bankNameZong", shop.get("bankNameZong"));
                r.put("bankNameFen", shop.get("bankNameFen"));
                r.put("bankNameZhi", shop.get("bankNameZhi"));
                r.put("provinceName", shop.get("provName"));
                r.put("cityName", shop.get("cityName"));
                r.put("checkStatus", t.get("checkStatus"));
                r.put("checkEndate", t.get("latestTime"));
                r.put("latestCheckTime", t.get("finishTime"));
                if (StubServer.like(r, "warehName", req.param("warehName")) && StubServer.eq(r, "brandName", req.param("brandName"))
                        && StubServer.like(r, "bankNameFen", req.param("bankNameFen")) && StubServer.like(r, "bankNameZhi", req.param("bankNameZhi"))
                        && StubServer.like(r, "provinceName", req.param("provinceName")) && StubServer.like(r, "cityName", req.param("cityName"))
                        && day(r, "latestCheckTime", req.param("finishTime"))) {
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparing((JSONObject r) -> latestTask(s, r.getString("id")).getString("insertTime")).reversed());
            return nested(rows, req);
        });

        // 一个库房的盘库任务；日期按 yyyy-MM-dd 或（月份按钮）yyyy-MM 匹配
        s.guarded(CL + "ptlShopCheckHis.action", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("checkLibTasks")) {
                JSONObject t = (JSONObject) o;
                if (req.param("warehId").equals(t.getString("warehId")) && StubServer.eq(t, "checkStatus", req.param("checkStatus"))
                        && day(t, "latestTime", req.param("latestTime")) && day(t, "unitSubmitTime", req.param("unitSubmitTime"))
                        && day(t, "finishTime", req.param("finishTime"))) {
                    rows.add(t);
                }
            }
            rows.sort(Comparator.comparing((JSONObject t) -> t.getString("insertTime")).reversed());
            return nested(rows, req);
        });

        // 一个盘库任务的车辆；warehId 是停放位置的文字
        s.guarded(CL + "ptlShopCheckLibInfor.action", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("checkLibVehicles")) {
                JSONObject v = (JSONObject) o;
                if (req.param("countsId").equals(v.getString("countsId")) && StubServer.like(v, "vin", req.param("vin"))
                        && StubServer.eq(v, "checkStatus", req.param("checkStatus")) && StubServer.eq(v, "fence", req.param("fence"))
                        && StubServer.like(v, "warehId", req.param("warehId")) && day(v, "checkTime", req.param("checkTime"))) {
                    rows.add(v);
                }
            }
            return nested(rows, req);
        });

        // 可下发盘库任务的监管店
        s.guarded(CL + "ptlShopList.action", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("checkLibShops")) {
                JSONObject p = (JSONObject) o;
                if (StubServer.like(p, "name", req.param("name")) && StubServer.eq(p, "openStatus", req.param("openStatus"))) rows.add(p);
            }
            JSONObject d = new JSONObject(true);
            d.put("total", rows.size());
            d.put("rows", StubServer.page(rows, req));
            return d;
        });

        // 监管店的库房，不分页
        s.guarded(CL + "getWarehs.action", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("checkLibWarehs")) {
                JSONObject w = (JSONObject) o;
                if (req.param("ptlShopId").equals(w.getString("ptlShopId"))) rows.add(w);
            }
            return rows;
        });

        // 下发盘库任务：新任务未核查，最晚完成时间为七天后；车辆清单取该库房上一次任务的车辆，均为待盘
        s.guarded(CL + "save.action", req -> {
            JSONObject shop = StubServer.find(s.table("checkLibShops"), "id", req.param("ptlShopId"));
            if (shop == null || !"1".equals(shop.getString("openStatus"))) throw new StubServer.ApiError(500, "监管店不存在或未开通");
            JSONObject wareh = StubServer.find(s.table("checkLibWarehs"), "id", req.param("warehId"));
            if (wareh == null || !req.param("ptlShopId").equals(wareh.getString("ptlShopId"))) {
                throw new StubServer.ApiError(500, "库房不属于该监管店");
            }
            if (req.param("checkType").isEmpty()) throw new StubServer.ApiError(500, "请选择盘库方式");
            synchronized (s) {
                JSONArray tasks = s.table("checkLibTasks");
                JSONObject previous = latestTask(s, wareh.getString("id"));
                Calendar now = Calendar.getInstance();
                String id = String.format(Locale.ROOT, "T%03d", tasks.size() + 1);
                JSONObject t = new JSONObject(true);
                t.put("id", id);
                t.put("recCode", "PK" + new SimpleDateFormat("yyyyMM", Locale.ROOT).format(now.getTime()) + id.substring(1));
                t.put("ptlShopId", shop.getString("id"));
                t.put("warehId", wareh.getString("id"));
                t.put("checkType", req.param("checkType"));
                t.put("flag", req.param("flag"));
                t.put("insertUser", req.account);
                t.put("insertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now.getTime()));
                now.add(Calendar.DAY_OF_MONTH, 7);
                t.put("latestTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now.getTime()) + " 18:00:00");
                t.put("checkStatus", "0");
                t.put("status", "0");
                t.put("unitSubmitTime", "");
                t.put("submitTime", "");
                t.put("finishTime", "");
                tasks.add(t);
                if (previous != null) {
                    JSONArray vehicles = s.table("checkLibVehicles");
                    Set<String> vins = new LinkedHashSet<>();
                    for (Object o : vehicles) {
                        JSONObject v = (JSONObject) o;
                        if (previous.getString("id").equals(v.getString("countsId"))) vins.add(v.getString("vin"));
                    }
                    for (String vin : vins) {
                        JSONObject v = new JSONObject(true);
                        v.put("id", String.format(Locale.ROOT, "V%03d", vehicles.size() + 1));
                        v.put("countsId", id);
                        v.put("sysWarehId", wareh.getString("id"));
                        v.put("vin", vin);
                        v.put("checkStatus", "0");
                        v.put("fence", "");
                        v.put("warehId", "");
                        v.put("checkTime", "");
                        vehicles.add(v);
                    }
                }
                return t;
            }
        });
    }

    /** The warehouse's most recently issued task, or null. */
    private static JSONObject latestTask(StubServer s, String warehId) {
        JSONObject latest = null;
        for (Object o : s.table("checkLibTasks")) {
            JSONObject t = (JSONObject) o;
            if (warehId.equals(t.getString("warehId"))
                    && (latest == null || t.getString("insertTime").compareTo(latest.getString("insertTime")) >= 0)) {
                latest = t;
            }
        }
        return latest;
    }

    /** True when the filter is blank or the row's date/time starts with it (yyyy-MM-dd or yyyy-MM). */
    private static boolean day(JSONObject row, String field, String filter) {
        return filter.isEmpty() || String.valueOf(row.get(field)).startsWith(filter);
    }

    /** The shape these screens read: {data:{total, rows:[one page]}}. */
    private static JSONObject nested(List<?> list, StubServer.Req req) {
        JSONArray all = new JSONArray();
        all.addAll(list);
        JSONObject inner = new JSONObject(true);
        inner.put("total", all.size());
        inner.put("rows", StubServer.page(all, req));
        JSONObject d = new JSONObject(true);
        d.put("data", inner);
        return d;
    }
}
