/*
 * Sign-in screen. On creation it restores the saved account name, password and policy-consent
 * flag, and registers a push alias if a user id is remembered. Every onResume asks the server for
 * the current version and shows an update dialog when an update is mandatory and newer than the
 * installed build. Logging in checks the fields and consent, then sends the credentials. A
 * successful response is parsed for the user, which updates the push alias and the stored
 * credentials and leads to either the change-password screen or MainActivity. The isSelPolicy flag
 * is shared by the consent toggle, the login check and the saved preference.
 */
package com.belvotra.longcarbank.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.longcarbank.pages.main.view.MainActivity;
import com.belvotra.longcarbank.pages.mine.model.CJ_UpdateVersionModel;
import com.belvotra.longcarbank.pages.mine.model.PersonModel;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.constant.UpdateAppManager;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.AppUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.PackageUtils;
import com.prisatro.basefoundation.tools.SDCardUtils;
import com.prisatro.basefoundation.tools.SPUtils;
import com.prisatro.basefoundation.tools.StatusBarUtils;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.AlertViewDialog;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.HashMap;

public class CJ_LoginActivity extends AppCompatActivity implements View.OnTouchListener {

    private Button                              changePwdButton;
    private Button                              loginButton;
    private Button                              registerButton;

    private PushAgent                           mPushAgent;
    private EditText                            accountLoginEditText;
    private EditText                            pwdLoginEditText;
    private TipLoadDialog                       loginTipLoadDialog;

    private ScrollView                          loginScrollView;

    /**
     * Passed to ProgressHUD when showing the consent error. It is set true in every onResume and
     * false in onDestroy.
     */
    boolean                                     isLoginProgress;

    private TextView privatePolicyButton;//隐私政策
    private TextView seviceProtocolButton;//服务协议

    private ImageButton selPolicyImageButton;//是否同意 隐私政策 和服务协议

    /**
     * Always exactly "1" or "2": it starts from the stored value or "1", and the toggle only ever
     * assigns one of the two.
     */
    private String isSelPolicy;         //1:没有阅读协议   2:已经阅读了协议


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginTipLoadDialog = new TipLoadDialog(this);
        // Defaults to "1" when nothing is stored, so on first launch the user must tick the
        // consent box before logging in.
        isSelPolicy = String.valueOf(SPUtils.getValue(getApplicationContext(), DishConstant.LoginSelPrivatePolicy,"1"));

        StatusBarUtils.setActivityTranslucent(this);
        AppManager.getInstance().addActivity(this);

        // Clears the marker on every creation. Only a login attempt with one specific account name
        // sets it again.
        SPUtils.removeValue(getApplicationContext(), "TestUserName");

        loginScrollView = (ScrollView)findViewById(R.id.scrollview_login);
        View rootView = getWindow().getDecorView();
        StatusBarUtils.relativeScrollviewTranslucent(this, loginScrollView, rootView);

        // Must run after loginScrollView is assigned, because the setup attaches this activity as
        // that view's touch listener.
        _initWithLoginView();

        // mPushAgent must be set before the alias call below, which uses it, and before any later
        // login response adds or removes aliases.
        mPushAgent = PushAgent.getInstance(this);
        //----友盟 设置别名
        String userId = SPUtils.getValue(getApplicationContext(), "userId","").toString();
        // A non-empty stored userId means an earlier session saved it. Only then is the alias
        // registered at start-up.
        if(GeneralUtils.isNullOrZeroLenght(userId) == false){
            login_addUmengAliasAction(userId);
        }

        //获取iv 控件
        selPolicyImageButton = (ImageButton)findViewById(R.id.imageBtn_login_selPolicy);
        //激活 iv image
        if (isSelPolicy.equals("1")) {
            selPolicyImageButton.setImageResource(R.mipmap.btn_vehicle_nal);
        }
        else {
            selPolicyImageButton.setImageResource(R.mipmap.btn_vehicle_sel);
        }
        //获取iv 点击事件
        selPolicyImageButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                login_selPolicyImageButtonClick();
            }
        });

        privatePolicyButton = (TextView)findViewById(R.id.button_login_privatePolicy);
        privatePolicyButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                login_privatePolicyButtonClick();
            }
        });

        seviceProtocolButton = (TextView)findViewById(R.id.button_login_seviceProtocol);
        seviceProtocolButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                login_seviceProtocolButtonClick();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing here means a consent-error HUD does not stay open when the screen goes into
        // the background.
        if(loginTipLoadDialog.isShowing()){
            loginTipLoadDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the policy pages or the change-password
        // screen, so each return sends a new version request.
        isLoginProgress = true;

        _loginCheckUpdateVersion();
    }

    //初始化登录模块控件
    private void _initWithLoginView(){

        // These keys are written after a successful login here and, for the password, after a
        // successful change in CJ_ChangePwdActivity.
        String account = SPUtils.getValue(getApplicationContext(), "loginAccountName", "").toString();
        String pwd = SPUtils.getValue(getApplicationContext(), "loginAccountPwd", "").toString();

        loginScrollView.setOnTouchListener(this);

        accountLoginEditText                    =(EditText)findViewById(R.id.editText_loginAccount);
        accountLoginEditText.setText(account);
        pwdLoginEditText                   =(EditText)findViewById(R.id.editText_loginPwd);
        pwdLoginEditText.setText(pwd);

        loginButton = (Button)findViewById(R.id.button_login);
        loginButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                _reloadLoginActionData();
            }
        });

        changePwdButton                   =(Button)findViewById(R.id.button_login_changePwd);
        changePwdButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                Intent intent = new Intent();
                intent.setClass(CJ_LoginActivity.this, CJ_ChangePwdActivity.class);
                CJ_LoginActivity.this.startActivity(intent);
            }
        });

        registerButton                   =(Button)findViewById(R.id.button_login_register);
        registerButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                Intent intent = new Intent();
                intent.setClass(CJ_LoginActivity.this, CJ_RegisterActivity.class);
                CJ_LoginActivity.this.startActivity(intent);
            }
        });
    }

    private void login_addUmengAliasAction(String userId){

        Log.i("友盟userId", "--->>> 用户userId " + userId);

        // The alias type "userId" must match the one passed to deleteAlias below, so that a later
        // removal targets the alias set here.
        mPushAgent.setAlias(userId, "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.i("walle", "--->>> onSuccess, s is " + s);
            }
        });
    }

    private void login_deleteUmengAliasAction(String alias){

        mPushAgent.deleteAlias(alias, "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.i("walle", "--->>> onSuccess, s is " + s);
            }
        });
    }

    //登录账号
    private void _reloadLoginActionData(){

        // The checks run in order: account empty, then password empty, then consent. Only the
        // first failure is reported, and no request is made unless all pass.
        if (TextUtils.isEmpty(accountLoginEditText.getText())) {
            Toast.makeText(getApplicationContext(), "用户名不能为空!", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(pwdLoginEditText.getText())) {
            Toast.makeText(getApplicationContext(), "密码不能为空!", Toast.LENGTH_SHORT).show();
        }
        else if (isSelPolicy.equals("1")) {
            ProgressHUD.showErrorWithStatus(loginTipLoadDialog, "请先同意隐私政策和服务协议!", isLoginProgress);
        }
        else {

            // Exact, case-sensitive match on one account name. The marker key written here is
            // removed again the next time this activity is created.
            if (accountLoginEditText.getText().toString().equals("testuser02")) {
                SPUtils.putValue(getApplicationContext(), "TestUserName", accountLoginEditText.getText().toString());
            }

            // Consent is saved only when a login request is actually sent, so ticking the box
            // without logging in is not remembered.
            SPUtils.putValue(getApplicationContext(), DishConstant.LoginSelPrivatePolicy, isSelPolicy);

            MainReqObject.reloadLoginDataReqUrl(this, new ITRequestResult() {

                @Override
                public void onSuccessful(String result, String bodyResult) {

                    // The response is read as a generic map. Only its "loginType" and "user"
                    // entries are used.
                    HashMap<String, Object> jsonDic = FastJsonHelper.getJsonToBean(result, HashMap.class);
                    Object loginType = jsonDic.get("loginType");

                    Object userJsonObject = jsonDic.get("user");
                    PersonModel userModel = FastJsonHelper.getJsonObjectToBean(userJsonObject, PersonModel.class);

                    //----友盟 设置别名
                    String userId = SPUtils.getValue(getApplicationContext(), "userId","").toString();
                    // Empty stored id: add the new alias. Different id: remove the old alias, then
                    // add the new one. Same id: nothing changes. For example, stored "7" and
                    // response "9" deletes 7 and adds 9.
                    if(GeneralUtils.isNullOrZeroLenght(userId)){
                        login_addUmengAliasAction(userModel.getId());
                    }
                    else if(userId.equals(userModel.getId()) == false){
                        login_deleteUmengAliasAction(userId);
                        login_addUmengAliasAction(userModel.getId());
                    }

                    // Saves the field contents as they are when the response arrives. These become
                    // the prefill values on the next start of this screen.
                    SPUtils.putValue(getApplicationContext(), "loginAccountName", accountLoginEditText.getText().toString());
                    SPUtils.putValue(getApplicationContext(), "loginAccountPwd", pwdLoginEditText.getText().toString());

                    PersonModel.saveUserLoginInformationAction(CJ_LoginActivity.this, userModel);

                    if (loginType != null) {

                        // A loginType of 1 sends the user to change their password. Any other
                        // value, or a missing loginType, opens MainActivity.
                        int loginTypeInt = FastJsonHelper.getJsonObjectToBean(loginType, Integer.class);

                        //loginType 为 1 时需修改密码
                        if (loginTypeInt == 1) {
                            //根据当前类 跳转  修改密码
                            Intent intent = new Intent();
                            intent.setClass(CJ_LoginActivity.this, CJ_ChangePwdActivity.class);
                            startActivity(intent);
                        }
                        else {

                            Intent intent = new Intent();
                            intent.setClass(CJ_LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                    else {

                        Intent intent = new Intent();
                        intent.setClass(CJ_LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    // The success toast comes after the next screen is started, and this login
                    // activity is not finished.
                    Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int errorCode, String errorMsg, String bodyResult) {

                    // Matches the server's message text exactly. The dialog gets the installed
                    // version code plus one, so an installed 41 gives "42" to the download step.
                    if ("请更新您的APP版本".equals(errorMsg)) {

                        int app_version = PackageUtils.getVersionCode(CJ_LoginActivity.this);

                        showUpdateVersionAlertView(app_version + 1);
                    }

                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String errorMsg) {

                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }, accountLoginEditText.getText().toString(), pwdLoginEditText.getText().toString());
        }
    }

    /**
     * Both flags are written only by the version check's success callback.
     */
    private boolean mIsGetAPPVesionSuccess = false;
    private boolean mNeedForceUpdate = false;

    private void _loginCheckUpdateVersion(){

        //获取当前APP版本
        final int app_version = PackageUtils.getVersionCode(this);

        //重新 更新列表 请求
        MainReqObject.reloadGetCurrentVersionReqUrl(this, new ITRequestResult() {

            @Override
            public void onSuccessful(String result, String bodyResult) {

                CJ_UpdateVersionModel updateVersionModel = FastJsonHelper.getJsonToBean(result, CJ_UpdateVersionModel.class);

                // Each successful response resets the force-update flag before deciding, so a
                // later check that finds no newer version clears it.
                mIsGetAPPVesionSuccess = true;
                mNeedForceUpdate = false;
                if (updateVersionModel != null) {

                    // getVersion() must be a decimal integer string, otherwise Integer.valueOf
                    // throws NumberFormatException.
                    int newAppVersion_int = Integer.valueOf(updateVersionModel.getVersion());

                    // Both conditions are required. With installed 41, a server version of "42"
                    // and mandatory "1", the dialog appears. With mandatory "0", or a server
                    // version of "41", nothing is shown.
                    if (updateVersionModel.getMandatoryUpdate().equals("1") && app_version < newAppVersion_int) {

                        showUpdateVersionAlertView(newAppVersion_int);

                        mNeedForceUpdate = true;
                    }
                }
                else {

                    // Reached only when the result cannot be parsed into a model, not when the
                    // installed version is already current.
                    Toast.makeText(getApplicationContext(), "当前APP为最新版本！！！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {

                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {

                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //底部升级提示
    private void showUpdateVersionAlertView(int newAppVersion){

        // Storage permission is requested before the update dialog appears, ahead of any download.
        SDCardUtils.verifyStoragePermissions(this);

        final String newAppVersion_str = String.valueOf(newAppVersion);

        AlertViewDialog alertView = new AlertViewDialog(this, "APP已更新", "请更新最新版本！！！",
                new String[]{"确定"}, new ButtonClickListener() {//AlertViewDialog的监听事件封装成接口回调过去
                    @Override
                    public void buttonSelectClick(int position) {
                        // Only position 2000 starts the download. Any other position does nothing
                        // in this listener.
                        if (position == 2000) {

                            UpdateAppManager appManager =
                                    new UpdateAppManager(CJ_LoginActivity.this, "https://store.example/application/release/app-release.apk", newAppVersion_str);
                            appManager.showDownloadDialog();
                        }
                    }
                });

        alertView.showAlertViewDialog();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same touch handling as the change-password screen: hide the keyboard on touch-down and
        // return false so scrolling still works.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            AppUtil.hideSoftKeyboard(this);
        }
        return false;
    }

    //系统 back
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        System.out.println("按下了back键  onBackPressed");
    }

    //监听back 点击 事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            System.out.println("按下了back键  onKeyDown()");

            // Unlike the other login screens, the back key here closes every activity registered
            // with AppManager, not only this one.
            AppManager.getInstance().finishAllActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("执行 onDestroy()");

        // Checked before clearing, because onPause may already have dismissed the dialog. After
        // this the dialog reference is null.
        if(loginTipLoadDialog.isShowing()){
            loginTipLoadDialog.dismiss();
        }
        isLoginProgress = false;
        loginTipLoadDialog = null;
    }

    //******************************* 隐私政策 和 服务协议 ******************************************
    //绑定 selPolicy 点击事件
    private void login_selPolicyImageButtonClick(){

        // Flips between "1" and "2" and swaps the checkbox image to match. The value is not saved
        // until a login is attempted.
        if (isSelPolicy.equals("1")) {
            isSelPolicy = "2";
            selPolicyImageButton.setImageResource(R.mipmap.btn_vehicle_sel);
        }
        else {
            isSelPolicy = "1";
            selPolicyImageButton.setImageResource(R.mipmap.btn_vehicle_nal);
        }
    }

    //绑定 privatePolicy 点击事件
    private void login_privatePolicyButtonClick(){

        // Opens the shared web screen with a title and a URL passed as extras. The URL is built by
        // joining a base address and a page file name.
        Intent intent = new Intent();
        intent.setClass(CJ_LoginActivity.this, CJ_BaseWebActivity.class);
        intent.putExtra("WebBaseTitle", "隐私政策");
        intent.putExtra("WebBaseUrl", "http://docs.example:8080/policy/"+"APP隐私政策.html");
        startActivity(intent);
    }

    //绑定 seviceProtocol 点击事件
    private void login_seviceProtocolButtonClick(){

        Intent intent = new Intent();
        intent.setClass(CJ_LoginActivity.this, CJ_BaseWebActivity.class);
        intent.putExtra("WebBaseTitle", "服务协议");
        intent.putExtra("WebBaseUrl", "http://docs.example:8080/policy/" + "APP服务协议.html");
        startActivity(intent);
    }
}
