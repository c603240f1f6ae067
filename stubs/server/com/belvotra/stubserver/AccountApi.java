// Replacement backend: login, password, registration, banks and the app-version check.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSONObject;

final class AccountApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
        s.open(BASE + "login/doLogin", req -> {
            JSONObject user = user(s, req.param("username"));
            if (user == null || !user.getString("password").equals(req.param("password"))) {
                throw new StubServer.ApiError(500, "用户名或密码错误");
            }
            JSONObject profile = new JSONObject(true);
            for (String k : new String[]{"id", "empNo", "empName", "bankName", "userTel"}) profile.put(k, user.get(k));
            JSONObject data = new JSONObject(true);
            data.put("loginType", user.getIntValue("loginType"));
            data.put("user", profile);
            return new StubServer.Login(data, s.newSession(user.getString("empNo")));
        });
        s.open("vfs-app/update/getAppVersion.action", req -> {
            if (!"com.belvotra.longcarbank".equals(req.param("appId"))) throw new StubServer.ApiError(500, "未知的应用");
            return s.data().getJSONObject("appVersion");
        });
    }

    static JSONObject user(StubServer s, String account) {
        for (Object o : s.table("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("empNo").equals(account)) return u;
        }
        return null;
    }
}
