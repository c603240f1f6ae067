/*
 * Collects registration details (head-office, branch and sub-branch bank, name, mobile, position,
 * email, landline) and submits them through MainReqObject. On success it saves the returned
 * credentials and opens the success screen. Tapping the head-office field opens CJ_SelBankActivity
 * for a result, and onActivityResult fills the three bank fields from the returned CJ_BankModel.
 * Submission checks the fields in a fixed order and builds a parameter map that leaves out empty
 * optional fields. registerBtnTag lets only one request run at a time. The returned username and
 * password are written to SPUtils before CJ_RegisterSuccessActivity starts, because that screen
 * reads them back from the same keys.
 */
package com.belvotra.longcarbank.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.CJ_BankModel;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_SelBankActivity;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.AppUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.SPUtils;
import com.prisatro.basefoundation.tools.StatusBarUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.HashMap;

/**
 * Acts as the scroll view's touch listener, so any press on the form hides the soft keyboard.
 */
public class CJ_RegisterActivity extends AppCompatActivity implements View.OnTouchListener{

    private ScrollView registerScrollView;
    private EditText zongBankEditText;
    private EditText fenBankEditText;
    private EditText zhiBankEditText;
    private EditText nameEditText;
    private EditText telEditText;
    private EditText positionEditText;
    private EditText mailEditText;
    private EditText landlineEditText;
    private ImageView selPolicyButton;
    private TextView privatePolicyButton;
    private TextView seviceProtocolButton;
    private Button registerButton;
    /**
     * Consent flag kept as a string: "1" means the policy box is unticked and "2" means ticked. It
     * starts at "1", and submission is refused while it is "1".
     */
    private String isSelPolicy;

    private TipLoadDialog registerTipLoadDialog;
    /**
     * True only between onResume and onPause, and cleared again in onDestroy. It is passed to
     * every ProgressHUD call on this screen.
     */
    boolean isRegisterProgress;
    /**
     * Submission gate where 1 means idle. Each accepted submit increments it, and only the step
     * from 1 to 2 sends a request; every callback resets it to 1. Example: one tap makes it 2 and
     * sends; two more taps before the reply make it 3 then 4 and send nothing; the reply sets it
     * to 1, so the next tap sends again.
     */
    private int registerBtnTag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtils.setActivityTranslucent(this);
        TextView titleTextView = (TextView)findViewById(R.id.textView_navTitle);
        titleTextView.setText("注册验证");
        // Tracked by AppManager, so the back handlers can finish it through the manager and
        // finishAllActivity on the success screen can close it.
        AppManager.getInstance().addActivity(this);

        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_RegisterActivity.this);
            }
        });

        registerTipLoadDialog = new TipLoadDialog(this);

        // Both flags start idle: policy unticked, no request pending.
        isSelPolicy = "1";
        registerBtnTag = 1;

        _initWithConfigRegisterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRegisterProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any HUD still open when the screen leaves the foreground; the cleared flag is
        // what later HUD calls receive.
        if (registerTipLoadDialog.isShowing()){
            registerTipLoadDialog.dismiss();
        }
        isRegisterProgress = false;
    }

    private void _initWithConfigRegisterView() {
        registerScrollView = (ScrollView)findViewById(R.id.scrollview_register);
        View rv = getWindow().getDecorView();
        StatusBarUtils.linearScrollviewTranslucent(this,registerScrollView,rv);
        registerScrollView.setOnTouchListener(this);
        zongBankEditText = (EditText)findViewById(R.id.editText_register_zongBank);
        // The head-office field works as a picker: a tap opens CJ_SelBankActivity instead of only
        // taking typed text.
        zongBankEditText.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                register_selBankButton();
            }
        });
        fenBankEditText = (EditText)findViewById(R.id.editText_register_fenBank);
        zhiBankEditText = (EditText)findViewById(R.id.editText_register_zhiBank);
        nameEditText = (EditText)findViewById(R.id.editText_register_name);
        telEditText = (EditText)findViewById(R.id.editText_register_tel);
        positionEditText = (EditText)findViewById(R.id.editText_register_position);
        mailEditText = (EditText)findViewById(R.id.editText_register_mail);
        landlineEditText = (EditText)findViewById(R.id.editText_register_landline);

        selPolicyButton = (ImageView) findViewById(R.id.imageView_register_selPolicy);
        selPolicyButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                register_selPolicyButtonClick();
            }
        });

        privatePolicyButton = (TextView)findViewById(R.id.button_register_privatePolicy);
        privatePolicyButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                register_privatePolicyButtonClick();
            }
        });

        seviceProtocolButton = (TextView)findViewById(R.id.button_register_seviceProtocol);
        seviceProtocolButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                register_seviceProtocolButtonClick();
            }
        });

        registerButton = (Button)findViewById(R.id.button_register);
        registerButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _reloadWithregisterButtonClick();
            }
        });
    }

    private void register_selBankButton() {
        Intent intent = new Intent();
        intent.setClass(this,CJ_SelBankActivity.class);
        // onActivityResult checks the result code 1000, not this request code, so the picker must
        // finish with result code 1000 and a "bankModel" extra.
        startActivityForResult(intent,1000);
    }

    private void register_selPolicyButtonClick() {
        // Toggles between "1" with the btn_vehicle_nal image and "2" with the btn_vehicle_sel
        // image.
        if(isSelPolicy.equals("1")){
            isSelPolicy = "2";
            selPolicyButton.setImageResource(R.mipmap.btn_vehicle_sel);
        } else{
            isSelPolicy = "1";
            selPolicyButton.setImageResource(R.mipmap.btn_vehicle_nal);
        }
    }
    private void register_privatePolicyButtonClick() {
        // Both policy links open CJ_BaseWebActivity and pass the page title and address in the
        // WebBaseTitle and WebBaseUrl extras.
        Intent intent = new Intent();
        intent.setClass(this,CJ_BaseWebActivity.class);
        intent.putExtra("WebBaseTitle","隐私政策");
        intent.putExtra("WebBaseUrl","http://docs.example:8080/agreements/久车通机构版APP隐私政策.html");
        startActivity(intent);
    }
    private void register_seviceProtocolButtonClick() {
        Intent intent = new Intent();
        intent.setClass(this,CJ_BaseWebActivity.class);
        intent.putExtra("WebBaseTitle","服务协议");
        intent.putExtra("WebBaseUrl","http://docs.example:8080/agreements/久车通机构版APP服务协议.html");
        startActivity(intent);
    }

    //注册信息提交
    private void _reloadWithregisterButtonClick() {
        //校验规则;总行、姓名、手机号不能为空，手机号需按规则、邮箱需按规则、政策需勾选
        if (TextUtils.isEmpty(zongBankEditText.getText())){
            // Each failed check shows one toast and returns before the map is built or
            // registerBtnTag changes, so a rejected tap never blocks the next one.
            Toast.makeText(getApplicationContext(),"请输入总行！",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(nameEditText.getText())){
            Toast.makeText(getApplicationContext(),"请输入姓名！",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(telEditText.getText())){
            Toast.makeText(getApplicationContext(),"请输入手机号！",Toast.LENGTH_SHORT).show();
            return;
        }
        // Phone pattern: a 1, then a digit from 3 to 9, then nine more digits, eleven digits in
        // all, e.g. 13912345678.
        if (!TextUtils.isEmpty(telEditText.getText()) && !GeneralUtils.regularExpressionisOrNotLegal("1[3456789]([0-9]){9}",
                telEditText.getText().toString())){
            Toast.makeText(getApplicationContext(),"请输入正确格式手机号！",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(mailEditText.getText()) && !GeneralUtils.regularExpressionisOrNotLegal("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}",
                mailEditText.getText().toString())){
            Toast.makeText(getApplicationContext(),"请输入正确格式邮箱！",Toast.LENGTH_SHORT).show();
            return;
        }
        // Submission needs the consent box ticked ("2").
        if(isSelPolicy.equals("1")){
            Toast.makeText(getApplicationContext(),"请先阅读隐私政策！",Toast.LENGTH_SHORT).show();
            return;
        }
        // Required values are always sent. Branch, sub-branch, position, email and landline keys
        // are added only when filled, so the request omits them rather than sending empty strings.
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("bankNameZong", zongBankEditText.getText().toString());
        if (!TextUtils.isEmpty(fenBankEditText.getText())){
            params.put("bankNameFen", fenBankEditText.getText().toString());
        }
        if (!TextUtils.isEmpty(zhiBankEditText.getText())){
            params.put("bankNameZhi", zhiBankEditText.getText().toString());
        }
        params.put("userName", nameEditText.getText().toString());
        params.put("phone", telEditText.getText().toString());
        if (!TextUtils.isEmpty(positionEditText.getText())){
            params.put("post", positionEditText.getText().toString());
        }
        if (!TextUtils.isEmpty(mailEditText.getText())){
            params.put("email", mailEditText.getText().toString());
        }
        if (!TextUtils.isEmpty(landlineEditText.getText())){
            params.put("tel", landlineEditText.getText().toString());
        }

        // Pre-increment: only a tap that finds the gate at 1 reaches 2 and sends.
        if (++registerBtnTag == 2){
            ProgressHUD.showLoadingWithStatus(registerTipLoadDialog,"数据正在加载，请稍候...",isRegisterProgress);
            MainReqObject.reloadRegisterReqUrl(this, new ITRequestResult() {
                @Override
                public void onSuccessful(String dataJson, String bodyResult) {
                    // Resets the gate first, so the user can submit again whatever the outcome.
                    registerBtnTag = 1;
                    // Parses the response data into a map; a null map shows an error and does not
                    // move on.
                    HashMap resultMap = FastJsonHelper.getJsonToBean(dataJson,HashMap.class);
                    if (resultMap != null){
                        ProgressHUD.showSuccessWithStatus(registerTipLoadDialog,"注册成功！",isRegisterProgress);
                        String account = resultMap.get("username").toString();
                        String passWord = resultMap.get("password").toString();
                        // Stored before the success screen starts, because its onCreate reads
                        // these two keys to display them.
                        SPUtils.putValue(getApplicationContext(),"loginAccountName",account);
                        SPUtils.putValue(getApplicationContext(),"loginAccountPwd",passWord);
                        Intent intent = new Intent();
                        intent.setClass(CJ_RegisterActivity.this,CJ_RegisterSuccessActivity.class);
                        startActivity(intent);
                    } else {
                        ProgressHUD.showErrorWithStatus(registerTipLoadDialog,"未获取到注册用户信息！",isRegisterProgress);
                    }
                }

                @Override
                public void onError(int code, String msg, String tag) {
                    ProgressHUD.showErrorWithStatus(registerTipLoadDialog,msg,isRegisterProgress);
                    // Error and failure paths both show the server or transport message and then
                    // reopen the gate.
                    registerBtnTag = 1;
                }

                @Override
                public void onFailure(String message) {
                    ProgressHUD.showErrorWithStatus(registerTipLoadDialog,message,isRegisterProgress);
                    registerBtnTag = 1;
                }
            },params);
        }
    }

    //页面点击事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard on the initial press only. Returning false leaves the event to the
        // scroll view, so scrolling still works.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppUtil.hideSoftKeyboard(this);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills all three bank levels from the picked model and overwrites anything typed there.
        if (resultCode == 1000 && data != null) {
            CJ_BankModel bankModel = data.getParcelableExtra("bankModel");
            zongBankEditText.setText(bankModel.getBankNameZong());
            fenBankEditText.setText(bankModel.getBankNameFen());
            zhiBankEditText.setText(bankModel.getBankNameZhi());
        }
    }
    //页面物理按键监听
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes hardware back and finishes the screen through AppManager instead of the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // On destroy, dismisses the HUD, clears the flag and drops the dialog reference.
        if (registerTipLoadDialog.isShowing()){
            registerTipLoadDialog.dismiss();
        }
        isRegisterProgress = false;
        registerTipLoadDialog = null;
    }
}
