/*
 * Shows the list of pending task groups and opens a detail screen for the one tapped. Every
 * onResume sets isWaitTaskProgress and reloads the list through ApprTaskReqObject, so returning
 * from the detail screen refreshes it. The success callback parses the JSON into CJ_WaitTaskModel
 * objects and the error callbacks pass an empty list; both go through setWaitTaskArrayList, which
 * switches between the list and the empty view. The activity registers itself with AppManager and
 * both back paths close it through AppManager; isBatchApprove from the launch intent is forwarded
 * to the detail screen.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.controller.CJ_WaitTaskAdapter;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;

public class CJ_WaitTaskActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private View waitTaskEmptyView;
    private ListView waitTaskListView;
    private CJ_WaitTaskAdapter waitTaskAdapter;
    private ArrayList<CJ_WaitTaskModel> waitTaskArrayList;

    private TipLoadDialog waitTaskTipLoadDialog;
    /**
     * True only between onResume and onPause; given to each ProgressHUD call in this class.
     */
    boolean isWaitTaskProgress;

    /**
     * Read once from the launch intent, defaulting to 1 when the extra is absent, and passed
     * unchanged into every detail intent.
     */
    private int isBatchApprove;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_waittask);

        TextView textView = (TextView)this.findViewById(R.id.textView_navTitle);
        textView.setText("待办任务");

        // Registered so the back button and the back key below can close it through
        // AppManager.finishActivity.
        AppManager.getInstance().addActivity(this);
        View button = this.findViewById(R.id.button_navBack);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_WaitTaskActivity.this);
            }
        });


        waitTaskTipLoadDialog = new TipLoadDialog(this);





        isBatchApprove = this.getIntent().getIntExtra(DishConstant.IsBatchApprove,1);

        _initWithConfigWaitTaskView();

    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is set before the reload because the loading dialog call reads it.
        isWaitTaskProgress = true;

        // Reloading on every resume refreshes the list after the user comes back from a detail
        // screen.
        _reloadWithWaitTaskData();
    }

    @Override protected void onPause() {
        super.onPause();

        // Closes an open loading dialog when the screen leaves the foreground.
        if (waitTaskTipLoadDialog.isShowing()) {
            waitTaskTipLoadDialog.dismiss();
        }
        isWaitTaskProgress = false;
    }

    private void _initWithConfigWaitTaskView() {

        waitTaskEmptyView = this.findViewById(R.id.emptyView_waitTask);

        waitTaskListView = (ListView)this.findViewById(R.id.listView_waitTask);
        // This activity is the item click listener; see onItemClick.
        waitTaskListView.setOnItemClickListener(this);

        waitTaskAdapter = new CJ_WaitTaskAdapter(this, R.layout.item_waittask);
        waitTaskListView.setAdapter(waitTaskAdapter);

    }

    private void _reloadWithWaitTaskData() {

        ProgressHUD.showLoadingWithStatus(waitTaskTipLoadDialog,"数据正在加载，请稍候...",isWaitTaskProgress);

        ApprTaskReqObject.reloadWaitTaskCountListReqUrl(this, new ITRequestResult() {
            @Override public void onSuccessful(String reloadDataString, String bodyResult) {
                ProgressHUD.dismiss(waitTaskTipLoadDialog,isWaitTaskProgress);

                // The data string becomes a list of CJ_WaitTaskModel; the cast requires
                // FastJsonHelper to return an ArrayList.
                ArrayList<CJ_WaitTaskModel> jsonListArray = (ArrayList<CJ_WaitTaskModel>)FastJsonHelper.getJsonToList(reloadDataString,CJ_WaitTaskModel.class);
                setWaitTaskArrayList(jsonListArray);
            }

            @Override public void onError(int errorCode, String errorMsg, String bodyResult) {
                ProgressHUD.showErrorWithStatus(waitTaskTipLoadDialog,errorMsg,isWaitTaskProgress);
                // An empty list on error hides the list view and shows the empty view.
                setWaitTaskArrayList(new ArrayList<CJ_WaitTaskModel>());
            }

            @Override public void onFailure(String errorMsg) {
                ProgressHUD.showErrorWithStatus(waitTaskTipLoadDialog,errorMsg,isWaitTaskProgress);
                setWaitTaskArrayList(new ArrayList<CJ_WaitTaskModel>());
            }
        });

    }

    /**
     * Stores the list for onItemClick and switches views by size: 0 items shows waitTaskEmptyView
     * and hides the ListView, while 3 items do the reverse and hand the list to the adapter. On an
     * empty list the adapter is not updated, but its ListView is hidden. The list must not be
     * null.
     */
    public void setWaitTaskArrayList(ArrayList<CJ_WaitTaskModel> list) {

        this.waitTaskArrayList = list;

        if (waitTaskArrayList.size() > 0) {
            waitTaskEmptyView.setVisibility(View.GONE);
            waitTaskListView.setVisibility(View.VISIBLE);

            waitTaskAdapter.setWaitTaskList(waitTaskArrayList);
            waitTaskAdapter.notifyDataSetChanged();
        } else {
            waitTaskEmptyView.setVisibility(View.VISIBLE);
            waitTaskListView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Uses the row id as the index into waitTaskArrayList, so the adapter's item ids must
        // equal list positions.
        CJ_WaitTaskModel waitTaskModel = waitTaskArrayList.get((int)id);
        Intent detailIntent = new Intent();
        detailIntent.setClass(this, CJ_WaitTaskDetailActivity.class);
        Bundle bundle = new Bundle();
        // The tapped model and the batch flag travel to the detail screen in one bundle.
        bundle.putParcelable("WaitTaskModel",waitTaskModel);
        bundle.putInt(DishConstant.IsBatchApprove,isBatchApprove);
        detailIntent.putExtras(bundle);
        this.startActivity(detailIntent);

    }

    /*重写手机后退唤醒事件*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    /*重写手机返回键事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            System.out.println("按下了back键  onKeyDown()");
            // The back key closes the screen through AppManager without calling super.
            AppManager.getInstance().finishActivity(this);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        System.out.println("执行 onDestroy()");

        // Same dismissal as onPause; the dialog reference is then cleared, so nothing may use it
        // after destruction.
        if (waitTaskTipLoadDialog.isShowing()) {
            waitTaskTipLoadDialog.dismiss();
        }
        isWaitTaskProgress = false;
        waitTaskTipLoadDialog = null;

    }
}
