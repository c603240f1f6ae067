/*
 * Shows the approval history of one process instance as a list. onCreate reads the instance ID
 * from the launching Intent, binds an ApprProcHisAdapter to the list view, then requests the
 * history for that ID. A successful reply is parsed into ApprProcHisModel items and passed to
 * setApprProHisDataArr, which shows either the list or an empty view. Every request callback
 * shares the loading dialog and the isApprProcHisProgress flag, which onPause and onDestroy reset.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.controller.ApprProcHisAdapter;
import com.belvotra.longcarbank.pages.waittask.model.ApprProcHisModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.List;

public class ApprProcHisActivity extends AppCompatActivity {
    private List<ApprProcHisModel> apprProHisDataArr;
    /**
     * True only between onResume and onPause and passed to each ProgressHUD call; it is still
     * false when onCreate starts the load, as onResume comes later.
     */
    boolean isApprProcHisProgress;

    private View apprProHisEmptyView;
    private ListView apprProHisListView;
    private TipLoadDialog apprProcHisTipLoadDialog;
    private ApprProcHisAdapter hisAdapter;

    private String instanceId;  //实例ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprprochis);

        ((TextView) findViewById(R.id.textView_navTitle)).setText("审批历史");
        View navButton = findViewById(R.id.button_navBack);
        navButton.setVisibility(View.VISIBLE);
        navButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        instanceId = intent.getStringExtra(DishConstant.ApprInstanceId);

        // Must exist before _reloadWithApprProcHisData, which shows it immediately, and before
        // onPause, which calls isShowing on it.
        apprProcHisTipLoadDialog = new TipLoadDialog(this);
        _initWithConfigApprProcHisView();
        _reloadWithApprProcHisData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isApprProcHisProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (apprProcHisTipLoadDialog.isShowing()) {
            apprProcHisTipLoadDialog.dismiss();
        }
        isApprProcHisProgress = false;
    }

    private void _initWithConfigApprProcHisView() {
        this.apprProHisEmptyView = findViewById(R.id.emptyView_apprProHis);
        apprProHisListView = (ListView) findViewById(R.id.listview_apprProHis);

        hisAdapter = new ApprProcHisAdapter(this, R.layout.item_apprprochis);
        apprProHisListView.setAdapter(hisAdapter);
    }

    private void _reloadWithApprProcHisData() {
        // Success dismisses the tip and parses the data string into ApprProcHisModel items; a
        // server error or a transport failure shows its message in the same dialog instead.
        ProgressHUD.showLoadingWithStatus(apprProcHisTipLoadDialog, "数据正在加载,请稍候...", isApprProcHisProgress);
        ApprTaskReqObject.reloadGetApprProcHisListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String dataArr, String bodyResult) {
                ProgressHUD.dismiss(apprProcHisTipLoadDialog, isApprProcHisProgress);
                setApprProHisDataArr(FastJsonHelper.getJsonToList(dataArr, ApprProcHisModel.class));
            }

            @Override
            public void onError(int errorNo, String strMessage, String bodyResult) {
                ProgressHUD.showErrorWithStatus(apprProcHisTipLoadDialog, strMessage, isApprProcHisProgress);
            }

            @Override
            public void onFailure(String message) {
                ProgressHUD.showErrorWithStatus(apprProcHisTipLoadDialog, message, isApprProcHisProgress);
            }
        }, instanceId);
    }

    public void setApprProHisDataArr(List<ApprProcHisModel> dataArr) {
        this.apprProHisDataArr = dataArr;

        // Non-empty data shows the list and refreshes the adapter; empty data shows the empty view
        // and leaves the adapter's old rows in place but hidden.
        if ((dataArr.size()) > 0) {
            this.apprProHisEmptyView.setVisibility(View.GONE);
            this.apprProHisListView.setVisibility(View.VISIBLE);

            hisAdapter.setApprProcHisModelList(dataArr);
            hisAdapter.notifyDataSetChanged();
        } else {
            this.apprProHisEmptyView.setVisibility(View.VISIBLE);
            this.apprProHisListView.setVisibility(View.GONE);
        }
    }

    @Override //手机触控板返回键
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override //手机实体键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity here and returns false without calling super; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        if (apprProcHisTipLoadDialog.isShowing()) apprProcHisTipLoadDialog.dismiss();
        isApprProcHisProgress = false;
        apprProcHisTipLoadDialog = null;
    }
}
