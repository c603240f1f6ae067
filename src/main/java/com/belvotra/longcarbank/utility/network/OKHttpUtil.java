/*
 * Wraps one shared OkHttpClient to send asynchronous GET, DELETE, JSON, form and multipart
 * requests and hand back the body text on the handler's thread. Each public request method builds
 * a Request through addRequestHeader, which attaches the stored session cookie. It then enqueues
 * the request with a TRequestCallBack, which turns the OkHttp outcome into onHttpRequestSuccessful
 * or onHttpRequestFailure. The ByTag variants first record the URL under an activity name in
 * requestMap and tag the request with that URL; their callback drops any result whose activity
 * name is not a key of that map. getInstance must run before any request, since it sets the
 * context that addRequestHeader reads.
 */
package com.belvotra.longcarbank.utility.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * http请求工具类
 */
public class OKHttpUtil {
	/**
	 * Lazily created shared instance; getInstance fills it and destory clears it, so the next
	 * getInstance call builds a new one.
	 */
	private static OKHttpUtil manager;
	/**
	 * Static, so each constructor call replaces the client for every instance; every request
	 * method here enqueues through this one client.
	 */
	private static OkHttpClient mOKHttpClient;
	/**
	 * Application context read by addRequestHeader for the session id; getInstance overwrites it
	 * on every call, not only the first.
	 */
	private static Context mContext;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that created
	 * this instance; TRequestCallBack delivers every result through it.
	 */
	Handler handler = new Handler() {
	};

	/**
	 * Timeouts in seconds for connect, write and read, applied once in the constructor.
	 */
	public final int TIMEOUT = 20;
	public final int WRITE_TIMEOUT = 20;
	public final int READ_TIMEOUT = 20;

	// 请求时活动的名称
	private HashMap<String, Set<String>> requestMap = new HashMap<String, Set<String>>();

	/**
	 * Failure text used when the call itself fails or the status is outside 200-299.
	 */
	public static String NETWORK_ERROR = "您的网络状况不佳，请检查网络连接！";
	/**
	 * Failure text used when a 2xx response yields a null body string.
	 */
	public static String SERVER_ERROR = "请求失败，请稍后再试！";

	/**
	 * Stores the application context on every call, but builds the instance only on first use; the
	 * outer null check skips the lock once the instance exists.
	 */
	public static OKHttpUtil getInstance(Context context) {
		mContext = context.getApplicationContext();
		if (manager == null) {
			synchronized (OKHttpUtil.class) {
				if (manager == null) {
					manager = new OKHttpUtil();
				}
			}
		}
		return manager;
	}

	/**
	 * Builds the shared client with 20-second timeouts and ResponseBodyInterceptor, which logs
	 * each response body before the callback reads it.
	 */
	public OKHttpUtil() {
		mOKHttpClient = new OkHttpClient.Builder().connectTimeout(TIMEOUT, TimeUnit.SECONDS)
				.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
				.addInterceptor(new ResponseBodyInterceptor()).build();
	}

	// 用来判断是否忽略https错误;返回了一个SslSocketFactory
	private static SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory ssfFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[] { new TrustAllManager() }, new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception e) {
		}
		return ssfFactory;
	}

	private static class TrustAllManager implements X509TrustManager {
		@Override
		public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType)
				throws CertificateException {
		}

		@Override
		public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType)
				throws CertificateException {
		}

		@Override
		public java.security.cert.X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	private static class TrustAllHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}

	/**
	 * 请求携带头部
	 *
	 * @return
	 */
	private Request.Builder addRequestHeader() {
		// Reads the saved session id with an empty-string default; the value becomes the whole
		// Cookie header value, with no cookie name prefixed here.
		Object sessionId = SPUtils.getValue(mContext, "JsessionId", "");
		// 不打印会话标识的值
		Log.i("JSESSIONID", sessionId.toString().isEmpty() ? "empty" : "set");
		Request.Builder builder = new Request.Builder();
		// Every request method starts from this builder, so each request carries the Cookie
		// header, even an empty one.
		builder.addHeader("Cookie", sessionId.toString());
		return builder;
	}

	/**
	 * 手动拼接url
	 *
	 * @param url
	 * @param params
	 * @return
	 */
	private String constructUrl(String url, Param... params) {
		// Appends key=value& for each param and then cuts the last character; e.g. url "/a" with
		// params (k,"1") and (m,"2") gives "/a?k=1&m=2". Keys and values are appended as given,
		// without URL encoding.
		StringBuilder newBuilder = new StringBuilder();
		newBuilder.append(url);
		if (params.length != 0) {
			newBuilder.append("?");
			for (Param p : params) {
				newBuilder.append(p.key + "=" + p.value + "&");
			}
			// The builder length still equals the string length here, so the substring drops
			// exactly the trailing '&'.
			return newBuilder.toString().substring(0, newBuilder.length() - 1);// 去除最后一个"&"
		} else {
			// With no params the url is returned unchanged, with no '?' added.
			return newBuilder.toString();
		}
	}

	/**
	 * 请求中的url存入hashmap中 key是当前activity名称
	 *
	 * @param activityName
	 * @param requestUrl
	 */
	private void addRequestUrl(String activityName, String requestUrl) {
		// Groups URLs by activity name; the same URL sent twice for one name is kept once, because
		// the set ignores duplicates.
		if (requestMap.containsKey(activityName)) {
			requestMap.get(activityName).add(requestUrl);// 添加进去
		} else {
			Set<String> urlSet = new HashSet<String>();
			urlSet.add(requestUrl);
			requestMap.put(activityName, urlSet);
		}
	}

	/**
	 * 异步GET请求
	 * 
	 * @param url
	 * @param callBack
	 *            返回json串使用FastJsonHelper.getJsonToBean(String jsonString, Class<T>
	 *            cls)解析
	 * @param params
	 */
	public <T> void getRequestAsyncEnqueue(String url, HttpRequestCallBackResult callBack, Param... params) {
		// Untagged GET: the callback is built without an activity name, and the request gets no
		// tag.
		String newUrl = constructUrl(url, params);
		Request request = addRequestHeader().get().url(newUrl).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 异步GET请求
	 * 
	 * @param url
	 * @param callBack
	 *            返回json串使用FastJsonHelper.getJsonToBean(String jsonString, Class<T>
	 *            cls)解析
	 * @param params
	 */
	public <T> void getRequestAsyncEnqueueByTag(String url, String activityName, HttpRequestCallBackResult callBack,
			Param... params) {
		// 保存请求在当前activity的url
		addRequestUrl(activityName, url);
		// The raw url, before params are appended, is both the map entry and the request tag, so
		// calls to one path with different params share a tag.
		String newUrl = constructUrl(url, params);
		Request request = addRequestHeader().get().url(newUrl).tag(url).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack, activityName));
	}

	/**
	 * 异步DELETE请求
	 * 
	 * @param url
	 * @param callBack
	 * @param params
	 */
	public <T> void deleteRequestAsync(String url, HttpRequestCallBackResult callBack, Param... params) {
		String newUrl = constructUrl(url, params);
		// DELETE sends its parameters only in the query string; there is no body.
		Request request = addRequestHeader().delete().url(newUrl).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 异步POST请求
	 * POST Json
	 *
	 * @param url
	 * @param callBack
	 *            json串使用FastJsonHelper.getJsonToBean(String jsonString, Class<T>
	 *            cls)解析
	 * @param hashMap
	 */
	public <T> void postJSONRequestAsync(final String url, final HttpRequestCallBackResult callBack,
			HashMap<T, T> hashMap) {
		// The map is serialized by FastJsonHelper and sent as a UTF-8 JSON body; the url is used
		// as given, with no query added.
		String jsonString = FastJsonHelper.getBeanToJson(hashMap);

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

		Request request = addRequestHeader().post(requestBody).url(url).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 异步POST,以json传递数组对象
	 *
	 * @param url
	 * @param callBack
	 * @param list
	 */
	public <T> void postJSONToArrayRequestAsync(final String url, HttpRequestCallBackResult callBack,
			List<T> list) {
		// Same flow as postJSONRequestAsync, but the list is serialized, so the body is a JSON
		// array.
		String jsonString = FastJsonHelper.getBeanToJson(list);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
		Request request = addRequestHeader().post(requestBody).url(url).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 异步POST请求
	 * POST Json
	 *
	 * @param url
	 * @param callBack
	 *            json串使用FastJsonHelper.getJsonToBean(String jsonString, Class<T>
	 *            cls)解析
	 * @param hashMap
	 */
	public <T> void postJSONRequestAsyncByTag(final String url, String activityName,
			final HttpRequestCallBackResult callBack, HashMap<T, T> hashMap) {
		// 保存请求在当前activity的url
		addRequestUrl(activityName, url);
		// addRequestUrl has already run, so the map entry exists before the enqueued call can
		// complete and be checked.
		String jsonString = FastJsonHelper.getBeanToJson(hashMap);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

		Request request = addRequestHeader().post(requestBody).url(url).tag(url).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack, activityName));
	}

	/**
	 * POST请求，使用FormBody添加键值对
	 * POST Key-Value
	 *
	 * @param url
	 * @param keyValues
	 */
	public void postKeyValueRequestAsync(final String url, final HttpRequestCallBackResult callBack,
			HashMap<String, String> keyValues) {

		// A null map sends an empty form; pairs missing either a key or a value are dropped rather
		// than sent.
		FormBody.Builder builder = new FormBody.Builder();
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				if (entry.getValue() != null && entry.getKey() != null)
					builder.add(entry.getKey(), entry.getValue());
			}
		}
		FormBody formBody = builder.build();

		Request request = addRequestHeader().post(formBody).url(url).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * POST请求，使用FormBody添加键值对
	 * POST Key-Value
	 *
	 * @param url
	 * @param keyValues
	 */
	public void postKeyValueRequestAsyncByTag(final String url, String activityName,
			final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 保存请求在当前activity的url
		addRequestUrl(activityName, url);
		// Builds the form exactly as postKeyValueRequestAsync does; only the map entry, the tag
		// and the named callback differ.
		FormBody.Builder builder = new FormBody.Builder();
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				// As in the untagged variant, entries with a null key or value are skipped.
				if (entry.getValue() != null && entry.getKey() != null)
					builder.add(entry.getKey(), entry.getValue());
			}
		}
		FormBody formBody = builder.build();

		Request request = addRequestHeader().post(formBody).url(url).tag(url).build();
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack, activityName));
	}

	/**
	 * Looks up the content type from the file name's extension in the platform table, falling back
	 * to application/octet-stream when it has no entry.
	 */
	private String guessMimeType(String path) {
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String contentTypeFor = fileNameMap.getContentTypeFor(path);
		if (contentTypeFor == null) {
			contentTypeFor = "application/octet-stream";
		}
		return contentTypeFor;
	}

	/**
	 * Adds the file as a form part under name, using the file's own name as the filename and a
	 * type guessed from it; returns the same builder it was given.
	 */
	private MultipartBody.Builder constructMultipartBuilder(MultipartBody.Builder requestBody, File file, String name) {
		String fileName = file.getName();
		RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);

		requestBody.addFormDataPart(name, fileName, fileBody);
		return requestBody;
	}

	/**
	 * 上传单个文件 POST MultipartBuilder
	 *
	 */
	public <T> void uploadSingleFileRequestAsyncPost(String url, File file, String picName,
			final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 文件
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			// Text fields are added as they are, without the null filter that the form-body
			// methods apply.
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		// The file part is added after all text fields, so it comes last in the multipart body.
		requestBody = constructMultipartBuilder(requestBody, file, picName);
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 上传单个文件 POST MultipartBuilder
	 *
	 */
	public <T> void uploadSingleFileRequestAsyncPostByTag(String url, String activityName, File file, String picName,
			final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 保存请求在当前activity的url
		addRequestUrl(activityName, url);
		// 文件
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		// Same body layout as uploadSingleFileRequestAsyncPost: text fields first, then the one
		// file part.
		requestBody = constructMultipartBuilder(requestBody, file, picName);
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).tag(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack, activityName));
	}

	/**
	 * 上传多个文件 POST MultipartBuilder
	 *
	 * @param url
	 * @param keyValues
	 */
	public <T> void uploadSomeFilesRequestAsyncPost(String url, File[] files, String[] picName,
			final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		// 文件
		for (int i = 0; i < files.length; i++) {
			// files and picName are paired by index, so picName needs at least files.length
			// entries or this throws ArrayIndexOutOfBoundsException; an empty files array sends
			// only the text fields.
			requestBody = constructMultipartBuilder(requestBody, files[i], picName[i]);
		}
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 上传多个文件 POST MultipartBuilder
	 *
	 * @param url
	 * @param keyValues
	 */
	public <T> void uploadSomeFilesRequestAsyncPostByTag(String url, String activityName, File[] files,
			String[] picName, final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 保存请求在当前activity的url
		addRequestUrl(activityName, url);
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		// 文件
		for (int i = 0; i < files.length; i++) {
			// Same index pairing as uploadSomeFilesRequestAsyncPost.
			requestBody = constructMultipartBuilder(requestBody, files[i], picName[i]);
		}
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).tag(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack, activityName));
	}

	/**
	 * 上传二进制文件（图片） POST Binary
	 *
	 */
	public <T> void uploadSinglePicRequestAsyncPost(String url, byte[] b, String fileName, String picName,
			final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 文件
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}

		RequestBody file = RequestBody.create(MediaType.parse("image/*"), b);
		requestBody.addFormDataPart(picName, fileName, file);
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 上传二进制文件（图片） POST Binary
	 *
	 */
	public <T> void uploadSinglePicRequestAsyncPostByTag(String url, String activityName, byte[] b,
			String fileName, String picName, final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 保存请求在当前activity的url
		addRequestUrl(activityName, url);
		// 文件
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}

		RequestBody file = RequestBody.create(MediaType.parse("image/*"), b);
		requestBody.addFormDataPart(picName, fileName, file);
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).tag(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack, activityName));
	}

	/**
	 * 上传二进制文件（视频） POST Binary
	 *
	 */
	public <T> void uploadSingleVideoRequestAsyncPost(String url, byte[] b, String fileName, String videoName,
			final HttpRequestCallBackResult callBack, HashMap<String, String> keyValues) {
		// 文件
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 参数
		if (keyValues != null) {
			Set<Map.Entry<String, String>> entries = keyValues.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				requestBody.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}

		RequestBody file = RequestBody.create(MediaType.parse("video/*"), b);
		requestBody.addFormDataPart(videoName, fileName, file);
		MultipartBody build = requestBody.build();

		Request request = addRequestHeader().post(build).url(url).build();// 创建一个请求对象
		mOKHttpClient.newCall(request).enqueue(new TRequestCallBack(callBack));
	}

	/**
	 * 加载网络图片给View
	 *
	 */
	public static void setImageUrl(final String sImageUrl, final View sImageView) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new DownImgAsyncTask(sImageView).execute(sImageUrl);
			}
		}).start();
	}

	private static class DownImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

		private View sImageView;

		public DownImgAsyncTask(View sImageView) {
			this.sImageView = sImageView;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Runs on the AsyncTask worker thread; only the first URL passed to execute is used.
			return getBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null bitmap, or a view that is not an image view, leaves the view as it was.
			if (result != null) {
				if (sImageView instanceof ImageView) {
					((ImageView) sImageView).setImageBitmap(result);
				} else {
					if (sImageView instanceof ImageButton) {
						((ImageButton) sImageView).setImageBitmap(result);
					}
				}
			}
		}
	}

	/**
	 * Returns null on any non-200 status or any exception; only the 5-second connect timeout is
	 * set here.
	 */
	private static Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(path);
			HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
			urlcon.setConnectTimeout(5 * 1000);
			urlcon.setDoInput(true);
			urlcon.connect();
			if (urlcon.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = urlcon.getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Clears only the singleton reference; the static client and context stay set until a new
	 * constructor or getInstance call replaces them.
	 */
	public void destory() {
		manager = null;
	}

	/**
	 * Http响应回调，在主线程中返回请求结果
	 */
	public interface HttpRequestCallBackResult {
		/**
		 * Receives the full response body text from a 2xx response.
		 */
		void onHttpRequestSuccessful(String json);

		/**
		 * Receives NETWORK_ERROR or SERVER_ERROR, never the exception or the status code.
		 */
		void onHttpRequestFailure(String msg);
	}

	/**
	 * 传入活动名称，判断当前请求是否属于当前activity
	 */
	class TRequestCallBack implements Callback {
		/**
		 * Caller's callback; both of its methods are invoked only through handler posts.
		 */
		private HttpRequestCallBackResult mRequestCallBackResult;

		/**
		 * Set just before each postFailureMsg; the posted Runnable reads the field when it runs,
		 * not when it is posted.
		 */
		private String notifyMsg = "";
		/**
		 * Set only by the two-argument constructor; it is the key checked against requestMap when
		 * the call completes.
		 */
		private String actibityName;

		public TRequestCallBack(HttpRequestCallBackResult callBackResult) {
			mRequestCallBackResult = callBackResult;
		}

		public TRequestCallBack(HttpRequestCallBackResult callBackResult, String activityName) {
			mRequestCallBackResult = callBackResult;
			this.actibityName = activityName;
		}

		/**
		 * 判断当前activity是否有该次网络请求url
		 * 若：活动名称不存在表示 活动已退出，即使后台还在运行也直接返回
		 * 
		 * @param activityName
		 * @return
		 */
		private boolean isHaveActivityName(String activityName) {
			// When GeneralUtils rejects the name, this returns true and delivery ignores
			// requestMap; only an accepted name must be a key of the map.
			if (GeneralUtils.isNotNullOrZeroLenght(activityName)) {
				if (requestMap.containsKey(activityName)) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}

		/**
		 * 主线程中成功执行后续动作
		 * 
		 * @param res
		 */
		private void postSucessMsg(final String res) {
			// Moves delivery from the OkHttp callback thread onto the handler's thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mRequestCallBackResult.onHttpRequestSuccessful(res);
				}
			});
		}

		/***
		 * 主线程中 http请求失败后续动作
		 */
		private void postFailureMsg() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					mRequestCallBackResult.onHttpRequestFailure(notifyMsg);
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			Log.i(TAG, "久车通");
			// When the activity's entry is gone, the body is still read to the end, and then
			// nothing is delivered.
			if (!isHaveActivityName(actibityName)) {
				String jsonString = response.body().string();
				return;
			}
			// isSuccessful covers status codes 200-299; any other code closes the response and
			// reports NETWORK_ERROR, not SERVER_ERROR.
			if (response.isSuccessful()) {
				// string() consumes the body, which can be read only once; the interceptor logged
				// a peeked copy, so this read still gets the full text.
				String res = response.body().string();
				if (res != null) {
					postSucessMsg(res);
				} else {
					Log.i(TAG, "久车通1");
					notifyMsg = SERVER_ERROR;
					postFailureMsg();
				}
			} else {
				Log.i(TAG, "久车通2");
				response.close();
				notifyMsg = NETWORK_ERROR;
				postFailureMsg();
			}
		}

		@Override
		public void onFailure(Call call, IOException e) {
			// Covers connection errors, timeouts and cancellations; for an activity without an
			// entry, nothing is reported.
			if (!isHaveActivityName(actibityName)) {
				return;
			}
			notifyMsg = NETWORK_ERROR;
			postFailureMsg();
		}

	}

	/**
	 * Log tag for the callbacks; it is an instance field, so TRequestCallBack reads it through its
	 * outer instance.
	 */
	private final String TAG = "OKHttpUtil";

}
