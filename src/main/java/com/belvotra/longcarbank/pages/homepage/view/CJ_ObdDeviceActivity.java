/*
 * Shows the OBD device distribution as a web page. Each time the activity resumes,
 * reloadObdDeviceTrackReqUrl is called, and a non-empty result string is loaded into the WebView
 * as a URL. isObdDeviceProgress is true while the activity is resumed and false after pause or
 * destroy, and it is passed to each ProgressHUD call. The back key finishes the activity through
 * AppManager.
 */
package com.belvotra.longcarbank.pages.homepage.view;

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
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

/**
 * OBD设备分布
 */
public class CJ_ObdDeviceActivity extends AppCompatActivity {

    /**
     * obd设备分布
     */
    private WebView obdDeviceWebView;

    /** 加载控件聚集*/
    private TipLoadDialog obdDeviceTipLoadDialog;
    /**
     * Set true in onResume and false in onPause and onDestroy, then passed to each ProgressHUD
     * call.
     */
    boolean isObdDeviceProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obddevice);

        // 导航
        TextView title = (TextView) findViewById(R.id.textView_navTitle);
        title.setText("OBD设备分布");

        // 管理
        AppManager.getInstance().addActivity(this);

        // 返回
        View backBtn = this.findViewById(R.id.button_navBack);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ObdDeviceActivity.this);
            }
        });

        // 加载框
        obdDeviceTipLoadDialog = new TipLoadDialog(this);
        _initWithConfigObdDeviceView();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The flag is raised before the request that uses it. Because the load runs on every
        // resume, returning to this screen fetches and loads the page again.
        isObdDeviceProgress = true;
        _reloadWithObdDeviceData();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The loading dialog is dismissed when the activity leaves the foreground so it does not
        // stay attached.
        if (this.obdDeviceTipLoadDialog.isShowing())
            this.obdDeviceTipLoadDialog.dismiss();
        isObdDeviceProgress = false;
    }

    private void _initWithConfigObdDeviceView() {

        // web
        obdDeviceWebView = (WebView) findViewById(R.id.webView_obdDevice);
        // The page needs JavaScript and DOM storage enabled. Zoom, wide viewport and overview mode
        // let a wide page fit the screen.
        obdDeviceWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        obdDeviceWebView.getSettings().setSupportZoom(true);
        obdDeviceWebView.getSettings().setBuiltInZoomControls(true);
        obdDeviceWebView.getSettings().setUseWideViewPort(true);
        obdDeviceWebView.getSettings().setLoadWithOverviewMode(true);
        obdDeviceWebView.getSettings().setAppCacheEnabled(true);
        obdDeviceWebView.getSettings().setDomStorageEnabled(true);
        obdDeviceWebView.getSettings().setJavaScriptEnabled(true);
        obdDeviceWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // http and https links are loaded inside this WebView. Any other scheme still
                // returns true, so it is consumed without being loaded.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On Lollipop and newer the request's URL is loaded in place; otherwise the
                // request's string form is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    // OBD设备分布
    private void _reloadWithObdDeviceData() {

        ProgressHUD.showLoadingWithStatus(obdDeviceTipLoadDialog, "数据正在加载，请稍候...", isObdDeviceProgress);
        MainReqObject.reloadObdDeviceTrackReqUrl(CJ_ObdDeviceActivity.this, new ITRequestResult() {

            @Override
            public void onSuccessful(String result, String bodyResult) {

                ProgressHUD.dismiss(obdDeviceTipLoadDialog, isObdDeviceProgress);
                // The result string itself is used as the page URL; a null or empty result leaves
                // the WebView unchanged.
                if (!GeneralUtils.isNullOrZeroLenght(result))
                    obdDeviceWebView.loadUrl(result);
            }

            @Override
            public void onError(int code, String error, String bodyResult) {

                ProgressHUD.showErrorWithStatus(obdDeviceTipLoadDialog, error, isObdDeviceProgress);
            }

            @Override
            public void onFailure(String msg) {
                ProgressHUD.showErrorWithStatus(obdDeviceTipLoadDialog, msg, isObdDeviceProgress);
            }
        }, "", "3");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this activity through AppManager instead of the superclass
        // handling. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(CJ_ObdDeviceActivity.this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // The dialog is dismissed if still showing and then released, and the flag is lowered.
        if (obdDeviceTipLoadDialog.isShowing())
            obdDeviceTipLoadDialog.dismiss();
        isObdDeviceProgress = false;
        obdDeviceTipLoadDialog = null;
    }
}
