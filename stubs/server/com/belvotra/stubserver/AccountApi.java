// Replacement backend: login, password, registration, banks, the app-version check and the data-centre calls.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AccountApi {
    private static final String BASE = "vfs-distributor/bank/";
    private static final String PWD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.open(BASE + "login/doLogin", req -> {
            // 低于最低可用版本（versionName）的 APP 不能登录
            if (older(req.param("version"), s.data().getJSONObject("appVersion").getString("minVersion"))) {
                throw new StubServer.ApiError(500, "请更新您的APP版本");
            }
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

        // 修改密码：登录前也可调用，按账号和原密码验证；改过后不再要求修改（loginType 0）
        s.open(BASE + "login/updatePwd.action", req -> {
            JSONObject user = user(s, req.param("username"));
            if (user == null || !user.getString("password").equals(req.param("password"))) {
                throw new StubServer.ApiError(500, "账号或原密码错误");
            }
            String newPwd = req.param("newPassword");
            if (newPwd.isEmpty()) throw new StubServer.ApiError(500, "新密码不能为空");
            if (newPwd.equals(user.getString("password"))) throw new StubServer.ApiError(500, "新密码和原密码不能一致");
            user.put("password", newPwd);
            user.put("loginType", 0);
            return null;
        });

        // 退出登录：结束当前会话，之后用这个会话的请求都被拒绝
        s.guarded(BASE + "login/logout", req -> {
            s.endSession(req.session);
            return null;
        });

        // 注册：建一个银行用户，账号和初始密码由服务端生成，首次登录须修改密码
        s.open(BASE + "register/register", req -> {
            String zong = req.param("bankNameZong").trim(), name = req.param("userName").trim(), phone = req.param("phone").trim();
            if (zong.isEmpty()) throw new StubServer.ApiError(500, "总行不能为空");
            if (name.isEmpty()) throw new StubServer.ApiError(500, "姓名不能为空");
            if (!phone.matches("1[3-9]\\d{9}")) throw new StubServer.ApiError(500, "手机号格式不正确");
            JSONArray users = s.table("users");
            for (Object o : users) {
                if (phone.equals(((JSONObject) o).getString("userTel"))) throw new StubServer.ApiError(500, "该手机号已注册");
            }
            int n = users.size();
            String account;
            do {
                account = String.format("bankuser%02d", ++n);
            } while (user(s, account) != null);
            StringBuilder pwd = new StringBuilder();
            for (int i = 0; i < 8; i++) pwd.append(PWD_CHARS.charAt(RANDOM.nextInt(PWD_CHARS.length())));
            JSONObject user = new JSONObject(true);
            user.put("id", "u" + (1000 + n));
            user.put("empNo", account);
            user.put("password", pwd.toString());
            user.put("empName", name);
            user.put("bankName", zong + req.param("bankNameFen").trim() + req.param("bankNameZhi").trim());
            user.put("userTel", phone);
            user.put("post", req.param("post"));
            user.put("email", req.param("email"));
            user.put("tel", req.param("tel"));
            user.put("loginType", 1);
            users.add(user);
            JSONObject data = new JSONObject(true);
            data.put("username", account);
            data.put("password", pwd.toString());
            return data;
        });

        // 银行列表：总行、分行、支行名称模糊筛选，按 page/rows 分页
        s.open(BASE + "register/getBanks", req -> {
            JSONArray found = new JSONArray();
            for (Object o : s.table("banks")) {
                JSONObject b = (JSONObject) o;
                if (StubServer.like(b, "bankNameZong", req.param("bankNameZong")) && StubServer.like(b, "bankNameFen", req.param("bankNameFen"))
                        && StubServer.like(b, "bankNameZhi", req.param("bankNameZhi"))) {
                    found.add(b);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("total", found.size());
            data.put("rows", StubServer.page(found, req));
            return data;
        });

        // 批量审批权限：当前账号有 batchApprove 才成功
        s.guarded(BASE + "appr/getApproveBatchJurisdiction.action", req -> {
            JSONObject user = user(s, req.account);
            if (user == null || !user.getBooleanValue("batchApprove")) throw new StubServer.ApiError(500, "无批量审批权限");
            return true;
        });

        // 数据中心报表点击：记下谁在何时看了哪张报表，返回该报表的累计查看次数
        s.guarded(BASE + "qh/see.action", req -> {
            JSONObject report = null;
            for (Object o : s.table("dataReports")) {
                if (req.param("type").equals(((JSONObject) o).getString("type"))) report = (JSONObject) o;
            }
            if (report == null) throw new StubServer.ApiError(500, "未知的报表类型：" + req.param("type"));
            JSONArray views = s.table("reportViews");
            JSONObject view = new JSONObject(true);
            view.put("type", report.getString("type"));
            view.put("account", req.account);
            view.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            views.add(view);
            int count = 0;
            for (Object o : views) if (report.getString("type").equals(((JSONObject) o).getString("type"))) count++;
            JSONObject data = new JSONObject(true);
            data.put("type", report.getString("type"));
            data.put("name", report.getString("name"));
            data.put("views", count);
            return data;
        });
    }

    /** True when the dotted version a is lower than b (a blank b allows every version). */
    private static boolean older(String a, String b) {
        if (b == null || b.isEmpty()) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static int num(String part) {
        try { return Integer.parseInt(part.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static JSONObject user(StubServer s, String account) {
        return StubServer.find(s.table("users"), "empNo", account);
    }
}
