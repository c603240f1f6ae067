/*
 * Checks the login form against the stub server. A good account shows the success toast, starts
 * Main and stores the user's profile fields and password. A wrong password shows the server's
 * message and starts nothing. An empty account is refused on screen without any request.
 */
package com.belvotra.longcarbank.pages.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.MainActivity;
import com.belvotra.stubserver.StartApp;
import com.prisatro.basefoundation.tools.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Unlike ChangePwdTest.login, this always clicks the policy image and casts to the concrete
     * login activity. It assumes each launch starts with the policy unselected.
     */
    private CJ_LoginActivity loginWith(String account, String pwd) throws Exception {
        CJ_LoginActivity login = (CJ_LoginActivity) StartApp.launch();
        ((EditText) login.findViewById(R.id.editText_loginAccount)).setText(account);
        ((EditText) login.findViewById(R.id.editText_loginPwd)).setText(pwd);
        click(login.findViewById(R.id.imageBtn_login_selPolicy));
        click(login.findViewById(R.id.button_login));
        return login;
    }

    @Test
    public void goodAccountLogsInAndOpensMain() throws Exception {
        CJ_LoginActivity login = loginWith("bankuser01", "Passw0rd");
        waitForToast("登录成功！");
        // Read only after the toast, because the next activity is started when the login reply is
        // handled.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login writes these profile values into SPUtils storage, which other screens
        // read later.
        assertEquals("u1001", SPUtils.getValue(context(), "userId", "").toString());
        assertEquals("bankuser01", SPUtils.getValue(context(), "empNo", "").toString());
        assertEquals("张三", SPUtils.getValue(context(), "empName", "").toString());
        assertEquals("某某银行北京分行", SPUtils.getValue(context(), "bankName", "").toString());
        assertEquals("13800138000", SPUtils.getValue(context(), "userTel", "").toString());
        assertEquals("Passw0rd", SPUtils.getValue(context(), "loginAccountPwd", "").toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStartsNothing() throws Exception {
        CJ_LoginActivity login = loginWith("bankuser01", "wrong");
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyAccountSendsNoRequest() throws Exception {
        CJ_LoginActivity login = loginWith("", "Passw0rd");
        // The empty-account check is local, so its toast is already showing when click returns and
        // no waiting is needed.
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
        // No doLogin request was logged, so the check came before any network call.
        assertNull(server.last("doLogin"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
