/*
 * Shows the account management screen. onCreate sets the layout, makes the status bar translucent,
 * titles the navigation bar, registers the activity with AppManager and then wires the buttons.
 * The change-password button opens CJ_ChangePwdActivity, and the account-cancellation button shows
 * an alert with contact instructions. Both the navigation back button and the hardware back key
 * close the screen through AppManager, so it also leaves that manager's activity list.
 */
package com.belvotra.longcarbank.pages.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.login.CJ_ChangePwdActivity;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.StatusBarUtils;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.AlertViewDialog;

public class CJ_AccountManageActivity extends AppCompatActivity {

    //账号管理相关变量
    private View changePwdButton, accountLogoutButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_accountmanage);

        StatusBarUtils.setActivityTranslucent(CJ_AccountManageActivity.this);

        TextView navigationTitle = (TextView)this.findViewById(R.id.textView_navTitle);
        navigationTitle.setText("账号管理");

        // Registering here lets AppManager.finishAllActivity, which the Mine tab calls on logout,
        // close this screen along with every other registered activity.
        AppManager.getInstance().addActivity(this);

        View navigationBackButton = this.findViewById(R.id.button_navBack);
        navigationBackButton.setVisibility(View.VISIBLE); //显示返回按钮
        navigationBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                // Closing through AppManager rather than calling finish() directly keeps its
                // activity list in step with what is on screen.
                AppManager.getInstance().finishActivity(CJ_AccountManageActivity.this); //栈中移除
            }
        });

        // Must run after setContentView, because the button lookups inside it need the inflated
        // layout.
        this._initWithConfigAccountManageView();
    }

    //配置账号管理界面
    private void _initWithConfigAccountManageView(){

        changePwdButton = this.findViewById(R.id.button_accountManage_changePwd); //更改密码
        changePwdButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                accountManage_changPwdButtonClick();
            }
        });

        accountLogoutButton = this.findViewById(R.id.button_accountManage_accountLogout); //申请注销账号
        accountLogoutButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                accountManage_accountLogoutButtonClick();
            }
        });

    }

    //更改密码
    private void accountManage_changPwdButtonClick(){
        Intent intent = new Intent(this, CJ_ChangePwdActivity.class);
        startActivity(intent);
    }

    //申请注销账号
    private void accountManage_accountLogoutButtonClick(){
        // The alert only informs: the callback for its single button ignores the index and takes
        // no action.
        AlertViewDialog alertViewDialog = new AlertViewDialog(this, "申请注销账号",
                "请联系业务人员(或发送邮件至service@mail.example)，我们将在15个工作日以内完成核查和处理！",
                new String[]{"确定"}, new ButtonClickListener() {
                    @Override
                    public void buttonSelectClick(int buttonIndex) {

                    }
                });
        alertViewDialog.showAlertViewDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    //返回键：从栈中移除当前界面，返回false
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here instead of being passed to super, so the screen is removed
        // from AppManager the same way the navigation back button removes it. Returning false
        // reports the event as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");

            AppManager.getInstance().finishActivity(CJ_AccountManageActivity.this); //栈中移除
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
