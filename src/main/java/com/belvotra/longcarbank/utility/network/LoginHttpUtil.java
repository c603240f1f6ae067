/*
 * Sends login parameters as a JSON POST with OkHttp. When the body parses to a BaseResp with
 * status 200, it stores the first Set-Cookie value, cut at its first semicolon, under "JsessionId"
 * via SPUtils before reporting success. LoginRequestCallBack turns every outcome into a handler
 * post, so ITRequestResult methods run on the handler's looper thread, not OkHttp's worker thread.
 * An IOException or a non-2xx HTTP status gives onFailure with NETWORK_ERROR. An unparsable body
 * or a missing cookie gives onFailure with SERVER_ERROR. Any other status gives onError.
 */
package com.belvotra.longcarbank.utility.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc: 登录专用的网络请求工具类，涉及到用户的登录相关操作。
 *      请求成功后，从响应头中取出Jsessionid,并缓存起来。
 */

public class LoginHttpUtil {

    // 定时的三个时间
    public final int TIMEOUT = 20;              // 网络连接超时
    /**
     * All three timeouts are in seconds, through TimeUnit.SECONDS.
     */
    public final int WRITE_TIMEOUT = 20;        // 写操作 超时时间
    public final int READ_TIMEOUT = 20;         // 读操作超时时间

    public final String SERVER_ERROR = "请求失败，请稍后再试";
    public final String NETWORK_ERROR = "您的网络状况不佳，请检查网络连接";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs LoginHttpUtil, and
     * it throws if that thread has none. Callbacks therefore run wherever this object was created.
     */
    Handler handler = new Handler() {

    };

    /**
     * 异步请求，JSON格式参数
     *
     * @param context
     * @param url
     * @param requestResult
     * @param params        请求参数
     */
    public <T> void postLoginInJSONRequestAsync(Context context, String url, ITRequestResult requestResult, HashMap<T, T> params) {
        // A new client is built for every call, each with its own 20-second connect, write and
        // read limits.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Keys and values share the type T; for example, a map {account=a, pwd=b} becomes the body
        // {"account":"a","pwd":"b"}.
        String postBody = FastJsonHelper.getBeanToJson(params);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody jsonRequestBody = RequestBody.create(mediaType, postBody);
        Request request = new Request.Builder().post(jsonRequestBody).url(url).build();

        // enqueue returns at once, and the outcome arrives later through LoginRequestCallBack on
        // an OkHttp thread.
        client.newCall(request).enqueue(new LoginRequestCallBack(context, requestResult));
    }

    private class LoginRequestCallBack implements Callback {

        private ITRequestResult mLoginRequestResult;
        /**
         * Set just before each failure post; the posted Runnable reads the field when it runs, not
         * when it is posted.
         */
        private String notifyMsg = "";
        private Context mContext;

        public LoginRequestCallBack(Context context, ITRequestResult requestResult) {
            mLoginRequestResult = requestResult;
            mContext = context;
        }

        // 异常消息处理
        private void loginPostErrorMsg(final int failureCode, final String retErrorMsg, final String bodyResult) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mLoginRequestResult.onError(failureCode, retErrorMsg, bodyResult);
                }
            });
        }

        private void loginPostFailureMsg() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mLoginRequestResult.onFailure(notifyMsg);
                }
            });
        }

        // 成功返回数据处理
        private void loginPostSucessMsg(final String retDataStr, final String bodyResult) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mLoginRequestResult.onSuccessful(retDataStr, bodyResult);
                }
            });
        }

        /**
         * Connection errors, timeouts and cancellation all land here, and the exception detail is
         * not passed on.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            notifyMsg = NETWORK_ERROR;
             loginPostFailureMsg();//"http失败回调"

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Log.i("登录","张三");

            // isSuccessful means an HTTP 2xx status; any other status is reported as a network
            // problem.
            if (response.isSuccessful()) {
                // The body can be read only once, so this string is used both for parsing and as
                // bodyResult for the listener.
                final String bodyResult = response.body().string();

                final BaseResp result = FastJsonHelper.getJsonToBean(bodyResult, BaseResp.class);

                if (null != result && result instanceof BaseResp) {
                    int code = result.getStatus();
                    String data;
                    // A String data value passes through unchanged; any other value is serialized
                    // back to JSON text, for example an object with id 1 becomes {"id":1}.
                    if (result.getData() instanceof String) {
                        data = (String) result.getData();
                    } else {
                        data = FastJsonHelper.getBeanToJson(result.getData());
                    }
                    // Success here depends on the status inside the body, not on the HTTP status.
                    if (code == 200) {
                        Headers headers = response.headers();
                        Log.e("登录", "header " + headers.names());

                        // All Set-Cookie headers are returned in order, and only the first is used
                        // below.
                        List<String> header = headers.values("Set-Cookie");
                        if (header.isEmpty()) {
                            notifyMsg = SERVER_ERROR;
                            loginPostFailureMsg();
                            return;
                        }
                        String session = header.get(0);
                        Log.e("登录", "onResponse-size: " + header.size());
                        // 只保留cookie中第一个分号前的部分
                        int end = session.indexOf(";");
                        // For "JSESSIONID=abc; Path=/; HttpOnly" this keeps "JSESSIONID=abc"; a
                        // value with no semicolon is stored whole.
                        if (end >= 0) {
                            session = session.substring(0, end);
                        }
                        SPUtils.putValue(mContext.getApplicationContext(), "JsessionId" ,session);
                        Log.e("登录", "session saved");

                        // Posted only after the session is saved, so the listener can read the
                        // stored value.
                        loginPostSucessMsg(data, bodyResult);
                    } else {
                        // onError receives the body's status, its message and the raw body text.
                        loginPostErrorMsg(code, result.getMsg(), bodyResult);
                    }
                } else {
                    Log.i("登录","张三1");

                    // Reached when the body does not parse into a BaseResp.
                    notifyMsg = SERVER_ERROR;
                    loginPostFailureMsg();
                }
            } else {
                Log.i("登录","张三2");

                notifyMsg = NETWORK_ERROR;
                loginPostFailureMsg();
            }
        }
    }
}
