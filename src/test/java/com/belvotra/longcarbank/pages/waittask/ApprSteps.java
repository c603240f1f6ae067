/*
 * Shared navigation for the approval tests. Each step opens a screen from the one before, starting
 * at login, and waits for its list to load before returning it. taskTypes leads to tasksOf, which
 * leads to application and then decision. application keeps the task list it passed through in
 * lastTasks, so a test can reopen that list later. loaded, tapRow and texts read lists through
 * their adapters and build each row view afresh, so rows off screen are found too.
 */
package com.belvotra.longcarbank.pages.waittask;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.view.CJ_ApprDoProcActivity;
import com.belvotra.longcarbank.pages.waittask.view.CJ_WaitTaskActivity;
import com.belvotra.longcarbank.pages.waittask.view.CJ_WaitTaskDetailActivity;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.stubserver.StartApp;

/** The approval centre's steps as the app joins them, shared by its tests. */
abstract class ApprSteps extends AppTest {
    /** The task list that the last application() went through. */
    static CJ_WaitTaskDetailActivity lastTasks;

    /** Launcher → Home → 审批中心: the loaded task-type screen. */
    static CJ_WaitTaskActivity taskTypes() throws Exception {
        // Home's approve button opens the type screen, which counts as loaded once the type list
        // has rows or shows its empty view.
        return loaded(openFrom(loginToMain(), R.id.button_homePage_checkApprove, CJ_WaitTaskActivity.class), R.id.listView_waitTask, R.id.emptyView_waitTask);
    }

    /** Task-type screen → the loaded task list of one type. */
    static CJ_WaitTaskDetailActivity tasksOf(Activity types, String busiName) throws Exception {
        tapRow(types.findViewById(R.id.listView_waitTask), busiName);
        // started checks that the tap launched the task-list activity, and open brings it up from
        // that intent.
        return loaded(open(started(types, CJ_WaitTaskDetailActivity.class)), R.id.listView_waitTaskDetail, R.id.emptyView_waitTaskDetail);
    }

    /** From the launcher to the approval screen of one task, loaded until the text shows. */
    static Activity application(String busiName, String subject, Class<?> screen, String shown) throws Exception {
        // Kept before the tap so a test can later reopen this same list from its intent and see
        // the task gone.
        lastTasks = tasksOf(taskTypes(), busiName);
        tapRow(lastTasks.findViewById(R.id.listView_waitTaskDetail), subject);
        Activity a = open(started(lastTasks, screen));
        // The screen fills from the server after opening, so waiting for the given text stands in
        // for its data having arrived.
        waitFor(() -> texts(a).contains(shown));
        return a;
    }

    /** 处理 on an approval screen → the decision screen, checked to post to the url. */
    static CJ_ApprDoProcActivity decision(Activity screen, String url) throws Exception {
        click(screen.findViewById(R.id.button_navRight));
        Intent i = started(screen, CJ_ApprDoProcActivity.class);
        // The decision screen receives its post URL as an extra, so this assertion pins which
        // action each application type posts to.
        assertEquals(url, i.getStringExtra(DishConstant.ApprDoProUrl));
        return open(i);
    }

    /** Waits until the list shows rows or its empty view shows. */
    static <T extends Activity> T loaded(T a, int listId, int emptyId) {
        ListView list = a.findViewById(listId);
        View empty = a.findViewById(emptyId);
        // Either case ends the wait: a visible list with rows, or the empty view for a type with
        // no tasks; a hidden list with an empty adapter keeps it waiting.
        waitFor(() -> (list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0) || empty.getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps the first row whose texts contain the text, as the user would. */
    static void tapRow(AdapterView<?> list, String text) {
        Adapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so off-screen rows are
            // searched; the first row containing the text wins, so the text should be unique in
            // the list.
            View row = ad.getView(i, null, list);
            if (StartApp.texts(row).contains(text)) {
                clickRow(list, i);
                return;
            }
        }
        // No matching row fails the test and names the text it looked for.
        throw new AssertionError("no row with " + text);
    }

    /** The texts of a screen, with every row of its lists. */
    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder(StartApp.texts(v));
        // Adds every adapter row's text after the screen's own text, so a row that is also on
        // screen may appear twice; callers only use contains().
        collectRows(v, sb);
        return sb.toString();
    }

    private static void collectRows(View v, StringBuilder sb) {
        // A list with an adapter contributes its rows and is not walked further; other groups are
        // walked child by child, and leaf views add nothing here.
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
            Adapter ad = ((AbsListView) v).getAdapter();
            for (int i = 0; i < ad.getCount(); i++) sb.append(StartApp.texts(ad.getView(i, null, (ViewGroup) v)));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectRows(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
