// Replacement backend: home tab, agencies, brands and dictionaries.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class HomeApi {
    private static final String BASE = "vfs-distributor/bank/";
    /** Site types (dict 3013): 主库, 二库, 二网, 临时二网, 临时二库. */
    private static final String[] TYPES = {"3013001", "3013002", "3013003", "3013004", "3013005"};
    /** Supervision statuses (dict 4015) that the counts group by. */
    private static final String ON_WAY = "4015001", IN_LIB = "4015002", MOVED = "4015004", SOLD = "4015005";

    static void register(StubServer s) {
        s.guarded(BASE + "qh/getAppAdvertisements.action", req -> s.table("banners"));
        // the menu codes of the session's account
        s.guarded(BASE + "login/getMenu.action", req -> {
            JSONArray menu = s.data().getJSONObject("menus").getJSONArray(req.account);
            return menu == null ? new JSONArray() : menu;
        });
        s.guarded(BASE + "info/getBankVehiCount.action", req -> counts(s));
        s.guarded(BASE + "info/bankCust.action", req -> {
            JSONArray found = new JSONArray();
            for (Object o : s.table("agencies")) {
                JSONObject a = (JSONObject) o;
                if (StubServer.like(a, "name", req.param("name")) && StubServer.eq(a, "brandName", req.param("brandName"))
                        && StubServer.like(a, "provName", req.param("provName")) && StubServer.like(a, "cityName", req.param("cityName"))
                        && StubServer.like(a, "bankNameFen", req.param("bankNameFen")) && StubServer.like(a, "bankNameZhi", req.param("bankNameZhi"))) {
                    found.add(a);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("count", found.size());
            data.put("cust", StubServer.page(found, req));
            return data;
        });
        s.guarded(BASE + "info/getBankBrand.action", req -> s.data().getJSONObject("brands"));
        s.guarded(BASE + "warn/getDict.action", req -> {
            JSONObject dict = s.data().getJSONObject("dicts").getJSONObject(req.param("dict"));
            if (dict == null) throw new StubServer.ApiError(500, "字典不存在：" + req.param("dict"));
            return dict;
        });
    }

    /**
     * The bank's totals (CJ_AgencyAmountModel): dealers, warehouses and their count per site type (type),
     * and the vehicles' count and amount (loanAmt) in stock, on the way, moved and sold, in total and per
     * site type (warehType), grouped by supervStatus.
     */
    private static JSONObject counts(StubServer s) {
        JSONObject d = new JSONObject(true);
        d.put("ptlNum", String.valueOf(size(s.table("agencies"))));
        JSONArray warehs = s.table("warehouses");
        d.put("warehNum", String.valueOf(size(warehs)));
        for (String t : TYPES) {
            int n = 0;
            for (int i = 0; i < size(warehs); i++) if (t.equals(warehs.getJSONObject(i).getString("type"))) n++;
            d.put("P" + t, String.valueOf(n));
        }
        JSONArray vehis = s.table("vehicles");
        sum(d, vehis, IN_LIB, null, "recAmt", "recNum");
        sum(d, vehis, ON_WAY, null, "depAmt", "depNum");
        sum(d, vehis, MOVED, null, "siyiA", "siyiN");
        sum(d, vehis, SOLD, null, "sishouA", "sishouN");
        for (String t : TYPES) {
            sum(d, vehis, IN_LIB, t, "A" + t, "N" + t);
            sum(d, vehis, MOVED, t, "siyiA" + t, "siyiN" + t);
            sum(d, vehis, SOLD, t, "sishouA" + t, "sishouN" + t);
        }
        return d;
    }

    private static void sum(JSONObject into, JSONArray vehis, String status, String type, String amtKey, String numKey) {
        BigDecimal amt = BigDecimal.ZERO;
        int n = 0;
        for (int i = 0; i < size(vehis); i++) {
            JSONObject v = vehis.getJSONObject(i);
            if (!status.equals(v.getString("supervStatus")) || (type != null && !type.equals(v.getString("warehType")))) continue;
            n++;
            try {
                amt = amt.add(new BigDecimal(v.getString("loanAmt")));
            } catch (RuntimeException noAmount) {
                // a vehicle without a loan amount counts with 0
            }
        }
        into.put(amtKey, amt.toPlainString());
        into.put(numKey, String.valueOf(n));
    }

    private static int size(JSONArray a) { return a == null ? 0 : a.size(); }
}
