/*
 * Follows the push alias through the log lines written under the PushAgent tag, checking the set
 * and delete calls as two accounts log in one after the other.
 */
package com.belvotra.longcarbank.pages.login;

import static org.junit.Assert.assertEquals;

import com.belvotra.longcarbank.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The push alias follows the logged-in user. */
public class PushAliasTest extends AppTest {

    /**
     * Keeps only the PushAgent messages that contain "Alias ", in log order, so other push logging
     * does not disturb the list comparisons.
     */
    private static List<String> pushLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushAgent")) if (item.msg.contains("Alias ")) out.add(item.msg);
        return out;
    }

    @Test
    public void aliasIsSetOnLoginAndMovedToTheNextUser() throws Exception {
        ChangePwdTest.login("bankuser01", "Passw0rd");
        waitForToast("登录成功！");
        assertEquals(List.of("setAlias userId=u1001"), pushLog());

        // a new start sets the stored alias again; another user replaces it
        ChangePwdTest.login("bankuser02", "Init1234");
        // The second launch adds three more lines: the stored alias is set again, then deleted,
        // then the new user's alias is set, for four lines in total.
        waitFor(() -> pushLog().size() == 4);
        assertEquals(List.of("setAlias userId=u1001", "setAlias userId=u1001",
                "deleteAlias userId=u1001", "setAlias userId=u1002"), pushLog());
    }
}
