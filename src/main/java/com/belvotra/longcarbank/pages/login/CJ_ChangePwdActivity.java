/*
 * Lets a signed-in employee change their password. onCreate sets up the title bar and back button,
 * then the form setup shows the stored employee number and wires the submit button. Submitting
 * checks the three fields in a fixed order. It then sends the employee number, the old password
 * and the new password through MainReqObject. On success it saves the new password under the key
 * the login screen prefills from, then opens MainActivity. The activity registers with AppManager,
 * and both the on-screen back button and the hardware back key close it through that manager.
 */
package com.belvotra.longcarbank.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.MainActivity;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.AppUtil;
import com.prisatro.basefoundation.tools.SPUtils;
import com.prisatro.basefoundation.tools.StatusBarUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_ChangePwdActivity extends AppCompatActivity implements View.OnTouchListener  {
    private String          positNameChangePwdStr;

    private ScrollView          changPwdScrollView;
    private TextView            accountTextView;
    private EditText            oldPwdEditText;
    private EditText            oneNewPwdEditText;
    private EditText            twoNewPwdEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        StatusBarUtils.setActivityTranslucent(this);


        //状态栏 控件
        TextView titleView =  findViewById(R.id.textView_navTitle);
        titleView.setText("修改密码");

        // Registering here pairs with the AppManager finishActivity calls in the back button
        // listener and in onKeyDown, which close this screen through the manager instead of
        // calling finish directly.
        AppManager.getInstance().addActivity(this);

        //左上角 返回 控件
        final View backView = findViewById(R.id.button_navBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ChangePwdActivity.this);
            }
        });

        //初始化修改密码控件
        _initWithConfigChangePwdView();
    }

    //初始化修改密码控件
    private void _initWithConfigChangePwdView(){

        changPwdScrollView = (ScrollView)findViewById(R.id.scrollview_changePwd);
        View rootView = getWindow().getDecorView();
        StatusBarUtils.linearScrollviewTranslucent(this, changPwdScrollView, rootView);
        // Any touch on the scrolling form is routed to onTouch, which hides the soft keyboard when
        // the finger goes down.
        changPwdScrollView.setOnTouchListener(this);

        //初始化账号 密码
        String account = String.valueOf(SPUtils.getValue(getApplicationContext(), "empNo",""));

        accountTextView             =(TextView)findViewById(R.id.textView_changePwd_account);
        accountTextView.setText(account);
        oldPwdEditText              =(EditText)findViewById(R.id.editText_changeOldPwd);
        oneNewPwdEditText           =(EditText)findViewById(R.id.editText_changeNewOnePwd);
        twoNewPwdEditText           =(EditText)findViewById(R.id.editText_changeNewTwoPwd);

        TextView changePwdButton = (TextView)findViewById(R.id.button_changePwd);
        changePwdButton.setOnClickListener(new ButtonOnMultiClick() {

            @Override
            public void onMultiClick(View v) {

                _reloadChangePwdData();
            }
        });
    }

    //修改账号密码
    private void _reloadChangePwdData(){

        // Only the first failed check shows a toast, and nothing is sent unless all five pass. For
        // example, old "a", new "a" and confirm "b" reports that the new password equals the old
        // one, not the mismatch.
        if (TextUtils.isEmpty(oldPwdEditText.getText())) {
            Toast.makeText(getApplicationContext(), "请输入原密码!", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(oneNewPwdEditText.getText())) {
            Toast.makeText(getApplicationContext(), "请输入新密码!", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(twoNewPwdEditText.getText())) {
            Toast.makeText(getApplicationContext(), "请输入确认密码!", Toast.LENGTH_SHORT).show();
        }
        else if (oldPwdEditText.getText().toString().equals(oneNewPwdEditText.getText().toString())) {
            Toast.makeText(getApplicationContext(), "新密码和原密码不能一致！", Toast.LENGTH_SHORT).show();
        }
        else if (!oneNewPwdEditText.getText().toString().equals(twoNewPwdEditText.getText().toString())) {
            Toast.makeText(getApplicationContext(), "新密码和确认密码不一致！", Toast.LENGTH_SHORT).show();
        }
        else {

            // The employee number is read again from preferences at submit time, not taken from
            // the account label.
            String empNo = SPUtils.getValue(getApplicationContext(), "empNo","").toString();

            // After the callback, the arguments are the employee number, the old password and the
            // new password. The confirm field is only used for the local check and is not sent.
            MainReqObject.reloadChangePwdReqUrl(this, new ITRequestResult() {

                @Override
                public void onSuccessful(String result, String bodyResult) {

                    Toast.makeText(getApplicationContext(), "修改密码成功！", Toast.LENGTH_SHORT).show();

                    // The text is read when the response arrives, so it is whatever the field
                    // holds then. This overwrites the password that CJ_LoginActivity puts into its
                    // password field on its next start.
                    SPUtils.putValue(getApplicationContext(), "loginAccountPwd", oneNewPwdEditText.getText().toString());

                    Intent intent = new Intent();
                    intent.setClass(CJ_ChangePwdActivity.this, MainActivity.class);
                    // MainActivity is started without finishing this activity, which stays open
                    // underneath.
                    startActivity(intent);
                }

                @Override
                public void onError(int errorCode, String errorMsg, String bodyResult) {

                    // Server-reported errors and transport failures are handled the same way: the
                    // message is shown and the form is left as it was.
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String errorMsg) {

                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }, empNo, oldPwdEditText.getText().toString(), oneNewPwdEditText.getText().toString());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            AppUtil.hideSoftKeyboard(this);
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        System.out.println("按下了back键  onBackPressed");
    }

    //监听back 点击 事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles the back key here without calling super and closes the screen through
        // AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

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
