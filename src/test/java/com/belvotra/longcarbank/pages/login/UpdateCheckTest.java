/*
 * Checks the launcher's version check against the stub server's appVersion record, which each test
 * edits before launching. A newer version opens the alert only when it is marked mandatory, and a
 * login from an app below minVersion is refused with a toast and then the alert.
 */
package com.belvotra.longcarbank.pages.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.belvotra.longcarbank.AppTest;
import com.belvotra.stubserver.StartApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The update check on the launcher: on resume, and the login refused for an old app. */
public class UpdateCheckTest extends AppTest {

    @Test
    public void onlyAMandatoryNewerVersionOpensTheAlertOnResume() throws Exception {
        // This edits the stub server's live data, so later requests in the same test see each
        // change.
        JSONObject version = server.data().getJSONObject("appVersion");
        version.put("version", "13");
        version.put("mandatoryUpdate", "0");
        StartApp.launch();
        waitFor(() -> server.last("getAppVersion.action") != null);
        // The pause and the idle give the version reply time to be handled, so the missing dialog
        // really means no alert was opened.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        version.put("mandatoryUpdate", "1");
        StartApp.launch();
        waitFor(() -> RegisterTest.hud().contains("APP已更新"));
        // The version request carries type "2".
        assertEquals("2", server.last("getAppVersion.action").param("type"));
    }

    @Test
    public void loginRefusedForAnOldAppOpensTheAlert() throws Exception {
        // Raising minVersion makes the server refuse this login as coming from an old app.
        server.data().getJSONObject("appVersion").put("minVersion", "1.3.0");
        ChangePwdTest.login("bankuser01", "Passw0rd");
        waitForToast("请更新您的APP版本");
        waitFor(() -> RegisterTest.hud().contains("请更新最新版本！！！"));
    }
}
