/*
 * Shows a web page for a data-center entry inside a WebView. onCreate registers the activity with
 * AppManager, reads WebBaseUrl from the intent and loads it with JavaScript and DOM storage on and
 * caching off. All http and https navigation stays inside the same WebView. The page can close the
 * screen by calling backButtonClick through the "android" bridge, and the hardware back key closes
 * it through AppManager as well.
 */
package com.belvotra.longcarbank.pages.datacenter.view;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.tools.AppManager;

public class CJ_DataWebActivity extends AppCompatActivity {

    private WebView  dataCenterWebView;
    private String   webUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datacenter);

        // Registering here lets AppManager.finishActivity close this screen from the bridge and
        // from the back key.
        AppManager.getInstance().addActivity(this); // 加入堆栈

        // 接收
        webUrl = getIntent().getStringExtra("WebBaseUrl");

        // 初始化
        _initWithConfigDataCenterView();
    }

    /**
     * 界面初始
     */
    private void _initWithConfigDataCenterView() {

        dataCenterWebView = (WebView) findViewById(R.id.webView_dataCenter);
        // The URL comes from the extra set by CJ_DataCenterFragment.
        dataCenterWebView.loadUrl(webUrl);

        dataCenterWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        dataCenterWebView.getSettings().setSupportZoom(true);
        dataCenterWebView.getSettings().setBuiltInZoomControls(false);
        dataCenterWebView.getSettings().setUseWideViewPort(false);
        dataCenterWebView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE together with a disabled app cache makes each load fetch fresh content.
        dataCenterWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        dataCenterWebView.getSettings().setAppCacheEnabled(false);
        dataCenterWebView.getSettings().setDomStorageEnabled(true);
        dataCenterWebView.getSettings().setJavaScriptEnabled(true);

        // Exposes this activity to page scripts as the object "android"; only methods marked
        // @JavascriptInterface are callable from the page.
        dataCenterWebView.addJavascriptInterface(this, "android");
        dataCenterWebView.setWebViewClient(new WebViewClient() {
            // Both overloads keep navigation inside this WebView by loading the target themselves
            // and returning true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose scheme is neither http nor https, such as tel:, is consumed without
                // loading, so tapping it does nothing.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }


            // Any certificate error aborts the load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }
        });
    }

    @JavascriptInterface
    public void loginOutAction() {

    }

    /**
     * Called from page script; it closes the screen through AppManager, the same path the back key
     * uses.
     */
    @JavascriptInterface
    public void backButtonClick() {
        AppManager.getInstance().finishActivity(this);
    }

    /*
     * 返回
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");

    }

    /**
     * Back closes the whole screen through AppManager instead of stepping back through the page
     * history; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 替代finish()
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);

            return false;
        }else{

            return super.onKeyDown(keyCode, event);
        }
    }



    /*
     * 结束
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
