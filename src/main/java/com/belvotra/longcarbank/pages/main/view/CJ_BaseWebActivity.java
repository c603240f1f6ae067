/*
 * Shows a web page whose title and URL arrive as the intent extras "WebBaseTitle" and
 * "WebBaseUrl". onCreate registers the screen with AppManager, reads both extras and puts the
 * title in the nav bar. It then calls _initWithConfigBaseWebView, which loads the URL and installs
 * a client that keeps link navigation inside this WebView and cancels loads that hit SSL errors.
 * The nav back button and the hardware back key both close the screen through AppManager.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_BaseWebActivity extends AppCompatActivity{

    private String baseWebTitle;
    private String baseWebUrl;
    private WebView baseWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);

        // This registration pairs with the AppManager.finishActivity calls from the nav back
        // button and onKeyDown, which close this screen through the same manager.
        AppManager.getInstance().addActivity(this);

        TextView navTitleTextView = (TextView) findViewById(R.id.textView_navTitle);
        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_BaseWebActivity.this);
            }
        });

        Intent intent = getIntent();
        // getStringExtra yields null for any extra the caller did not put, so the title and URL
        // may both be null here.
        baseWebTitle = intent.getStringExtra("WebBaseTitle");
        baseWebUrl = intent.getStringExtra("WebBaseUrl");

        navTitleTextView.setText(baseWebTitle);


        _initWithConfigBaseWebView();
    }

    private void _initWithConfigBaseWebView(){
        baseWebView = (WebView) findViewById(R.id.webView_base);
        baseWebView.loadUrl(baseWebUrl);

        baseWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 是否允许 JavaScript 打开浏览器窗口
        baseWebView.getSettings().setSupportZoom(true);// 是否允许缩放
        baseWebView.getSettings().setBuiltInZoomControls(false);// 是否显示缩放控件
        baseWebView.getSettings().setUseWideViewPort(false);// 是否允许支持 viewport 属性
        baseWebView.getSettings().setLoadWithOverviewMode(true);// 是否允许概览模式（将图片调整到 适合 webview 的大小）
        baseWebView.getSettings().setAppCacheEnabled(true);
        baseWebView.getSettings().setDomStorageEnabled(true);
        baseWebView.getSettings().setJavaScriptEnabled(true);// 是否允许执行 JavaScript

        baseWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true; //表示当前库处理完成，告诉WebView不需要处理。
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不加载
            }

        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    //监听 Back 键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key bypasses the default back handling and finishes through AppManager, like
        // the nav button. Returning false reports the event as not consumed.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK){ //  按下的如果是 BACK
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
