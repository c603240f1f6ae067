/*
 * Drives the Mine tab of the logged-in main screen under Robolectric and checks its profile
 * fields, update check, log out, account-cancel notice, cache clearing and complaint hotline.
 * Every test starts from mine(), which logs in and switches the bottom tab to Mine. Dialogs are
 * read through ShadowDialog's latest dialog, so the helpers only see whichever dialog was shown
 * most recently. dialogTexts gives that dialog's text while it is showing, and tapInDialog finds a
 * view inside it by exact text and clicks it.
 */
package com.belvotra.longcarbank.pages.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.login.CJ_LoginActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.stubserver.StartApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: update check, log out, profile, cancel notice, clear cache, hotline. */
public class MineTest extends AppTest {

    private static Activity mine() throws Exception {
        Activity main = loginToMain();
        click(main.findViewById(R.id.radioButton_mine));
        // Idling the main looper runs whatever the tab click queued, so the Mine views are filled
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog has been shown or the latest one is dismissed, so
        // the callers' contains() checks fail as assertions instead of throwing on null.
        return d != null && d.isShowing() ? StartApp.texts(d.getWindow().getDecorView()) : "";
    }

    /** The view in the latest dialog that shows this text. */
    private static View inDialog(View v, String text) {
        // Searches the view tree depth-first and matches the whole text exactly, not a substring;
        // the first match in child order wins, and null comes back when no TextView carries the
        // text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = inDialog(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapInDialog(String text) {
        // Looks only in the most recent dialog, so it must be called while the dialog holding the
        // text is still the latest one.
        click(inDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void profileAndVersionAreShown() throws Exception {
        Activity main = mine();
        assertEquals("某某银行北京分行", text(main, R.id.textView_mine_bankName));
        assertEquals("张三", text(main, R.id.textView_mine_userName));
        assertEquals("bankuser01", text(main, R.id.textView_mine_loginAccount));
        assertEquals("13800138000", text(main, R.id.textView_mine_telNum));
        assertEquals("1.2.0", text(main, R.id.textView_mine_appVersion));

        // the policy pages from Mine
        click(main.findViewById(R.id.button_mine_privatePolicy));
        // getNextStartedActivity consumes the intent that the policy button started, so a later
        // call would return the next started activity instead.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CJ_BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("WebBaseTitle"));
    }

    @Test
    public void checkUpdateSaysLatestOrOffersTheDownloadWhichFailsOffline() throws Exception {
        Activity main = mine();
        click(main.findViewById(R.id.button_mine_checkUpdate));
        waitForToast("当前APP为最新版本！！！");

        // Changing the version the server reports makes the second check take the update-dialog
        // branch instead of the latest-version toast.
        server.data().getJSONObject("appVersion").put("version", "13");
        click(main.findViewById(R.id.button_mine_checkUpdate));
        // The dialog appears only after the server answers, so the test waits for its title before
        // reading its message.
        waitFor(() -> dialogTexts().contains("APP已更新"));
        assertTrue(dialogTexts().contains("请更新最新版本！！！"));
        // Confirming starts the download, which fails offline, and the failure shows both as a
        // toast and inside the dialog.
        tapInDialog("确定");
        assertTrue(dialogTexts().contains("正在下载新版本"));
        waitForToast("下载失败");
        assertTrue(dialogTexts().contains("下载失败"));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        Activity main = mine();
        click(main.findViewById(R.id.button_mine_loginOut));
        waitForToast("退出登录！");
        assertEquals(CJ_LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // the old cookie no longer works
        click(main.findViewById(R.id.button_mine_loginOut));
        // The second click sends a logout with the session that was just ended, so the toast
        // expected is the expired-login one, not the logout one.
        waitForToast("登录已失效，请重新登录");
    }

    @Test
    public void cancelAccountShowsTheContactNotice() throws Exception {
        Activity main = mine();
        click(main.findViewById(R.id.button_mine_accountManage));
        Activity manage = open(waitForStarted(main));
        click(manage.findViewById(R.id.button_accountManage_accountLogout));
        assertTrue(dialogTexts().contains("申请注销账号"));
        assertTrue(dialogTexts().contains("service@mail.example"));
        tapInDialog("确定");
        // After dismissal the dialog is still the latest one, so its isShowing flag is what proves
        // that 确定 closed it.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearCacheConfirmsFromTheActionSheet() throws Exception {
        Activity main = mine();
        click(main.findViewById(R.id.button_mine_clearCache));
        assertTrue(dialogTexts().contains("清理缓存数据"));
        tapInDialog("清理缓存数据");
        waitForToast("清理完成！");
    }

    @Test
    public void complaintLineOpensTheDialer() throws Exception {
        Activity main = mine();
        click(main.findViewById(R.id.button_mine_telComplaint));
        // ACTION_DIAL only opens the dialer with the number filled in, so the test checks just the
        // action and the tel: URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
