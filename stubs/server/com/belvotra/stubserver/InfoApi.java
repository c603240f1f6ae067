// Replacement backend: warehouses, vehicles, drafts and vehicle tracking.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class InfoApi {
    private static final String BASE = "vfs-distributor/bank/";
    /** The app's own host, pointed at this machine by the hosts setting. */
    private static final String HOST = "http://app-server.example:8080/";

    static void register(StubServer s) {
        // 库房列表：经销商名称搜索或筛选条件，车辆数取自车辆表
        s.guarded(BASE + "info/getWarehPage.action", req -> {
            JSONArray all = new JSONArray();
            for (Object o : s.table("warehouses")) {
                JSONObject w = (JSONObject) o;
                if (StubServer.eq(w, "ptlShopId", req.param("ptlShopId")) && StubServer.like(w, "unitName", req.param("unitName"))
                        && StubServer.like(w, "warehName", req.param("name")) && StubServer.like(w, "brandName", req.param("brandName"))
                        && StubServer.like(w, "provinceName", req.param("provName")) && StubServer.like(w, "cityName", req.param("cityName"))
                        && StubServer.eq(w, "type", req.param("type"))) {
                    JSONObject row = new JSONObject(w);
                    row.put("vehiNum", String.valueOf(count(s.table("vehicles"), "warehId", w.getString("id"))));
                    all.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("count", all.size());
            data.put("warehs", StubServer.page(all, req));
            return data;
        });

        // 车辆列表：6位按钥匙编码、17/18位按车架号，其余条件同筛选
        s.guarded(BASE + "info/getVehiPage.action", req -> {
            JSONArray all = new JSONArray();
            for (Object o : s.table("vehicles")) {
                JSONObject v = (JSONObject) o;
                if (StubServer.eq(v, "keyCode", req.param("keyCode")) && StubServer.eq(v, "vin", req.param("vin"))
                        && StubServer.eq(v, "ptlShopId", req.param("ptlShopId")) && StubServer.eq(v, "warehId", req.param("warehId"))
                        && StubServer.like(v, "ptlShopName", req.param("ptlShopName")) && StubServer.like(v, "loanCode", req.param("loanCode"))
                        && StubServer.like(v, "brandName", req.param("brandName")) && StubServer.eq(v, "supervStatus", req.param("supervStatus"))
                        && StubServer.eq(v, "warehType", req.param("warehType"))) {
                    all.add(v);
                }
            }
            JSONObject data = new JSONObject();
            data.put("count", all.size());
            data.put("vehi", StubServer.page(all, req));
            return data;
        });

        // 车辆操作日志
        s.guarded(BASE + "info/getUvVehicleHist.action", req -> {
            if (req.param("vin").isEmpty()) throw new StubServer.ApiError(400, "车架号不能为空");
            JSONArray all = new JSONArray();
            for (Object o : s.table("vehicleHist")) {
                if (StubServer.eq((JSONObject) o, "vin", req.param("vin"))) all.add(o);
            }
            JSONObject data = new JSONObject();
            data.put("vehi", StubServer.page(all, req));
            return data;
        });

        // 汇票列表：汇总按筛选后的全部汇票计算，押车数量取自车辆表
        s.guarded(BASE + "info/getLoanBill.action", req -> {
            JSONArray all = new JSONArray();
            BigDecimal amt = BigDecimal.ZERO, warnAmt = BigDecimal.ZERO, yaAmt = BigDecimal.ZERO, weiAmt = BigDecimal.ZERO;
            int warnNum = 0, yaNum = 0, weiNum = 0;
            for (Object o : s.table("drafts")) {
                JSONObject d = (JSONObject) o;
                String stdt = req.param("loanStdt"), enddt = req.param("loanEnddt");
                if (StubServer.eq(d, "ptlShopId", req.param("ptlShopId")) && StubServer.like(d, "loanCode", req.param("loanCode"))
                        && StubServer.like(d, "unitName", req.param("ptlShopName")) && StubServer.eq(d, "chargeStatus", req.param("chargeStatus"))
                        && StubServer.eq(d, "settleStatus", req.param("settleStatus"))
                        && (stdt.isEmpty() || d.getString("loanStdt").compareTo(stdt) >= 0)
                        && (enddt.isEmpty() || d.getString("loanEnddt").compareTo(enddt) <= 0)) {
                    JSONObject row = new JSONObject(d);
                    row.put("departNum", String.valueOf(count(s.table("vehicles"), "loanCode", d.getString("loanCode"))));
                    all.add(row);
                    BigDecimal a = new BigDecimal(d.getString("loanAmt"));
                    amt = amt.add(a);
                    String status = d.getString("chargeStatus");
                    if ("2".equals(status)) { warnAmt = warnAmt.add(a); warnNum++; }
                    if ("1".equals(status)) { yaAmt = yaAmt.add(a); yaNum++; }
                    if ("0".equals(status)) { weiAmt = weiAmt.add(a); weiNum++; }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("loanAmtCount", amt.setScale(2).toPlainString());
            data.put("loanNum", String.valueOf(all.size()));
            data.put("loanWarnAmt", warnAmt.setScale(2).toPlainString());
            data.put("loanWarnNum", String.valueOf(warnNum));
            data.put("loanAmtYaQi", yaAmt.setScale(2).toPlainString());
            data.put("loanYaQi", String.valueOf(yaNum));
            data.put("loanAmtWeiYaQi", weiAmt.setScale(2).toPlainString());
            data.put("loanWeiYaQi", String.valueOf(weiNum));
            data.put("count", all.size());
            data.put("data", StubServer.page(all, req));
            return data;
        });

        // 设备轨迹地址：operType 1 单车监控（车辆须绑定设备），operType 3 设备分布
        s.guarded(BASE + "info/getDevicesTrackUrl.action", req -> {
            String vin = req.param("bindVin");
            if ("3".equals(req.param("operType")) && vin.isEmpty()) return HOST + "track?operType=3";
            if (!"1".equals(req.param("operType"))) throw new StubServer.ApiError(400, "不支持的查询类型");
            JSONObject v = StubServer.find(s.table("vehicles"), "vin", vin);
            if (v == null) throw new StubServer.ApiError(404, "未找到该车辆");
            if (v.getString("deviceNo") == null || v.getString("deviceNo").isEmpty()) throw new StubServer.ApiError(404, "该车辆未绑定设备");
            return HOST + "track?operType=1&vin=" + vin;
        });
    }

    private static int count(JSONArray table, String field, String value) {
        int n = 0;
        for (Object o : table) if (value != null && value.equals(((JSONObject) o).getString(field))) n++;
        return n;
    }
}
