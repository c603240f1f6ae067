/*
 * Builds the "Mine" tab. onCreateView inflates the layout into bgMineView, and
 * _initWithConfigMineView then fills the profile text views from SPUtils and attaches a click
 * handler to each settings row. Each handler opens another screen, shows a dialog, dials a number,
 * or sends a request through MainReqObject. The update check compares the installed version code
 * with the one the server returns and offers a download only when the server's is higher. Logout
 * opens the login screen and closes all activities registered with AppManager once the server
 * confirms.
 */
package com.belvotra.longcarbank.pages.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.login.CJ_LoginActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.longcarbank.pages.mine.model.CJ_UpdateVersionModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.constant.UpdateAppManager;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.PackageUtils;
import com.prisatro.basefoundation.tools.SDCardUtils;
import com.prisatro.basefoundation.tools.SPUtils;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.ActionSheetDialog;
import com.prisatro.basefoundation.view.AlertViewDialog;

public class CJ_MineFragment extends Fragment {

    //基础UI变量
    private View bgMineView;

    //机构信息相关变量
    private TextView bankNameTextView, userNameTextView, loginAccountTextView, userTelTextView;

    //设置相关变量
    private View accountManageButton, clearCacheButton, privatePolicyButton, seviceProtocolButton,
                 telComplaintButton, checkUpdateButton;
    private TextView loginOutButton, appVersionTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        // bgMineView has to be assigned before _initWithConfigMineView runs, since every lookup
        // there goes through it.
        bgMineView = inflater.inflate(R.layout.fragment_mine, container, false);

        this._initWithConfigMineView();

        return bgMineView;
    }

    //配置 我的 界面
    private void _initWithConfigMineView(){

        bankNameTextView = bgMineView.findViewById(R.id.textView_mine_bankName); //机构名称
        // Each profile field is read from SPUtils under a fixed key with an empty-string default,
        // then turned into text with String.valueOf before display.
        String bankName = String.valueOf(SPUtils.getValue(getActivity().getApplicationContext(), "bankName", ""));
        bankNameTextView.setText(bankName);

        userNameTextView = bgMineView.findViewById(R.id.textView_mine_userName); //用户名称
        String userName = String.valueOf(SPUtils.getValue(getActivity().getApplicationContext(), "empName", ""));
        userNameTextView.setText(userName);

        loginAccountTextView = bgMineView.findViewById(R.id.textView_mine_loginAccount); //登录账号
        String loginAccount = String.valueOf(SPUtils.getValue(getActivity().getApplicationContext(), "empNo", ""));
        loginAccountTextView.setText(loginAccount);

        userTelTextView = bgMineView.findViewById(R.id.textView_mine_telNum); //联系方式
        String userTelNum = String.valueOf(SPUtils.getValue(getActivity().getApplicationContext(), "userTel", ""));
        userTelTextView.setText(userTelNum);

        accountManageButton = bgMineView.findViewById(R.id.button_mine_accountManage);  //账号管理
        accountManageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _mineAccountManageButtonClick();
            }
        });

        clearCacheButton = bgMineView.findViewById(R.id.button_mine_clearCache); //清理缓存
        clearCacheButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _mineClearCacheButtonClick();
            }
        });

        privatePolicyButton = bgMineView.findViewById(R.id.button_mine_privatePolicy); //隐私政策
        privatePolicyButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _minePrivatePolicyButtonClick();
            }
        });

        seviceProtocolButton = bgMineView.findViewById(R.id.button_mine_seviceProtocol); //服务协议
        seviceProtocolButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _mineSeviceProtocolButtonClick();
            }
        });

        checkUpdateButton = bgMineView.findViewById(R.id.button_mine_checkUpdate);  //检测版本
        checkUpdateButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _mineCheckUpdateButtonClick();
            }
        });

        telComplaintButton = bgMineView.findViewById(R.id.button_mine_telComplaint); //投诉电话
        telComplaintButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _mineTelComplaintButtonClick();
            }
        });

        loginOutButton = bgMineView.findViewById(R.id.button_mine_loginOut); //退出登录
        loginOutButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _mineLoginOutClick();
            }
        });

        //配置App version
        appVersionTextView = bgMineView.findViewById(R.id.textView_mine_appVersion);
        // The version name shown here is the display string; the update check compares the integer
        // version code instead.
        String appVersion = PackageUtils.getVersionName(this.getActivity());
        appVersionTextView.setText(appVersion);

    }

    //"我的"中的账号管理按钮点击
    private void _mineAccountManageButtonClick(){
        Intent intent = new Intent(getActivity(), CJ_AccountManageActivity.class);
        startActivity(intent);
    }

    //"我的"中的清理缓存按钮点击
    private void _mineClearCacheButtonClick(){
        //弹窗提示
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity(), new String[]{"清理缓存数据"}, new ButtonClickListener() {
            @Override
            public void buttonSelectClick(int tag) {
                // The same completion toast is shown for whatever tag the action sheet reports.
                Toast.makeText(getActivity().getApplicationContext(), "清理完成！", Toast.LENGTH_SHORT).show();
            }
        });
        actionSheetDialog.showActionSheetDialog();

    }

    //"我的"中的隐私政策按钮点击
    private void _minePrivatePolicyButtonClick(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_BaseWebActivity.class);
        intent.putExtra("WebBaseTitle", "隐私政策");
        // The title and URL travel as the WebBaseTitle and WebBaseUrl extras; the service-protocol
        // button uses the same keys with its own values.
        intent.putExtra("WebBaseUrl", "http://app-docs.example:8080/docs/APP隐私政策.html");

        startActivity(intent);
    }

    //"我的"中的服务协议按钮点击
    private void _mineSeviceProtocolButtonClick(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_BaseWebActivity.class);
        intent.putExtra("WebBaseTitle", "服务协议");
        intent.putExtra("WebBaseUrl", "http://app-docs.example:8080/docs/APP服务协议.html");

        startActivity(intent);
    }

    //"我的"中的投诉电话按钮点击
    private void _mineTelComplaintButtonClick(){
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel" + ":" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    //"我的"中的检测更新按钮点击
    private void _mineCheckUpdateButtonClick(){

        //获取当前版本号
        final int appVersionCode = PackageUtils.getVersionCode(getActivity());

        // The installed version code is read before the request so the callback can compare it
        // with the server's value.
        MainReqObject.reloadGetCurrentVersionReqUrl(this.getActivity(), new ITRequestResult() {
            @Override
            public void onSuccessful(String dataJson, String bodyResult) {
                //json格式转bean
                CJ_UpdateVersionModel updateVersionModel = FastJsonHelper.getJsonToBean(dataJson, CJ_UpdateVersionModel.class);
                if (updateVersionModel != null) {
                    // The server's version must be a numeric string, because Integer.valueOf
                    // throws NumberFormatException for anything else.
                    int newVersionCode = Integer.valueOf(updateVersionModel.getVersion());

                    //版本有更新或版本无更新差异判断
                    if (appVersionCode < newVersionCode){
                        // For example, with installed code 5, a server version of "6" gives 5 < 6
                        // and opens the update dialog, while "5" falls through to the up-to-date
                        // toast.
                        CJ_MineFragment.this.showUpdateVersionAlertView(newVersionCode);
                    }else{
                        Toast.makeText(getActivity().getApplicationContext(), "当前APP为最新版本！！！", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // A response that cannot be mapped to CJ_UpdateVersionModel is treated the
                    // same as having no newer version.
                    Toast.makeText(getActivity().getApplicationContext(), "当前APP为最新版本！！！", Toast.LENGTH_SHORT).show();
                }

            }

            // Errors and failures only show the message as a toast. Like the success path, they
            // call getActivity() and so rely on the fragment still being attached when the
            // response arrives.
            @Override
            public void onError(int errorCode, String msg, String bodyResult) {
                //错误提示
                Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            // The failure message is shown as a toast.
            @Override
            public void onFailure(String errorMsg) {
                //错误提示
                Toast.makeText(getActivity().getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //显示更新版本Alert Dialog
    private void showUpdateVersionAlertView(final int newVersionCode){
        //获取外存储读取及写入权限
        SDCardUtils.verifyStoragePermissions(getActivity());

        //提醒更新
        final String newAppVersion = String.valueOf(newVersionCode);

        // The storage permission request above runs before this dialog is built, so it comes ahead
        // of any download the dialog can start.
        AlertViewDialog alertViewDialog = new AlertViewDialog(getActivity(), "APP已更新", "请更新最新版本！！！",
                new String[]{"确定"}, new ButtonClickListener() {
            @Override
            public void buttonSelectClick(int tag) {
                // The download dialog opens only when the callback reports tag 2000 (the first
                // button). It receives the server version code as text.
                if (tag == 2000){
                    UpdateAppManager updateAppManager = new UpdateAppManager(getActivity(), "https://downloads.example/application/release/app-bank.apk", newAppVersion);
                    updateAppManager.showDownloadDialog();
                }

            }
        });
        alertViewDialog.showAlertViewDialog();
    }

    //"我的"中退出登录按钮点击
    private void _mineLoginOutClick(){
        //退出接口
        MainReqObject.reloadLoginOutReqUrl(this.getActivity(), new ITRequestResult() {
            // The login screen is started before finishAllActivity runs, so the app still has a
            // screen to show once every registered activity is closed.
            @Override
            public void onSuccessful(String msg, String bodyResult) {
                //跳转登录页面
                Intent intent = new Intent();
                intent.setClass(getActivity(), CJ_LoginActivity.class);
                startActivity(intent);
                // Passing 0 for both animations removes the transition, so the switch to the login
                // screen happens without animation.
                getActivity().overridePendingTransition(0, 0);

                //关闭所有Activity
                AppManager.getInstance().finishAllActivity();

                // The toast uses the application context because the hosting activity has just
                // been asked to finish.
                Toast.makeText(getActivity().getApplicationContext(), "退出登录！", Toast.LENGTH_SHORT).show();
            }

            // On error or failure nothing is cleared or closed, so the user stays on this page,
            // still logged in.
            @Override
            public void onError(int errorCode, String msg, String bodyResult) {
                //错误提示
                Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                //错误提示
                Toast.makeText(getActivity().getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
