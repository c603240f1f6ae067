/*
 * Switches between the main screen's three tabs and checks that each fragment is created once and
 * then only shown or hidden. Back on Main finishes it along with a screen opened from a tab. A
 * recreated Main restores its home fragment instead of adding a second one.
 */
package com.belvotra.longcarbank.pages.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.datacenter.view.CJ_DataCenterFragment;
import com.belvotra.longcarbank.pages.homepage.view.CJ_HomePageFragment;
import com.belvotra.longcarbank.pages.mine.view.CJ_AccountManageActivity;
import com.belvotra.longcarbank.pages.mine.view.CJ_MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The three tabs of the main screen, and back on Main. */
public class MainTabsTest extends AppTest {

    /**
     * Returns the first fragment in the support manager that is an instance of the type, or null
     * if none has been added yet.
     */
    private static Fragment shown(AppCompatActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void tabsCreateEachFragmentOnceAndBackClosesEveryScreen() throws Exception {
        AppCompatActivity main = (AppCompatActivity) loginToMain();
        assertTrue(shown(main, CJ_HomePageFragment.class).isVisible());

        click(main.findViewById(R.id.radioButton_datacenter));
        // The tab change is committed on the main looper, so it is idled before fragments are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment data = shown(main, CJ_DataCenterFragment.class);
        assertTrue(data.isVisible());
        assertTrue(shown(main, CJ_HomePageFragment.class).isHidden());

        click(main.findViewById(R.id.radioButton_mine));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, CJ_MineFragment.class).isVisible());
        assertTrue(data.isHidden());

        click(main.findViewById(R.id.radioButton_datacenter));
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // After a tab is revisited there are still three fragments, one per tab, and the data
        // fragment is the same object as before.
        assertEquals(3, all.size());
        assertSame(data, shown(main, CJ_DataCenterFragment.class));
        assertTrue(data.isVisible());

        // a screen opened from a tab closes too
        click(main.findViewById(R.id.radioButton_mine));
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.button_mine_accountManage));
        Activity manage = open(waitForStarted(main));
        assertTrue(manage instanceof CJ_AccountManageActivity);
        // Back returns false and finishes both Main and the account-manage screen it opened.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aRecreatedMainReusesItsFragments() throws Exception {
        // Builds a second Main from the logged-in Main's intent, then recreates it so fragments
        // come back from saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, loginToMain().getIntent()).setup();
        controller.recreate();
        AppCompatActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the restored home fragment exists, so recreation neither duplicates it nor creates
        // the other tabs early.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(main, CJ_HomePageFragment.class).isVisible());

        click(main.findViewById(R.id.radioButton_mine));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the mine tab adds its fragment and hides home, giving two in total.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(main, CJ_HomePageFragment.class).isHidden());
    }
}
