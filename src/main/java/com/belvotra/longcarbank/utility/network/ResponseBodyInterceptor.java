/*
 * Logs every response body at debug level without consuming it, so the response that is passed on
 * can still be read once by its callback.
 */
package com.belvotra.longcarbank.utility.network;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 拦截器
 */
public class ResponseBodyInterceptor implements Interceptor {
	private static String TAG = "ResponseBodyInterceptor";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		Response response = chain.proceed(request);
		//注意如果使用body.string() API是只能访问一次
		if (response.body() != null) {
			// peekBody with Long.MAX_VALUE buffers the whole body into a separate copy, leaving
			// the original stream unread.
			ResponseBody bodyCopy = response.peekBody(Long.MAX_VALUE);
			Log.d(TAG, String.format(Locale.CHINA, "返回数据：%n %s", bodyCopy.string()));
		}

		return response;
	}

	private String getParamContentToPrint(RequestBody body) throws IOException {
		if (body == null) {
			return "body内容为空";

		}

		if (body instanceof MultipartBody) {
			return "上传文件不打印参数 ";
		}

		Buffer buffer = new Buffer();
		body.writeTo(buffer);

		return buffer.readUtf8();
	}
}
