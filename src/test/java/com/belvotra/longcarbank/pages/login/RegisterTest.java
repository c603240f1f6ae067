/*
 * Registers a new bank user and logs in with the account and password the success screen shows;
 * that first login leads to the change-password screen. Also checks the phone, mail and policy
 * checks made on screen before any request, and the server's refusal of a phone that is already
 * registered. The hud helper reads the text of whatever dialog is showing; the update-check test
 * also uses it.
 */
package com.belvotra.longcarbank.pages.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.stubserver.StartApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register a bank user. */
public class RegisterTest extends AppTest {

    /**
     * Returns the text of the latest dialog only while it is showing, and "" otherwise. A waitFor
     * on contains therefore stays false until the expected dialog appears.
     */
    static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? StartApp.texts(d.getWindow().getDecorView()) : "";
    }

    /**
     * Asserts that the register button starts the register activity before opening it, so a wrong
     * target fails here rather than later.
     */
    private static Activity openRegister() throws Exception {
        Activity login = StartApp.launch();
        click(login.findViewById(R.id.button_login_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(CJ_RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static void fill(Activity reg, int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    @Test
    public void registeredAccountIsShownAndLogsIn() throws Exception {
        Activity reg = openRegister();
        fill(reg, R.id.editText_register_zongBank, "某某银行");
        fill(reg, R.id.editText_register_name, "王五");
        fill(reg, R.id.editText_register_tel, "13700137000");
        fill(reg, R.id.editText_register_mail, "wangwu@bank.test");
        ImageView box = reg.findViewById(R.id.imageView_register_selPolicy);
        // The policy image starts with the btn_vehicle_nal drawable, and one click swaps it to
        // btn_vehicle_sel.
        assertEquals(R.mipmap.btn_vehicle_nal, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(box);
        assertEquals(R.mipmap.btn_vehicle_sel, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(reg.findViewById(R.id.button_register));
        // Registration success is shown in a dialog, not a toast, so it is polled through hud.
        waitFor(() -> hud().contains("注册成功！"));

        Activity done = open(waitForStarted(reg));
        String account = ((TextView) done.findViewById(R.id.textView_registerSuccess_account)).getText().toString();
        String pwd = ((TextView) done.findViewById(R.id.textView_registerSuccess_pwd)).getText().toString();
        assertEquals("bankuser03", account);
        // The head-bank field was sent to the server as bankNameZong.
        assertEquals("某某银行", server.last("register/register").param("bankNameZong"));

        // back closes every screen and returns to Login, which logs the new user in
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the success screen also finishes the register screen behind it.
        assertTrue(reg.isFinishing());
        assertEquals(CJ_LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Logs in with the values read off the success screen, not with constants, so the test
        // follows whatever the server issued.
        Activity login = ChangePwdTest.login(account, pwd);
        waitForToast("登录成功！");
        // the issued password must be changed first
        assertEquals(CJ_ChangePwdActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void badPhoneMailOrNoPolicyStayLocalAndAKnownPhoneIsRefused() throws Exception {
        Activity reg = openRegister();
        fill(reg, R.id.editText_register_zongBank, "某某银行");
        fill(reg, R.id.editText_register_name, "王五");
        // A ten-digit phone number fails the local format check.
        fill(reg, R.id.editText_register_tel, "1380013800");
        click(reg.findViewById(R.id.button_register));
        assertEquals("请输入正确格式手机号！", ShadowToast.getTextOfLatestToast());
        fill(reg, R.id.editText_register_tel, "13800138000");
        fill(reg, R.id.editText_register_mail, "a@b");
        click(reg.findViewById(R.id.button_register));
        assertEquals("请输入正确格式邮箱！", ShadowToast.getTextOfLatestToast());
        // An empty mail passes the mail check, so the next refusal comes from the unselected
        // policy.
        fill(reg, R.id.editText_register_mail, "");
        click(reg.findViewById(R.id.button_register));
        assertEquals("请先阅读隐私政策！", ShadowToast.getTextOfLatestToast());
        // None of the three refusals sent a register request.
        assertNull(server.last("register/register"));

        click(reg.findViewById(R.id.imageView_register_selPolicy));
        click(reg.findViewById(R.id.button_register));
        // With the policy selected the request goes out, and the server refuses this phone because
        // it is already registered; the refusal is shown in a dialog.
        waitFor(() -> hud().contains("该手机号已注册"));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }
}
