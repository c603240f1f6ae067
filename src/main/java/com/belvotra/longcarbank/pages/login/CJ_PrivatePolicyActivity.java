/*
 * Shows a fixed privacy-policy layout under a title bar. Both the on-screen back button and the
 * hardware back key call finish directly, because this activity never registers with AppManager.
 */
package com.belvotra.longcarbank.pages.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_PrivatePolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatepolicy);

        //状态栏 控件
        TextView titleView =  findViewById(R.id.textView_navTitle);
        titleView.setText("App隐私政策");

        //左上角 返回 控件
        final View backView = findViewById(R.id.button_navBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        System.out.println("按下了back键  onBackPressed");
    }

    //监听back 点击 事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles the back key without calling super and finishes this screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            System.out.println("按下了back键  onKeyDown()");
            finish();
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
