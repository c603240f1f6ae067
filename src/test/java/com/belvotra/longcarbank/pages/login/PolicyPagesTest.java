/*
 * Opens the privacy policy from the login screen and the service agreement from the register
 * screen. Both open the shared web activity, and the test checks the title bar text and the URL
 * its WebView loaded.
 */
package com.belvotra.longcarbank.pages.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.stubserver.StartApp;

import org.junit.Test;

/** The privacy policy and service agreement pages. */
public class PolicyPagesTest extends AppTest {

    @Test
    public void policyLinksOpenTheWebPageWithTheirTitleAndUrl() throws Exception {
        Activity login = StartApp.launch();
        // The login screen's policy button starts the shared web activity rather than a screen of
        // its own.
        click(login.findViewById(R.id.button_login_privatePolicy));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(CJ_BaseWebActivity.class.getName(), intent.getComponent().getClassName());

        Activity web = open(intent);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.textView_navTitle)).getText().toString());
        // The policy URL must match exactly, including the non-ASCII file name, as passed to the
        // WebView.
        assertEquals("http://docs.example:8080/policy/APP隐私政策.html",
                shadowOf((WebView) web.findViewById(R.id.webView_base)).getLastLoadedUrl());

        // the register screen's own agreement link
        click(login.findViewById(R.id.button_login_register));
        Activity register = open(shadowOf(login).getNextStartedActivity());
        click(register.findViewById(R.id.button_register_seviceProtocol));
        Activity agreement = open(shadowOf(register).getNextStartedActivity());
        assertEquals("服务协议", ((TextView) agreement.findViewById(R.id.textView_navTitle)).getText().toString());
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView_base)).getLastLoadedUrl();
        // Only the agreement URL's prefix and file-name suffix are fixed, so any path between them
        // passes.
        assertTrue(url.startsWith("http://docs.example:8080/agreements/") && url.endsWith("APP服务协议.html"));
    }
}
