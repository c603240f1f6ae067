/*
 * Static helpers that call the vehicle-finance bank approval server over HTTP and pass each answer
 * to an ITRequestResult. Every public method builds a relative action path and a parameter set (a
 * key-value map, a single Param, a JSON array, or nothing), joins the path to one fixed base
 * address and sends the request asynchronously through the shared OKHttpUtil instance. Transport
 * failures go straight to onFailure. Successful transport responses all go through
 * requestMainOnResultBack, which parses the BaseResp envelope and picks onSuccessful, onError or
 * onFailure. Nothing is stored between calls, so the methods can be called in any order.
 */
package com.belvotra.longcarbank.utility.constant;

import android.content.Context;

import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.utility.network.BaseResp;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.network.OKHttpUtil;
import com.belvotra.longcarbank.utility.network.Param;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every member is static and used without an instance.
 */
public class ApprTaskReqObject {

    /**
     * 判断是否是测试用户
     */
    private static Boolean judgeIsTestUser(Context context) {
        // Reads the stored "TestUserName" preference through the application context so that an
        // Activity context is not held, with "" as the default when the key is absent.
        String userName = SPUtils.getValue(context.getApplicationContext(), "TestUserName", "").toString();
        // Exact, case-sensitive match on one fixed name; the empty default and any other name give
        // false.
        if (userName.equals("test_user01")) {
            return true;
        }
        return false;
    }

    /**
     * 回调方法的处理
     */
    private static void requestMainOnResultBack(String result, ITRequestResult itRequestResult) {
        // Parses the raw body into the common envelope; malformed or non-JSON text is expected to
        // give null and fall to the else branch.
        BaseResp baseResp = FastJsonHelper.getJsonToBean(result, BaseResp.class);
        // The instanceof test passes whenever the value is non-null, so null is the only case sent
        // to the else branch.
        if (baseResp != null && baseResp instanceof BaseResp) {
            // This is the status field inside the JSON body, not the HTTP status code, which
            // OKHttpUtil has already handled by choosing the success callback.
            int status = baseResp.getStatus();//获取返回码
            // Callers always receive data as a string: a string payload is passed as is, and any
            // other payload is serialized back to JSON, so an object payload {count:3} arrives as
            // the text {"count":3} for the caller to parse again.
            String data = baseResp.getData() instanceof String ? (String) baseResp.getData() : FastJsonHelper.getBeanToJson(baseResp.getData());//获取jsonData
            switch (status) {
                // Only 200 counts as success; any other value, such as 500 or 401, goes to onError
                // with the server's msg and the raw body, so callers can tell business errors
                // apart from transport failures.
                case 200:
                    itRequestResult.onSuccessful(data, result);
                    break;
                default:
                    itRequestResult.onError(status, baseResp.getMsg(), result);
                    break;
            }
        } else {
            // An unparseable body is reported with a fixed user-facing message, and the raw text
            // is not passed on, so callers cannot inspect it here.
            itRequestResult.onFailure("请求失败，请稍后再试！");
        }
    }

    /**
     * 获取审批文件信息
     */
    public static void reloadGetApprFilesReqUrl(Context context, ITRequestResult itRequestResult, String id) {
        // Action paths are relative, with no leading slash, because the base they are joined to
        // ends in a slash.
        String url = "vfs-distributor/bank/appr/apprFiles.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("id", id);
        // Every method builds its URL the same way from the same literal base, so pointing the app
        // at another server means changing each of these lines.
        String usingUrl = "http://server.example:8080/".concat(url);
        // Returns at once; the outcome reaches itRequestResult only through one of the two
        // callbacks below.
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                // Transport success can still be a business error, so the body always goes through
                // the shared envelope check.
                requestMainOnResultBack(result, itRequestResult);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                // Transport errors skip envelope parsing and pass OKHttpUtil's message straight
                // on; onError is never used on this path.
                itRequestResult.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取审批流程历史列表
     *
     * @param instanceId      流程 ID
     */
    public static void reloadGetApprProcHisListReqUrl(Context context, ITRequestResult itRequestResult, String instanceId) {
        String url = "vfs-distributor/bank/appr/getProcHisList.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // The process instance id is added as given, with no null or empty check.
        paraMap.put("instanceId", instanceId);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, itRequestResult);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                itRequestResult.onFailure(msg);
            }
        }, paraMap);
    }


    /**
     * 获取待办任务个数
     */
    public static void reloadWaitTaskCountListReqUrl(Context context, ITRequestResult callBack) {
        // Takes no query input; the count is worked out on the server for the current session.
        String url = "vfs-distributor/bank/appr/apprCount.action";
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, null);
    }

    /**
     * 获取待办任务明细
     *
     * @param busiNo   业务流水号
     */
    public static void reloadWaitTaskDetailListReqUrl(Context context, ITRequestResult callBack, String busiNo) {
        String url = "vfs-distributor/bank/appr/apprTask.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // busiNo is added unconditionally, unlike the optional id in the list methods below.
        paraMap.put("busiNo", busiNo);
        // Paging is fixed at page 1 with 10000 rows, so all tasks for the business number come
        // back in one response and the caller does not page.
        paraMap.put("page", "1");
        paraMap.put("rows", "10000");
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取过户业务申请列表
     */
    public static void reloadChangeCertApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        String url = "vfs-distributor/bank/apprReplace/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // page and rows are passed through as strings without checks, so the caller decides the
        // paging window.
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        // id is optional: a null or empty id leaves the key out entirely, so the server gets an
        // unfiltered page rather than an empty filter.
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取过户业务申请详情
     *
     * @param replId   办理ID
     */
    public static void reloadChangeCertApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String replId) {
        String url = "vfs-distributor/bank/apprReplace/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // This detail lookup is keyed by replId, while most other detail calls use id or dId, so
        // the key name must match each endpoint.
        paraMap.put("replId", replId);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取移库业务申请列表
     */
    public static void reloadMoveApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same paging and optional-id rules as the transfer list; only the action path differs.
        String url = "vfs-distributor/bank/apprMove/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取整备入库业务申请列表
     */
    public static void reloadRefactoryApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same request shape as the other getMain list calls, aimed at the apprDepot action.
        String url = "vfs-distributor/bank/apprDepot/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取移库业务申请详情
     *
     * @param id       办理ID
     */
    public static void reloadMoveApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String id) {
        String url = "vfs-distributor/bank/apprMove/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // The id is added unconditionally, so a null id is put into the map as a null value and
        // OKHttpUtil decides how it is sent.
        paraMap.put("id", id);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取整备业务申请详情
     *
     * @param id       办理ID
     */
    public static void reloadRefactoryApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String id) {
        String url = "vfs-distributor/bank/apprDepot/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // Same single-id lookup as the move detail, against the apprDepot getData action.
        paraMap.put("id", id);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取还证业务申请列表
     */
    public static void reloadReturnCertApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same paging and optional-id rules as the other getMain list calls.
        String url = "vfs-distributor/bank/apprReturn/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取还证业务申请详情
     *
     * @param id       办理ID
     */
    public static void reloadReturnCertApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String id) {
        String url = "vfs-distributor/bank/apprReturn/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // Keyed by id, the same as the move and depot detail calls.
        paraMap.put("id", id);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取放款业务申请列表
     */
    public static void reloadReleaseApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same paging and optional-id rules as the other getMain list calls.
        String url = "vfs-distributor/bank/apprRelease/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取放款业务申请详情
     *
     * @param id       办理ID
     */
    public static void reloadReleaseApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String id) {
        String url = "vfs-distributor/bank/apprRelease/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // Same single-id detail lookup, against the apprRelease getData action.
        paraMap.put("id", id);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取临时出库业务申请列表
     */
    public static void reloadTemPutApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same paging and optional-id rules as the other getMain list calls.
        String url = "vfs-distributor/bank/apprTmpPut/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取临时出库申请详情
     *
     * @param optType  办理类型
     */
    public static void reloadTemPutApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String borrId, String optType) {
        String url = "vfs-distributor/bank/apprTmpPut/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // Both borrId and optType are always added, so the server receives the pair together even
        // when optType is null.
        paraMap.put("borrId", borrId);
        paraMap.put("optType", optType);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取出证业务申请列表
     */
    public static void reloadCertiApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same paging and optional-id rules as the other getMain list calls.
        String url = "vfs-distributor/bank/apprCerti/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取出证业务申请详情
     *
     * @param dId      办理ID
     */
    public static void reloadCertiApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String dId) {
        String url = "vfs-distributor/bank/apprCerti/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // This action is keyed by dId rather than id.
        paraMap.put("dId", dId);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取借车钥匙业务申请列表
     */
    public static void reloadLendKeyApplyListReqUrl(Context context, ITRequestResult callBack, String id, String page, String rows) {
        // Same paging and optional-id rules as the other getMain list calls.
        String url = "vfs-distributor/bank/apprKey/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取借车钥匙业务详情列表
     *
     * @param dId      办理ID
     */
    public static void reloadLendKeyApplyDetailDataReqUrl(Context context, ITRequestResult callBack, String dId) {
        String url = "vfs-distributor/bank/apprKey/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // Keyed by dId, the same as the certificate detail call.
        paraMap.put("dId", dId);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取收款业务申请列表
     */
    public static void reloadReceiptsApplyListReqUrl(Context context, ITRequestResult callBack, String page, String rows, String id) {
        // Here the parameter order is page, rows, id, while the other list methods take id, page,
        // rows; all are Strings, so a caller that swaps them still compiles but sends the wrong
        // values.
        String url = "vfs-distributor/bank/apprReceipts/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取收款申请详情
     *
     * @param batchNo  批次编号
     */
    public static void reloadReceiptsDetailDataReqUrl(Context context, ITRequestResult callBack, String batchNo) {
        String url = "vfs-distributor/bank/apprReceipts/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        // The detail is looked up by batch number rather than by a row id.
        paraMap.put("batchNo", batchNo);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取其他收款业务申请列表
     */
    public static void reloadReceiptsOtherApplyListReqUrl(Context context, ITRequestResult callBack, String page, String rows, String id) {
        // Uses the same page, rows, id parameter order as the receipts list above.
        String url = "vfs-distributor/bank/apprReceiptsOther/getMain.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        if (!GeneralUtils.isNullOrZeroLenght(id)) {
            paraMap.put("id", id);
        }
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取其他收款申请详情
     */
    public static void reloadReceiptsOtherDetailDataReqUrl(Context context, ITRequestResult callBack, String page, String rows, String relatedId) {
        // Unlike the other detail calls, this one is paged and filtered by relatedId, and all
        // three keys are added unconditionally.
        String url = "vfs-distributor/bank/apprReceiptsOther/getData.action";
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("page", page);
        paraMap.put("rows", rows);
        paraMap.put("relatedId", relatedId);
        String usingUrl = "http://server.example:8080/".concat(url);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取二库二网业务申请列表
     */
    public static void reloadTwoLibAndTwoNetApplyListReqUrl(Context context, ITRequestResult callBack, String id) {
        String url = "vfs-distributor/bank/apprWareh/getPage.action";
        // Sent as a GET with one Param; the id is passed even when empty, unlike the getMain list
        // calls that leave it out.
        Param param = new Param("id", id);
        String usingUrl = "http://server.example:8080/".concat(url);
        // Uses the GET helper instead of the key-value POST used by most other methods.
        OKHttpUtil.getInstance(context).getRequestAsyncEnqueue(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, param);
    }

    /**
     * 办理审批流程
     *
     * @param object    实体对象
     * @param changeUrl 对应不同的业务url
     */
    public static void reloadWaitTaskDealApprReqUrl(Context context, ITRequestResult callBack, CJ_WaitTaskDetailModel object, String changeUrl) {
        // Turns the model into a flat string map by round-tripping it through JSON, so every
        // serialized field of the model becomes a form parameter.
        String objToStr = FastJsonHelper.getBeanToJson(object);
        // The raw HashMap parse can hold numbers, booleans or nested objects despite the declared
        // String type, which is why the values are rewritten below.
        HashMap<String, String> mapObj = FastJsonHelper.getJsonToBean(objToStr, HashMap.class);
        // A second, separate parse gives the map that is sent, so it can be rewritten while mapObj
        // is iterated without a concurrent-modification error.
        HashMap<String, String> paraMap = FastJsonHelper.getJsonToBean(objToStr, HashMap.class);
        if (mapObj != null) {
            // Each non-null entry is replaced by its String.valueOf form, so a numeric field 5 is
            // sent as "5" and a boolean true as "true"; entries with a null key or value are left
            // as the parse produced them.
            for (Map.Entry entry : mapObj.entrySet()) {
                if (entry.getValue() != null && entry.getKey() != null) {
                    paraMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        // changeUrl must be a relative action path chosen by the caller for the business type; a
        // leading slash would produce a double slash after the base.
        String usingUrl = "http://server.example:8080/".concat(changeUrl);
        OKHttpUtil.getInstance(context).postKeyValueRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, paraMap);
    }

    /**
     * 获取是否拥有批量审批权限
     */
    public static void reloadJudgeApproveBatchReqUrl(Context context, ITRequestResult callBack) {
        String url = "vfs-distributor/bank/appr/getApproveBatchJurisdiction.action";
        String usingUrl = "http://server.example:8080/".concat(url);
        // A parameterless GET, using the OKHttpUtil overload that takes no Param.
        OKHttpUtil.getInstance(context).getRequestAsyncEnqueue(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 批量审批任务接口
     *
     * @param listObj  对象集合
     */
    public static void reloadBatchApprTaskReqUrl(Context context, ITRequestResult callBack, List<HashMap<String, String>> listObj) {
        String url = "vfs-distributor/bank/appr/approveBatch.action";
        String usingUrl = "http://server.example:8080/".concat(url);
        // The list is posted as a JSON array body, one element per task map, instead of as form
        // fields, and the reply goes through the same envelope handling as the single-task calls.
        OKHttpUtil.getInstance(context).postJSONToArrayRequestAsync(usingUrl, new OKHttpUtil.HttpRequestCallBackResult() {
            @Override
            public void onHttpRequestSuccessful(String result) {
                requestMainOnResultBack(result, callBack);
            }

            @Override
            public void onHttpRequestFailure(String msg) {
                callBack.onFailure(msg);
            }
        }, listObj);
    }
}
