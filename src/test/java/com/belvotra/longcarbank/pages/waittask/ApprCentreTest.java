/*
 * Tests the approval centre end to end from login. It covers the pending task types with their
 * counts, one type's task list and the row that opens an application, and batch approval with its
 * one-to-five selection rule and its agree and reject bodies. It also covers unknown or empty
 * business numbers, attachments, process history, and a decision that cannot be made twice.
 * Navigation and list loading come from ApprSteps. batchTasks reaches the same task list through
 * the data-centre grid in batch mode and turns on row selection with the nav-bar button. Requests
 * are checked through server.last, and results through the texts of screens and their list rows.
 */
package com.belvotra.longcarbank.pages.waittask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.pages.waittask.view.*;
import com.belvotra.longcarbank.utility.constant.DishConstant;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The approval centre: its task types and task lists, batch approval, and their rules. */
public class ApprCentreTest extends ApprSteps {

    /** Launcher → data-centre tab → 批量审批 → 出证申请: the task list in batch-capable mode. */
    private static CJ_WaitTaskDetailActivity batchTasks() throws Exception {
        Activity main = loginToMain();
        click(main.findViewById(R.id.radioButton_datacenter));
        // The grid is filled after the tab switch; waiting for all six cells ensures the
        // batch-approval cell is in the adapter before tapRow searches it.
        waitFor(() -> main.findViewById(R.id.gridview_dataCenter) != null
                && ((GridView) main.findViewById(R.id.gridview_dataCenter)).getAdapter().getCount() == 6);
        tapRow(main.findViewById(R.id.gridview_dataCenter), "批量审批");
        Intent i = started(main, CJ_WaitTaskActivity.class);
        // The default 1 passed to getIntExtra means a missing extra fails this check, so batch
        // mode needs the extra present and equal to 2.
        assertEquals(2, i.getIntExtra(DishConstant.IsBatchApprove, 1));
        CJ_WaitTaskDetailActivity tasks = tasksOf(loaded(open(i), R.id.listView_waitTask, R.id.emptyView_waitTask), "出证申请");
        // The right nav button shows only in this batch-capable mode; opened from Home, the same
        // list hides it.
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.button_navRight).getVisibility());
        // Tapping it turns on row selection, so callers get a list where a tap picks a row instead
        // of opening it.
        click(tasks.findViewById(R.id.button_navRight));
        return tasks;
    }

    private static String batchCount(Activity tasks) {
        // The selection counter, for example "2条" after two rows are picked.
        return ((TextView) tasks.findViewById(R.id.textView_waitTaskDetail_batchNumber)).getText().toString();
    }

    private static int rowCount(Activity tasks) {
        // Counts adapter rows, not child views, so rows scrolled off screen still count.
        return ((ListView) tasks.findViewById(R.id.listView_waitTaskDetail)).getAdapter().getCount();
    }

    @Test
    public void homeListsPendingTaskTypes() throws Exception {
        String s = texts(taskTypes());
        // Each type cell shows its name and its count on separate lines, so the newline is part of
        // the expected text; the message argument prints the whole screen when the first check
        // fails.
        assertTrue(s, s.contains("出证申请\n7条任务"));
        assertTrue(s.contains("释放申请\n2条任务"));
        assertTrue(s.contains("二库二网申请\n1条任务"));
    }

    @Test
    public void typeListsItsTasksAndARowOpensItsApplication() throws Exception {
        CJ_WaitTaskDetailActivity tasks = tasksOf(taskTypes(), "出证申请");
        // Tapping the type sends its business number 1008 with the task query.
        assertEquals("1008", server.last("appr/apprTask.action").params.get("busiNo"));
        assertEquals(View.GONE, tasks.findViewById(R.id.button_navRight).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.view_waitTaskDetail_bottomBatch).getVisibility());
        // Seven rows, matching the "7条任务" shown for this type on the previous screen.
        assertEquals(7, rowCount(tasks));
        String s = texts(tasks);
        for (String t : new String[]{"丰田借证CZ20240307", "任务名称:出证申请审批", "当前节点:银行审批岗", "申请人:王经理", "申请时间:2024-03-09 14:00:00"}) {
            assertTrue(t, s.contains(t));
        }
        assertFalse(s.contains("CZ20240228"));

        tapRow(tasks.findViewById(R.id.listView_waitTaskDetail), "CZ20240302");
        // The tapped task travels to the application screen as a Parcelable extra; its ids tie row
        // CZ20240302 to apprId A0010 and taskId T0010.
        CJ_WaitTaskDetailModel task = started(tasks, CJ_ApprCertiActivity.class).getParcelableExtra("WaitTaskDetailModel");
        assertEquals("A0010", task.getApprId());
        assertEquals("T0010", task.getTaskId());
    }

    @Test
    public void batchApprovalAgreesToTheSelectedTasks() throws Exception {
        CJ_WaitTaskDetailActivity tasks = batchTasks();
        // In batch mode a row tap toggles that row's selection instead of opening its application.
        tapRow(tasks.findViewById(R.id.listView_waitTaskDetail), "CZ20240301");
        // the screen turned off and on again keeps batch mode and its selection
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(tasks);
        instrumentation.callActivityOnResume(tasks);
        // Lets work posted during the resume finish before the next tap reads the list.
        settle();
        tapRow(tasks.findViewById(R.id.listView_waitTaskDetail), "CZ20240302");
        // Two picks spanning the pause and resume give the count 2, which shows the first pick
        // survived.
        assertEquals("2条", batchCount(tasks));
        click(tasks.findViewById(R.id.button_waitTaskDetail_batchDeal));
        Intent dealIntent = started(tasks, CJ_BatchApprDealActivity.class);
        CJ_BatchApprDealActivity deal = open(dealIntent);
        // The opinion field starts filled with the agree text, so submitting at once agrees.
        assertEquals("同意", ((EditText) deal.findViewById(R.id.editText_batchApprDeal_apprOpinion)).getText().toString());
        click(deal.findViewById(R.id.button_navRight));
        waitFor(deal::isFinishing);
        // 1000 is the code the deal screen finishes with after a successful submit; the list
        // reloads when it gets this code below.
        assertEquals(1000, shadowOf(deal).getResultCode());
        JSONArray body = (JSONArray) server.last("appr/approveBatch.action").json;
        // One JSON object per selected task; the first carries CZ20240301's ids, A0009 and T0009.
        assertEquals(2, body.size());
        JSONObject first = body.getJSONObject(0);
        assertEquals("A0009", first.getString("apprId"));
        assertEquals("T0009", first.getString("taskId"));
        assertEquals("1008", first.getString("busiNo"));
        // pass "1" marks agreement in the batch body, while the reject test below checks
        // apprStatus "2".
        assertEquals("1", first.getString("pass"));
        assertEquals("同意", first.getString("apprRemark"));

        // The two screens run separately under Robolectric, so the deal screen's result is handed
        // to the list through receiveResult.
        shadowOf(tasks).receiveResult(dealIntent, 1000, null);
        // Seven tasks minus the two approved leaves five rows once the reload has finished.
        waitFor(() -> rowCount(tasks) == 5);
        assertFalse(texts(tasks).contains("CZ20240302"));
        // After the reload nothing is selected, and the bottom batch bar is hidden again.
        assertEquals(View.GONE, tasks.findViewById(R.id.view_waitTaskDetail_bottomBatch).getVisibility());
    }

    @Test
    public void batchSelectionTakesOneToFiveAndARejectSendsNoOpinion() throws Exception {
        CJ_WaitTaskDetailActivity tasks = batchTasks();
        ListView list = tasks.findViewById(R.id.listView_waitTaskDetail);
        click(tasks.findViewById(R.id.button_waitTaskDetail_batchDeal));
        // With nothing selected, the button only shows a toast and starts no activity.
        waitForToast("请选择要批量处理的单据！");
        assertNull(shadowOf(tasks).getNextStartedActivity());

        // Tries CZ20240301 to CZ20240306; the sixth pick is refused with the five-limit toast, so
        // the counter stays at 5.
        for (int i = 1; i <= 6; i++) tapRow(list, "CZ2024030" + i);
        waitForToast("每次最多批量提交审核5条！");
        assertEquals("5条", batchCount(tasks));
        // Tapping a selected row again deselects it: 5 becomes 4, leaving 02 to 05 picked.
        tapRow(list, "CZ20240301");
        assertEquals("4条", batchCount(tasks));

        click(tasks.findViewById(R.id.button_waitTaskDetail_batchDeal));
        CJ_BatchApprDealActivity deal = open(started(tasks, CJ_BatchApprDealActivity.class));
        // Reject empties the default opinion, and an empty opinion is left out of the body
        // altogether, not sent as an empty string.
        click(deal.findViewById(R.id.button_batchApprDeal_reject));
        assertEquals("", ((EditText) deal.findViewById(R.id.editText_batchApprDeal_apprOpinion)).getText().toString());
        click(deal.findViewById(R.id.button_navRight));
        waitFor(deal::isFinishing);
        JSONArray body = (JSONArray) server.last("appr/approveBatch.action").json;
        assertEquals(4, body.size());
        for (Object o : body) {
            // Each rejected task is sent with apprStatus "2".
            assertEquals("2", ((JSONObject) o).getString("apprStatus"));
            assertFalse(((JSONObject) o).containsKey("apprRemark"));
        }
        // With 01 deselected, the first element belongs to CZ20240302, whose apprId is A0010.
        assertEquals("A0010", body.getJSONObject(0).getString("apprId"));
        // Reopening the list's own intent loads it again: 01 and 06 were never sent and remain,
        // while 02 was rejected and is gone.
        String left = texts(loaded(open(tasks.getIntent()), R.id.listView_waitTaskDetail, R.id.emptyView_waitTaskDetail));
        assertTrue(left, left.contains("CZ20240301") && left.contains("CZ20240306") && !left.contains("CZ20240302"));
    }

    @Test
    public void unknownOrEmptyBusiNoOpensNothing() throws Exception {
        CJ_WaitTaskActivity types = taskTypes();
        // This type's task carries a business number with no screen of its own, so a tap only
        // shows the not-yet-open toast.
        CJ_WaitTaskDetailActivity unknown = tasksOf(types, "抵押登记申请");
        tapRow(unknown.findViewById(R.id.listView_waitTaskDetail), "DY20240313");
        waitForToast("功能暂未开放！");
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // This type's row has an empty business number, which gets a separate toast and also
        // starts nothing.
        CJ_WaitTaskDetailActivity empty = tasksOf(types, "历史遗留任务");
        tapRow(empty.findViewById(R.id.listView_waitTaskDetail), "未分类的历史任务");
        waitForToast("任务编号为空！");
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void attachmentsListAndOpenInAViewer() throws Exception {
        Activity move = application("移库申请", "恒通汽车移库YK20240304", CJ_ApprMoveActivity.class, "审批车辆(1)");
        click(move.findViewById(R.id.button_apprMove_file));
        Intent i = started(move, ApprFileActivity.class);
        // The file screen gets "2" for the add tag, which goes with the right nav button being
        // GONE below.
        assertEquals("2", i.getStringExtra(DishConstant.FileIsShowAddTag));
        ApprFileActivity files = loaded(open(i), R.id.listview_apprFile, R.id.emptyView_apprFile);
        // Files are queried by the application's id M0004.
        assertEquals("M0004", server.last("appr/apprFiles.action").params.get("id"));
        assertEquals(View.GONE, files.findViewById(R.id.button_navRight).getVisibility());
        assertTrue(texts(files).contains("申请书.pdf\n文件大小:128KB"));

        tapRow(files.findViewById(R.id.listview_apprFile), "申请书.pdf");
        // Tapping a file starts a chooser that wraps an ACTION_VIEW intent for the file's URL,
        // read back from EXTRA_INTENT.
        Intent chooser = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("选择用于打开文件的应用程序", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://server.example:8080/files/M0004/apply.pdf", view.getDataString());
    }

    @Test
    public void historyOfAnApplication() throws Exception {
        Activity ret = application("退证申请", "华瑞汽车退证TZ20240305", CJ_ApprReturnActivity.class, "审批车辆(2)");
        click(ret.findViewById(R.id.button_apprReturn_approveHistory));
        ApprProcHisActivity his = loaded(open(started(ret, ApprProcHisActivity.class)), R.id.listview_apprProHis, R.id.emptyView_apprProHis);
        // History is queried by the application's instance id P0005.
        assertEquals("P0005", server.last("appr/getProcHisList.action").params.get("instanceId"));
        assertTrue(texts(his).contains("赵会计\n审批意见:提交申请\n审批时间:2024-03-05 11:30:00\n备注:请审批"));
    }

    @Test
    public void rejectClearsTheOpinionTheHistoryKeepsItAndATaskIsDecidedOnce() throws Exception {
        Activity key = application("借钥匙申请", "华瑞汽车借钥匙JY20240310", CJ_ApprKeyActivity.class, "审批车辆(1)");
        click(key.findViewById(R.id.button_apprKey_approveHistory));
        // The history intent is captured before deciding but opened only afterwards, so the loaded
        // history already includes the rejection.
        Intent history = started(key, ApprProcHisActivity.class);
        String url = "vfs-distributor/bank/apprKey/doProc.action";
        // Two decision screens are opened for the same task; the second is submitted only after
        // the first has decided it.
        CJ_ApprDoProcActivity proc = decision(key, url);
        CJ_ApprDoProcActivity twice = decision(key, url);
        EditText opinion = proc.findViewById(R.id.editText_apprDoProc_apprOpinion);
        assertEquals("同意", opinion.getText().toString());
        click(proc.findViewById(R.id.button_apprDoProc_reject));
        // Reject clears the default opinion, so the remark typed next is what gets posted.
        assertEquals("", opinion.getText().toString());
        opinion.setText("钥匙数量不符");
        click(proc.findViewById(R.id.button_navRight));
        waitForToast("处理完成！");
        // apprStatus "2" is the reject value here, the same as in a batch rejection.
        assertEquals("2", server.last(url).params.get("apprStatus"));
        assertEquals("钥匙数量不符", server.last(url).params.get("apprRemark"));

        String s = texts(loaded(open(history), R.id.listview_apprProHis, R.id.emptyView_apprProHis));
        // The logged-in user's entry shows the reject opinion; the time is checked only by its
        // label because its value varies.
        assertTrue(s, s.contains("张三\n审批意见:驳回\n审批时间:"));
        assertTrue(s.contains("备注:钥匙数量不符"));

        click(twice.findViewById(R.id.button_navRight));
        // The repeated decision is answered with an already-handled message in a HUD dialog, and
        // the screen stays open instead of finishing.
        waitFor(() -> {
            Dialog hud = ShadowDialog.getLatestDialog();
            return hud != null && hud.isShowing() && texts(hud.getWindow().getDecorView()).contains("任务不存在或已处理");
        });
        assertFalse(twice.isFinishing());
    }
}
