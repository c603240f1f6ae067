/*
 * Shows the account name and password saved by the registration screen, then sends the user to
 * login on exit. The nav back button and the hardware back key both call
 * registerSuccess_backButtonClick. It starts CJ_LoginActivity without a transition, then asks
 * AppManager to finish every tracked activity, so the registration screens do not stay behind
 * login.
 */
package com.belvotra.longcarbank.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.SPUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_RegisterSuccessActivity extends AppCompatActivity {
    private TextView accountTextView;
    private TextView pwdTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registersuccess);
        TextView titleTextView = (TextView)findViewById(R.id.textView_navTitle);
        titleTextView.setText("注册成功");

        AppManager.getInstance().addActivity(this);
        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                registerSuccess_backButtonClick();
            }
        });
        _initWithConfigRegisterSuccessView();
    }

    private void registerSuccess_backButtonClick() {
        Intent intent = new Intent();
        intent.setClass(this, CJ_LoginActivity.class);
        startActivity(intent);
        // Zero for both animation resources turns off the transition, so the switch is instant.
        overridePendingTransition(0,0);
        //销毁当前及所有的Activity
        AppManager.getInstance().finishAllActivity();
    }

    private void _initWithConfigRegisterSuccessView() {
        accountTextView = (TextView)findViewById(R.id.textView_registerSuccess_account);
        pwdTextView = (TextView)findViewById(R.id.textView_registerSuccess_pwd);
        // Reads the keys CJ_RegisterActivity writes on success; a key that was never set shows as
        // an empty string.
        String account = SPUtils.getValue(getApplicationContext(),"loginAccountName","").toString();
        String pwd = SPUtils.getValue(getApplicationContext(),"loginAccountPwd","").toString();

        accountTextView.setText(account);
        pwdTextView.setText(pwd);

    }

    //页面物理按键监听
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back takes the same route as the nav button instead of returning to the
        // registration form.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            registerSuccess_backButtonClick();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
