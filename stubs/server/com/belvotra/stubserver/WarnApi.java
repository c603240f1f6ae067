// Replacement backend: warnings and OBD alarms.
package com.belvotra.stubserver;

import static com.belvotra.stubserver.StubServer.eq;
import static com.belvotra.stubserver.StubServer.like;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class WarnApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
        // 经销商预警: ptl = dealers among the matching warnings
        s.guarded(BASE + "warn/getWarnUnit.action", req -> {
            JSONArray rows = warnings(s.table("warnUnits"), req, "brandName", req.param("brandName"));
            JSONObject data = new JSONObject(true);
            data.put("ptl", distinct(rows, "ptlShopId").size());
            data.put("data", StubServer.page(rows, req));
            return data;
        });
        // 汇票预警: loan = drafts, ptl = dealers, amo = balance of those drafts
        s.guarded(BASE + "warn/getWarnLoan.action", req -> {
            JSONArray rows = warnings(s.table("warnLoans"), req, "loanCode", req.param("loanCode"));
            JSONObject data = new JSONObject(true);
            data.put("loan", distinct(rows, "loanCode").size());
            data.put("ptl", distinct(rows, "ptlShopId").size());
            data.put("amo", sum(rows, "loanCode", "loanMoney"));
            data.put("data", StubServer.page(rows, req));
            return data;
        });
        // 车辆预警 of all dealers, or of one (ptlShopId)
        s.guarded(BASE + "warn/getWarnVehi.action", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : warnings(s.table("warnVehis"), req, "vin", req.param("vin"))) {
                if (eq((JSONObject) o, "ptlShopId", req.param("ptlShopId"))) rows.add(o);
            }
            JSONObject data = new JSONObject(true);
            data.put("vehi", distinct(rows, "vin").size());
            data.put("ptl", distinct(rows, "ptlShopId").size());
            data.put("amo", sum(rows, "vin", "retailPrice"));
            data.put("data", StubServer.page(rows, req));
            return data;
        });
        // dealers (the agencies table) that have OBD alarms, by name; the counts cover their unrelieved alarms
        s.guarded(BASE + "obd/getDeviceHisPtlPage.action", req -> {
            JSONArray alarms = s.table("obdAlarms");
            JSONArray dealers = new JSONArray();
            JSONArray open = new JSONArray();
            for (Object o : s.table("agencies")) {
                JSONObject d = (JSONObject) o;
                if (!like(d, "name", req.param("ptlShopName"))) continue;
                boolean has = false;
                for (Object a : alarms) {
                    JSONObject alarm = (JSONObject) a;
                    if (!d.getString("id").equals(alarm.getString("ptlShopId"))) continue;
                    has = true;
                    if ("0".equals(alarm.getString("relieveFlag"))) open.add(alarm);
                }
                if (!has) continue;
                JSONObject row = new JSONObject(true);
                row.put("id", d.get("id"));
                row.put("name", d.get("name"));
                row.put("addr", d.get("addr"));
                dealers.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("vehi", distinct(open, "vin").size());
            data.put("ptl", dealers.size());
            data.put("amo", sum(open, "vin", "retailPrice"));
            data.put("rows", StubServer.page(dealers, req));
            return data;
        });
        // one dealer's OBD alarms, newest first
        s.guarded(BASE + "obd/getDeviceHisPage.action", req -> {
            String key = req.param("devNoOrVin");
            String start = req.param("startTime");
            String end = req.param("endTime");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("obdAlarms")) {
                JSONObject a = (JSONObject) o;
                String day = a.getString("alarmTime").substring(0, 10);
                if (eq(a, "ptlShopId", req.param("ptlShopId"))
                        && (like(a, "vin", key) || like(a, "devNo", key))
                        && (start.isEmpty() || day.compareTo(start) >= 0)
                        && (end.isEmpty() || day.compareTo(end) <= 0)
                        && eq(a, "alarmType", req.param("alarmType"))
                        && eq(a, "relieveFlag", req.param("relieveFlag"))) {
                    rows.add(a);
                }
            }
            rows.sort((x, y) -> ((JSONObject) y).getString("alarmTime").compareTo(((JSONObject) x).getString("alarmTime")));
            JSONObject dealer = null;
            for (Object o : s.table("agencies")) {
                if (((JSONObject) o).getString("id").equals(req.param("ptlShopId"))) dealer = (JSONObject) o;
            }
            JSONObject page = new JSONObject(true);
            page.put("total", rows.size());
            page.put("rows", StubServer.page(rows, req));
            JSONObject data = new JSONObject(true);
            data.put("vehi", distinct(rows, "vin").size());
            data.put("ptl", distinct(rows, "ptlShopId").size());
            data.put("amo", sum(rows, "vin", "retailPrice"));
            data.put("ptlShopName", dealer == null ? "" : dealer.getString("name"));
            data.put("brandName", dealer == null ? "" : dealer.getString("brandName"));
            data.put("deviceHisPage", page);
            return data;
        });
    }

    /** The warnings that match the common filters and the screen's own text field, newest first. */
    private static JSONArray warnings(JSONArray all, StubServer.Req req, String textField, String text) {
        JSONArray rows = new JSONArray();
        for (Object o : all) {
            JSONObject w = (JSONObject) o;
            if (like(w, textField, text) && like(w, "unitName", req.param("unitName"))
                    && eq(w, "releStatus", req.param("releStatus")) && eq(w, "warnLevel", req.param("warnLevel"))
                    && eq(w, "abnormal", req.param("abnormal")) && eq(w, "warnRange", req.param("warnRange"))) {
                rows.add(w);
            }
        }
        rows.sort((x, y) -> ((JSONObject) y).getString("firstReportTime").compareTo(((JSONObject) x).getString("firstReportTime")));
        return rows;
    }

    private static Set<String> distinct(JSONArray rows, String field) {
        Set<String> out = new TreeSet<>();
        for (Object o : rows) out.add(((JSONObject) o).getString(field));
        return out;
    }

    /** Sum of an amount, counted once per distinct key (a draft or a vehicle). */
    private static BigDecimal sum(JSONArray rows, String keyField, String amountField) {
        Map<String, BigDecimal> once = new LinkedHashMap<>();
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            once.put(r.getString(keyField), new BigDecimal(r.getString(amountField)));
        }
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal v : once.values()) total = total.add(v);
        return total;
    }
}
