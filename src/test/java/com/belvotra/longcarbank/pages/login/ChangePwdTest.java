/*
 * Drives the change-password screen end to end against the stub server, reached three ways: from
 * the account-manage page after a login, from the first login of an account sent straight to that
 * screen, and from the login screen before any login. The static login helper relaunches the app
 * and submits the form. It is also used by the push-alias, register and update-check tests. The
 * change helper fills the three password fields and submits. Neither helper waits, so each test
 * then waits for the toast or the next activity it expects.
 */
package com.belvotra.longcarbank.pages.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.MainActivity;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.stubserver.StartApp;
import com.prisatro.basefoundation.tools.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change password. */
public class ChangePwdTest extends AppTest {

    /**
     * Each call starts a fresh launch, so repeated calls in one test log in again from a new login
     * screen. The returned activity lets callers wait for whatever it starts next.
     */
    static Activity login(String account, String pwd) throws Exception {
        Activity login = StartApp.launch();
        ((EditText) login.findViewById(R.id.editText_loginAccount)).setText(account);
        ((EditText) login.findViewById(R.id.editText_loginPwd)).setText(pwd);
        // The policy image is clicked only when the stored flag reads "1". That is also the
        // default when nothing is stored, so any other stored value skips the click.
        if ("1".equals(String.valueOf(SPUtils.getValue(context(), DishConstant.LoginSelPrivatePolicy, "1")))) {
            click(login.findViewById(R.id.imageBtn_login_selPolicy));
        }
        click(login.findViewById(R.id.button_login));
        return login;
    }

    /**
     * Clicks submit right away. Locally refused input shows its toast synchronously, while server
     * replies must be waited for by the caller.
     */
    private static void change(Activity screen, String old, String one, String two) {
        ((EditText) screen.findViewById(R.id.editText_changeOldPwd)).setText(old);
        ((EditText) screen.findViewById(R.id.editText_changeNewOnePwd)).setText(one);
        ((EditText) screen.findViewById(R.id.editText_changeNewTwoPwd)).setText(two);
        click(screen.findViewById(R.id.button_changePwd));
    }

    @Test
    public void changeFromAccountManageThenOnlyTheNewPasswordLogsIn() throws Exception {
        Activity main = loginToMain();
        click(main.findViewById(R.id.radioButton_mine));
        // Lets the tab switch finish on the main looper, so the mine fragment's account-manage
        // button exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.button_mine_accountManage));
        Activity manage = open(waitForStarted(main));
        click(manage.findViewById(R.id.button_accountManage_changePwd));
        Activity screen = open(waitForStarted(manage));
        // The screen shows the account of the current login, as read back from the login above.
        assertEquals("bankuser01", ((TextView) screen.findViewById(R.id.textView_changePwd_account)).getText().toString());

        change(screen, "Passw0rd", "N3wPass!", "N3wPass!");
        waitForToast("修改密码成功！");
        // After a successful change the screen moves on to Main rather than back to login.
        assertEquals(MainActivity.class.getName(), waitForStarted(screen).getComponent().getClassName());
        // The stored login password is replaced by the new one, so an automatic relogin would use
        // it.
        assertEquals("N3wPass!", SPUtils.getValue(context(), "loginAccountPwd", "").toString());

        // The stub server now refuses the old password and accepts only the new one.
        login("bankuser01", "Passw0rd");
        waitForToast("用户名或密码错误");
        Activity again = login("bankuser01", "N3wPass!");
        waitForToast("登录成功！");
        assertEquals(MainActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
    }

    @Test
    public void loginTypeOneForcesTheChangeOnce() throws Exception {
        // This account's first login goes to the change screen instead of Main.
        Activity first = login("bankuser02", "Init1234");
        Activity screen = open(started(first, CJ_ChangePwdActivity.class));
        change(screen, "Init1234", "Abc12345", "Abc12345");
        waitForToast("修改密码成功！");

        // After the change, logging in with the new password reaches Main directly.
        Activity second = login("bankuser02", "Abc12345");
        assertEquals(MainActivity.class.getName(), waitForStarted(second).getComponent().getClassName());
    }

    @Test
    public void mismatchesAreRefusedOnScreenAndAWrongAccountByTheServer() throws Exception {
        // from Login's 修改密码 before any login: no account is known yet
        Activity login = StartApp.launch();
        click(login.findViewById(R.id.button_login_changePwd));
        Activity screen = open(shadowOf(login).getNextStartedActivity());

        // Equal old and new passwords are refused on screen before any request is made.
        change(screen, "Passw0rd", "Passw0rd", "Passw0rd");
        assertEquals("新密码和原密码不能一致！", ShadowToast.getTextOfLatestToast());
        change(screen, "Passw0rd", "N3wPass!", "N3wPass?");
        assertEquals("新密码和确认密码不一致！", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server.
        assertNull(server.last("updatePwd.action"));

        change(screen, "Passw0rd", "N3wPass!", "N3wPass!");
        waitForToast("账号或原密码错误");
        // The username sent is empty because nothing has been logged in yet, which is why the
        // server refuses it.
        assertEquals("", server.last("updatePwd.action").param("username"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
