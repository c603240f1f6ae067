/*
 * Builds every backend request the app sends and turns each reply into a call on the caller's
 * ITRequestResult. Each public static method packs its arguments into a HashMap or into Param
 * values. It then asks judgeIsTestUser, freshly on every call, whether to use the test or the
 * production host, and hands the request to the OKHttpUtil singleton; login alone goes through
 * LoginHttpUtil. Every reply body that arrives passes through requestMainOnResultBack, which reads
 * the shared status/data/msg envelope and calls either onSuccessful or onError. Transport failures
 * skip that parser and go straight to onFailure. The class holds no fields; the only shared input
 * is the saved test user name read through SPUtils.
 */
package com.belvotra.longcarbank.utility.constant;

import android.content.Context;
import android.util.Log;

import com.belvotra.longcarbank.utility.network.BaseResp;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.network.LoginHttpUtil;
import com.belvotra.longcarbank.utility.network.NetworkUtil;
import com.belvotra.longcarbank.utility.network.OKHttpUtil;
import com.belvotra.longcarbank.utility.network.Param;
import com.prisatro.basefoundation.tools.DeviceTokenUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.PackageUtils;
import com.prisatro.basefoundation.tools.SPUtils;
import com.prisatro.basefoundation.tools.SystemUtil;

import java.util.HashMap;

//主要请求方法
//封装okhttp请求调用的类
public class MainReqObject {

    //测试账号登录时请求测试服务器
    private static Boolean judgeIsTestUser(Context context) {
        // Starts false, so every stored name except the one test account sends requests to the
        // production host.
        Boolean isTest = false;

        // The value is read again on every request rather than cached. Changing the saved name
        // therefore switches hosts from the next call onward, with no restart. When nothing is
        // stored, the supplied default is used and the comparison below fails.
        String testusername = SPUtils.getValue(context.getApplicationContext(), "TestUserName", "").toString();

        // This is an exact, case-sensitive match. Only this single account routes to the test
        // host; a name that differs only in letter case still goes to production.
        if (testusername.equals("testuser01")) {
            isTest =  true;
        }

        // Returns a boxed Boolean that is auto-unboxed in each caller's ternary. It can never be
        // null here, because it is initialised to false.
        return  isTest;
     }

    //请求成功后的返回处理
    private static void requestMainOnResultBack(String response, ITRequestResult result) {
        // Parses the raw body into the common BaseResp envelope. When that yields null, the else
        // branch reports a fixed failure message instead of any server text.
        BaseResp baresp = FastJsonHelper.getJsonToBean(response, BaseResp.class);
        // A null envelope is what separates a parsed reply from the generic-failure path; any
        // non-null BaseResp continues.
        if(baresp != null && baresp instanceof BaseResp) {
            int status = baresp.getStatus();
            // Callers always receive the payload as a string. A string payload passes through
            // unchanged, while any other payload is serialized back to JSON text. For example,
            // data holding an object with a field total of 3 arrives as that object's JSON text,
            // not as a map.
            String dataSource = "";
            if(baresp.getData() instanceof String)
                dataSource = (String)baresp.getData();
            else
                dataSource = FastJsonHelper.getBeanToJson(baresp.getData());

            // Only status 200 counts as success. Any other status, such as 401 or 500, goes to
            // onError with the server's msg and the raw body, so every caller must handle both
            // outcomes even when the HTTP call itself succeeded.
            if(status == 200) {
                // onSuccessful receives both the extracted data string and the full raw response,
                // so callers can read envelope fields other than data from the second argument.
                result.onSuccessful(dataSource, response);
                Log.d("网络请求", "状态码"+status+": " + dataSource + response);
            } else
                result.onError(status, baresp.getMsg(), response);

            // This runs for every parsed envelope, after the success or error callback has already
            // returned. The log line is written only after the caller's handling is done.
            Log.d("网络请求", "状态码"+status+": " + baresp.getMsg());
        }else
            result.onFailure("请求失败，请稍后再试！");
    }

    /**
     * 用户登录接口
     */
    public static void reloadLoginDataReqUrl(Context context, ITRequestResult result, String username, String password) {
        //设备唯一标识
        String uuid = DeviceTokenUtil.getUniquePsuedoDeviceID();
        //获取手机型号
        String model= SystemUtil.getSystemModel();
        //应用版本
        String version= PackageUtils.getVersionName(context);
        //操作系统
        String os="Android";
        //操作系统名称
        String osName="Android";
        //操作系统版本
        String osVersion=SystemUtil.getSystemVersion();
        //操作系统语言
        String osLanguage=SystemUtil.getSystemLanguage();
        //网络状态
        String netType=NetworkUtil.GetNetworkType(context);
        // Device details and credentials travel together in one map. The keys are the field names
        // the login endpoint reads, so renaming one here changes what the server receives.
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid",uuid);
        params.put("model",model);
        params.put("version",version);
        params.put("os",os);
        params.put("osName",osName);
        params.put("osVersion",osVersion);
        params.put("osLanguage",osLanguage);
        params.put("netType",netType);
        params.put("username",username);
        params.put("password",password);

        // The host is chosen from the name saved earlier, not from the username being submitted
        // now. Logging in as the test account therefore reaches the test host only once that name
        // has already been stored.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/login/doLogin") : "http://app-server.example:8080/".concat("vfs-distributor/bank/login/doLogin");

        // Login uses LoginHttpUtil and passes result straight through. Its reply does not go
        // through requestMainOnResultBack in this class; how the envelope is read depends on
        // LoginHttpUtil.
        new LoginHttpUtil().postLoginInJSONRequestAsync(context, URL, result, params);
    }

    /**
     * 修改密码接口
     */
    public static void reloadChangePwdReqUrl(Context context, ITRequestResult result, String username, String password, String newPassword) {
        // Both the current and the new password are sent, so the server can check the old one
        // before it changes anything.
        HashMap<String, String> params = new HashMap<>();
        params.put("username",username);
        params.put("password",password);
        params.put("newPassword",newPassword);

        // Same per-call host choice as every other request: test host only for the stored test
        // account.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/login/updatePwd.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/login/updatePwd.action");

        // Sent as a JSON body post. The anonymous callback captures result, so each request
        // reports to the listener it was started with, even if another request starts meanwhile.
        OKHttpUtil.getInstance(context).postJSONRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                // The HTTP call succeeded, but the business outcome still depends on the envelope
                // status, so the body is not handed to onSuccessful directly.
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                // Transport errors carry only a message string; they reach the caller without any
                // envelope parsing or status code.
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * 退出登录接口
     */
    public static void reloadLoginOutReqUrl(Context context, ITRequestResult result) {
        // Logout sends no fields of its own.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/login/logout"):"http://app-server.example:8080/".concat("vfs-distributor/bank/login/logout");

        // null is passed where other JSON posts pass a map, so the request goes out with no
        // parameters from this method.
        OKHttpUtil.getInstance(context).postJSONRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                // Failure is forwarded unchanged, as in every other request here.
                result.onFailure(msg);
            }
        }, null);
    }





    /**
     * 注册接口
     */
    public static void reloadRegisterReqUrl(Context context, ITRequestResult result, HashMap<String, String> params) {

        // The caller builds the whole registration map and it is sent as given. Required keys and
        // their values are therefore the caller's responsibility.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/register/register"):"http://app-server.example:8080/".concat("vfs-distributor/bank/register/register");

        // JSON body post, like login-related calls, unlike the key/value posts used by the query
        // methods below.
        OKHttpUtil.getInstance(context).postJSONRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * 开户银行查询接口
     */
    public static void reloadBankListReqUrl(Context context, ITRequestResult result
            , String bankNameZong, String bankNameFen, String bankNameZhi, String page, String rows) {

        // Search filters plus paging. page and rows are passed as the strings the caller gives and
        // are not parsed or range-checked here.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankNameZong",bankNameZong);
        params.put("bankNameFen",bankNameFen);
        params.put("bankNameZhi",bankNameZhi);
        params.put("page",page);
        params.put("rows",rows);

        // Register-area path on the host chosen for the stored account.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/register/getBanks"):"http://app-server.example:8080/".concat("vfs-distributor/bank/register/getBanks");

        // Key/value post rather than JSON; the same map shape is reused by most query methods that
        // follow.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * banner
     */
    public static void reloadGetHomePageBannerReqUrl(Context context, ITRequestResult result) {

        // Banner list is fetched with a plain GET and no parameters.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/qh/getAppAdvertisements.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/qh/getAppAdvertisements.action");

        // This GET overload takes no Param values, so only the URL is sent.
        OKHttpUtil.getInstance(context).getRequestAsyncEnqueue(URL, new OKHttpUtil.HttpRequestCallBackResult() {

            @Override
            public void onHttpRequestSuccessful(String response) {
                // Banner data still uses the shared envelope, so a non-200 status reaches onError.
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        });
    }


    /**
     * 用户登录后获取menu
     */
    public static void getMenu(Context context, ITRequestResult result) {

        // Menu request with no parameters; any user-specific filtering has to come from the server
        // side, since nothing user-related is sent from here.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/login/getMenu.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/login/getMenu.action");

        // GET with no query values.
        OKHttpUtil.getInstance(context).getRequestAsyncEnqueue(URL, new OKHttpUtil.HttpRequestCallBackResult() {

            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        });
    }



    /**
     * 银行车辆数量统计
     */
    public static void reloadBankVehiCountReqUrl(Context context, ITRequestResult result) {
        // delFlag is always sent with a fixed value, which the caller cannot override.
        HashMap<String, String> params = new HashMap<>();
        params.put("delFlag", "0");

        // Info-area statistics path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getBankVehiCount.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getBankVehiCount.action");

         // Key/value post carrying the single fixed field.
         OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
             @Override
             public void onHttpRequestSuccessful(String response) {
                 requestMainOnResultBack(response, result);
             }
             @Override
             public void onHttpRequestFailure(String msg) {
                 result.onFailure(msg);
             }
         }, params);
    }




    /**
     * 经销商列表查询接口
     */
    public static void reloadBankAgencyListReqUrl(Context context, ITRequestResult result
            , String name, String brandName, String provName, String cityName, String bankNameFen, String bankNameZhi, String page, String rows) {

        // Eight filters plus paging go into the map in every case. A null argument is stored as a
        // null value, because HashMap accepts null values; how such entries are sent depends on
        // OKHttpUtil.
        HashMap<String, String> params = new HashMap<>();
        params.put("name",name);
        params.put("brandName",brandName);
        params.put("provName",provName);
        params.put("cityName",cityName);
        params.put("bankNameFen",bankNameFen);
        params.put("bankNameZhi",bankNameZhi);
        params.put("page",page);
        params.put("rows",rows);

        // Dealer list path; the host follows the stored test account as usual.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/bankCust.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/bankCust.action");

        // Results and errors are routed the same way as every other query.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * 车商品牌列表接口
     */
    public static void reloadBankBrandListReqUrl(Context context, ITRequestResult result) {

        // Brand list takes no filters.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getBankBrand.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getBankBrand.action");

        // null is passed in place of a parameter map, so the post carries no fields from this
        // method.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, null);
    }

    /**
     * 仓库列表查询接口
     */
    public static void reloadAgencyWarehouseListReqUrl(Context context, ITRequestResult result, String unitName, String ptlShopId
            , String name, String brandName, String provName, String cityName, String type, String page, String rows) {

        // ptlShopId and unitName come first in the argument list in a different order from the
        // map, so callers must pass arguments by position carefully.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopId",ptlShopId);
        params.put("unitName",unitName);
        params.put("name",name);
        params.put("brandName",brandName);
        params.put("provName",provName);
        params.put("cityName",cityName);
        params.put("type",type);
        params.put("page",page);
        params.put("rows",rows);
        // Warehouse page path; the paging values are the caller's strings.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getWarehPage.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getWarehPage.action");

        // Same key/value post and envelope handling as the other list queries.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * 车辆列表查询接口
     */
    public static void reloadVehicleListReqUrl(Context context, ITRequestResult result, String keyCodeOrVin, String ptlShopId, String warehId
            , String ptlShopName, String loanCode, String brandName, String supervStatus, String warehType, String page, String rows) {

        // The map starts empty, and a lookup field is added only when the text passes the length
        // check below.
        HashMap<String, String> params = new HashMap<>();
        // Empty or null lookup text adds nothing. Otherwise its length picks the field: "A1B2C3"
        // (6 chars) goes in as keyCode, a 17- or 18-char value goes in as vin, and any other
        // length, such as 10, adds neither. In that last case the search runs without that filter
        // and gives no error.
        if(!GeneralUtils.isNullOrZeroLenght(keyCodeOrVin)) {
            //6位按钥匙编码查询，17或18位按VIN查询
            if(keyCodeOrVin.length() == 6) params.put("keyCode",keyCodeOrVin);
            else if (keyCodeOrVin.length() == 17 || keyCodeOrVin.length() == 18) params.put("vin",keyCodeOrVin);
        }
        // The remaining filters are added whatever the lookup text was, so shop, warehouse and
        // status filters still apply when it is dropped.
        params.put("ptlShopId",ptlShopId);
        params.put("warehId",warehId);
        params.put("ptlShopName",ptlShopName);
        params.put("loanCode",loanCode);
        params.put("brandName",brandName);
        params.put("supervStatus",supervStatus);
        params.put("warehType",warehType);
        params.put("page",page);
        params.put("rows",rows);

        // Vehicle page path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getVehiPage.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getVehiPage.action");

        // Sent as a key/value post; the reply goes through the shared envelope parser.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * 车辆操作日志接口
     */
    public static void reloadVehicleRecordListReqUrl(Context context, ITRequestResult result, String vin, String page, String rows) {

        // Log entries are keyed by vin alone, plus paging.
        HashMap<String, String> params = new HashMap<>();
        params.put("vin",vin);
        params.put("page",page);
        params.put("rows",rows);

        // Vehicle history path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getUvVehicleHist.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getUvVehicleHist.action");

        // Key/value post; results are routed like the other queries.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * 草稿单列表查询接口
     */
    public static void reloadDraftListReqUrl(Context context, ITRequestResult result, String ptlShopId, String loanCode, String ptlShopName
            , String loanStdt, String loanEnddt, String chargeStatus, String settleStatus, String page, String rows) {

        // Date bounds loanStdt and loanEnddt are passed as raw strings. Their format is whatever
        // the caller supplies, since nothing is checked here.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopId",ptlShopId);
        params.put("loanCode",loanCode);
        params.put("ptlShopName",ptlShopName);
        params.put("loanStdt",loanStdt);
        params.put("loanEnddt",loanEnddt);
        params.put("chargeStatus",chargeStatus);
        params.put("settleStatus",settleStatus);
        params.put("page",page);
        params.put("rows",rows);

        // Loan bill path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getLoanBill.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getLoanBill.action");

        // Same post and callback routing as the other list queries.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }




    /**
     * 草稿单异常查询接口
     */
    public static void reloadDraftWarnReqUrl(Context context, ITRequestResult result, String loanCode, String unitName
            , String releStatus, String warnLevel, String abnormal, String warnRange, String page, String rows) {

        // Warning filters shared with the two warning queries below; this one narrows by loanCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("loanCode",loanCode);
        params.put("unitName",unitName);
        params.put("releStatus",releStatus);
        params.put("warnLevel",warnLevel);
        params.put("abnormal",abnormal);
        params.put("warnRange",warnRange);
        params.put("page",page);
        params.put("rows",rows);

        // Warn-area path for the loan level.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/warn/getWarnLoan.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/warn/getWarnLoan.action");

        // Key/value post; non-200 statuses arrive at onError.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }





    /**
     * 车商异常查询接口
     */
    public static void reloadAgencyWarnReqUrl(Context context, ITRequestResult result, String brandName, String unitName
            , String releStatus, String warnLevel, String abnormal, String warnRange, String page, String rows) {

        // Same warning filters as the loan query, but keyed by brandName instead of loanCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("brandName",brandName);
        params.put("unitName",unitName);
        params.put("releStatus",releStatus);
        params.put("warnLevel",warnLevel);
        params.put("abnormal",abnormal);
        params.put("warnRange",warnRange);
        params.put("page",page);
        params.put("rows",rows);

        // Warn-area path for the unit level.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/warn/getWarnUnit.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/warn/getWarnUnit.action");

        // Routed through the envelope parser like the others.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }



    /**
     * 车辆异常查询接口
     */
    public static void reloadVehicleWarnReqUrl(Context context, ITRequestResult result, String ptlShopId, String vin, String unitName
            , String releStatus, String warnLevel, String abnormal, String warnRange, String page, String rows) {

        // Vehicle-level warning filters add ptlShopId and vin to the shared set.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopId",ptlShopId);
        params.put("vin",vin);
        params.put("unitName",unitName);
        params.put("releStatus",releStatus);
        params.put("warnLevel",warnLevel);
        params.put("abnormal",abnormal);
        params.put("warnRange",warnRange);
        params.put("page",page);
        params.put("rows",rows);

        // Warn-area path for the vehicle level.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/warn/getWarnVehi.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/warn/getWarnVehi.action");

        // Key/value post with the full filter map.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * OBD历史数据查询接口
     */
    public static void reloadOBDWarnReqUrl(Context context, ITRequestResult result, String ptlShopId, String devNoOrVin, String startTime, String endTime
            , String alarmType, String relieveFlag, String msgId, String page, String rows) {

        // devNoOrVin is sent as one field; unlike the vehicle list, no length check splits it into
        // separate keys here.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopId",ptlShopId);
        params.put("devNoOrVin",devNoOrVin);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("alarmType",alarmType);
        params.put("relieveFlag",relieveFlag);
        params.put("msgId",msgId);
        params.put("page",page);
        params.put("rows",rows);

        // OBD history page path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/obd/getDeviceHisPage.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/obd/getDeviceHisPage.action");

        // Key/value post; results routed through the shared parser.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * 售后经销商列表接口
     */
    public static void reloadDealerReqUrl(Context context, ITRequestResult result, String ptlShopName, String page, String rows) {

        // Dealer search by name plus paging only.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopName",ptlShopName);
        params.put("page",page);
        params.put("rows",rows);

        // OBD-area path for the dealer list.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/obd/getDeviceHisPtlPage.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/obd/getDeviceHisPtlPage.action");

        // Same post and callback handling.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * OBD设备轨迹接口
     */
    public static void reloadObdDeviceTrackReqUrl(Context context, ITRequestResult result, String bindVin, String operType) {
        // Values are built as Param objects instead of a map, because the GET overload takes them
        // as trailing arguments.
        Param p1 = new Param("bindVin", bindVin);
        Param p2 = new Param("operType", operType);

        // OBD track path under the info area.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/info/getDevicesTrackUrl.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/info/getDevicesTrackUrl.action");

        // The two Param values go in at the end as varargs of the GET call. Adding a third value
        // means adding another Param argument there.
        OKHttpUtil.getInstance(context).getRequestAsyncEnqueue(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, p1, p2);
    }

    /**
     * 车商库存数据
     */
    public static void reloadAgencyCheckLibAmountDataReqUrl(Context context, ITRequestResult result) {

        // Stock summary takes no filters.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/ptlShopDetailNumber.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/ptlShopDetailNumber.action");

        // Posted with null in place of a map.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, null);
    }

    /**
     * 盘点记录列表查询
     */
    public static void reloadAgencyCheckLibRecordListReqUrl(Context context, ITRequestResult result, String warehName, String brandName
            , String bankNameFen, String bankNameZhi, String provinceName, String cityName, String finishTime,String page, String rows) {

        // Check-record filters plus paging; finishTime is a raw string whose format is set by the
        // caller.
        HashMap<String, String> params = new HashMap<>();

        params.put("warehName",warehName);
        params.put("brandName",brandName);
        params.put("bankNameFen",bankNameFen);
        params.put("bankNameZhi",bankNameZhi);
        params.put("provinceName",provinceName);
        params.put("cityName",cityName);
        params.put("finishTime",finishTime);
        params.put("page",page);
        params.put("rows",rows);


        // Check-record list path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/ptlShopRecord.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/ptlShopRecord.action");

        // Key/value post with the filter map.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * 盘点记录详情查询
     */
    public static void reloadAgencyCheckLibHisReqUrl(Context context, ITRequestResult result, String warehId, String checkStatus, String latestTime
            , String unitSubmitTime, String finishTime, String page, String rows) {

        // Detail query for one warehouse, filtered by status and three time fields passed as
        // given.
        HashMap<String, String> params = new HashMap<>();

        params.put("warehId",warehId);
        params.put("checkStatus",checkStatus);
        params.put("latestTime",latestTime);
        params.put("unitSubmitTime",unitSubmitTime);
        params.put("finishTime",finishTime);
        params.put("page",page);
        params.put("rows",rows);


        // Check-history path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/ptlShopCheckHis.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/ptlShopCheckHis.action");

        // Same routing: the envelope decides between onSuccessful and onError.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * 车辆盘点列表查询
     */
    public static void reloadCheckLibVehiReqUrl(Context context, ITRequestResult result, String countsId, String vin, String checkStatus, String fence, String warehId
            , String checkTime, String page, String rows) {

        // countsId identifies which check run the vehicles belong to; the other fields narrow that
        // run's list.
        HashMap<String, String> params = new HashMap<>();

        params.put("countsId",countsId);
        params.put("vin",vin);
        params.put("checkStatus",checkStatus);
        params.put("fence",fence);
        params.put("warehId",warehId);
        params.put("checkTime",checkTime);
        params.put("page",page);
        params.put("rows",rows);


        // Check-info path.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/ptlShopCheckLibInfor.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/ptlShopCheckLibInfor.action");

        // Key/value post, routed as usual.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    /**
     * 点击记录接口
     * @param type 点击类型
     */
    public static void reloadQiHengSeeClickReqUrl(Context context, ITRequestResult result, String type) {
        // A single Param carries the click type as a GET query value.
        Param p = new Param("type", type);

        // Click-record path in the qh area.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/qh/see.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/qh/see.action");

        // Even this fire-and-record call reports through the envelope parser, so callers still
        // receive onSuccessful or onError.
        OKHttpUtil.getInstance(context).getRequestAsyncEnqueue(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, p);
    }

    /**
     * 创建盘点任务时，查询仓库所属经销商列表
     */
    public static void reloadCheckLibTaskPtlShopListReqUrl(Context context, ITRequestResult result, String name, String page, String rows) {

        // The caller supplies name and paging, while openStatus is always added with a fixed value
        // the caller cannot change.
        HashMap<String, String> params = new HashMap<>();
        params.put("name",name);
        params.put("openStatus","1");
        params.put("page",page);
        params.put("rows",rows);

        // Dealer list used while creating a check task.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/ptlShopList.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/ptlShopList.action");

        // Key/value post; the selected dealer's ptlShopId feeds the warehouse query below.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    //发起盘点时，根据所选经销商，查询其仓库列表
    public static void reloadCheckLibTaskWarehListReqUrl(Context context, ITRequestResult result, String ptlShopId) {

        // The dealer chosen from the previous list is the only filter, so this call comes after
        // that selection.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopId",ptlShopId);

        // Warehouse list path for check tasks.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/getWarehs.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/getWarehs.action");

        // Routed the same way as the other queries.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    //创建盘点任务
    public static void reloadCreateCheckLibTaskReqUrl(Context context, ITRequestResult result, String ptlShopId, String warehId, String checkType) {

        // The ptlShopId and warehId picked in the two previous steps are combined with the check
        // type. flag is always a fixed value added here.
        HashMap<String, String> params = new HashMap<>();
        params.put("ptlShopId",ptlShopId);
        params.put("warehId",warehId);
        params.put("checkType",checkType);
        params.put("flag","2");

        // Save path that creates the task on the server.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/checkLib/save.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/checkLib/save.action");

        // A non-200 status from save reaches onError with the server message, which is the only
        // sign that creation was rejected.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }


    //银行字典接口
    public static void reloadGetBankDictReqUrlfinal(Context context, ITRequestResult result, String dict) {
        // dict names which dictionary the server should return.
        HashMap<String, String> params = new HashMap<>();
        params.put("dict", dict);

        // Dictionary lookup path in the warn area.
        String URL = judgeIsTestUser(context)?"http://203.0.113.75:9999/".concat("vfs-distributor/bank/warn/getDict.action"):"http://app-server.example:8080/".concat("vfs-distributor/bank/warn/getDict.action");

        // Key/value post with the single field.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(URL, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);
    }

    /**
     * 获取最新的版本号
     */
    public static void reloadGetCurrentVersionReqUrl(Context context, ITRequestResult result) {

        // The app's own package string and a fixed type value identify which release line to
        // check.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId","com.belvotra.longcarbank");
        params.put("type","2");

        // The URL is written out in full and skips judgeIsTestUser, so the test account queries
        // the same production version endpoint as everyone else, under a different service path.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync("http://app-server.example:8080/vfs-app/update/getAppVersion.action"
                , new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String response) {
                // The version reply uses the same envelope and reaches the caller as a data
                // string, like every other request.
                requestMainOnResultBack(response, result);
            }
            @Override
            public void onHttpRequestFailure(String msg) {
                result.onFailure(msg);
            }
        }, params);

    }
}
