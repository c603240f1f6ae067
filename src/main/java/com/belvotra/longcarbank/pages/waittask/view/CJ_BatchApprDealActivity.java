/*
 * Lets the user approve or reject, in one step, a set of pending task details passed in the
 * launching intent, with one shared opinion text. onCreate reads the "WaitTaskModel" parcelable
 * for the title and the "BatchWaitTaskDetailList" for the list, then wires the agree and reject
 * toggles, which set mApprStatus and reset the opinion box. The confirm button turns every detail
 * into one parameter map and sends them all in a single ApprTaskReqObject batch request. On
 * success the activity sets result code 1000 and finishes. A loading dialog and the
 * isBatchApprDealProgress flag, true only between onResume and onPause, accompany the request.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.controller.CJ_BatchApprDealAdapter;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CJ_BatchApprDealActivity extends AppCompatActivity {

    /**
     * Supplies the business name for the title; it is read from the extras, so onCreate needs the
     * "WaitTaskModel" parcelable to be present.
     */
    private CJ_WaitTaskModel waitTaskModel;

    private View agreeButton,rejectButton;
    private ImageView agreeImageView,rejectImageView;
    private EditText opinionEditText;

    private ListView batchApprDealListView;
    private CJ_BatchApprDealAdapter mAdapter;
    private ArrayList<CJ_WaitTaskDetailModel> batchWaitTaskDetailList;

    private TipLoadDialog batchApprDealTipLoadDialog;
    /**
     * Set true in onResume and false in onPause and onDestroy; passed to every ProgressHUD call in
     * this class.
     */
    boolean isBatchApprDealProgress;

    /**
     * Approval choice sent as both apprStatus and pass: "1" after agree (the default), "2" after
     * reject.
     */
    private String mApprStatus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_batchapprdeal);

        Bundle bundle=getIntent().getExtras();
        // The launching intent must carry extras with this key; neither the bundle nor the model
        // is null-checked before use.
        waitTaskModel = bundle.getParcelable("WaitTaskModel");


        TextView textView = (TextView)this.findViewById(R.id.textView_navTitle);
        // Falls back to a fixed batch-approval title when the business name is null or empty.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskModel.getBusiName()))
        {
            textView.setText(waitTaskModel.getBusiName());
        }else{
            textView.setText("批量审批");
        }
        View button = this.findViewById(R.id.button_navBack);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                CJ_BatchApprDealActivity.this.finish();
            }
        });

        Button rightButton = (Button)this.findViewById(R.id.button_navRight);
        rightButton.setText("确定");
        rightButton.setTextColor(this.getResources().getColor(R.color.bg_blue_1));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                batchApprDeal_confirmButtonClick();
            }
        });

        // The list shown and submitted; it is read before _initWithConfigBatchApprDealView, which
        // hands it to the adapter, so this order must stay.
        batchWaitTaskDetailList = bundle.getParcelableArrayList("BatchWaitTaskDetailList");

        batchApprDealTipLoadDialog = new TipLoadDialog(this);

        // Starts as agree, consistent with the opinion text preset in
        // _initWithConfigBatchApprDealView.
        mApprStatus = "1";

        _initWithConfigBatchApprDealView();

    }

    @Override protected void onResume() {
        super.onResume();

        isBatchApprDealProgress = true;

    }

    @Override protected void onPause() {
        super.onPause();

        // Closes an open loading dialog when the screen leaves the foreground; a request finishing
        // later sees the flag as false.
        if (batchApprDealTipLoadDialog.isShowing()) {
            batchApprDealTipLoadDialog.dismiss();
        }
        isBatchApprDealProgress = false;

    }

    private void batchApprDeal_confirmButtonClick() {

        // Builds one map per detail: for example, three details with reject chosen and an empty
        // opinion give three maps, each holding apprStatus "2", pass "2", apprId, taskId and
        // busiNo but no apprRemark.
        ArrayList<HashMap<String,String>> batchApprParams = new ArrayList<HashMap<String,String>>();
        for (int i = 0; i < batchWaitTaskDetailList.size();i++) {
            CJ_WaitTaskDetailModel waitTaskDetailModel = batchWaitTaskDetailList.get(i);
            HashMap<String,String> apprParams = new HashMap<String,String>();
            apprParams.put("apprStatus",mApprStatus);
            apprParams.put("apprId",waitTaskDetailModel.getApprId());
            apprParams.put("taskId",waitTaskDetailModel.getTaskId());
            apprParams.put("pass",mApprStatus);
            apprParams.put("busiNo",waitTaskDetailModel.getBusiNo());
            // The remark key is added only when the box has text, so the clearing done on reject
            // leaves the remark out unless the user types one.
            if (!TextUtils.isEmpty(opinionEditText.getText())) {
                apprParams.put("apprRemark",opinionEditText.getText().toString());
            }
            batchApprParams.add(apprParams);
        }


        // The dialog is shown before the request starts; each callback below either dismisses it
        // or replaces it with the error message.
        ProgressHUD.showLoadingWithStatus(batchApprDealTipLoadDialog,"数据正在加载，请稍候...",isBatchApprDealProgress);

        ApprTaskReqObject.reloadBatchApprTaskReqUrl(this, new ITRequestResult() {
            @Override public void onSuccessful(String reloadDataString, String bodyResult) {
                ProgressHUD.dismiss(batchApprDealTipLoadDialog,isBatchApprDealProgress);
                // Result code 1000 tells the launching screen the batch was submitted; the error
                // callbacks keep this screen open so the user can confirm again.
                setResult(1000);
                CJ_BatchApprDealActivity.this.finish();
            }

            @Override public void onError(int errorCode, String errorMsg, String bodyResult) {
                ProgressHUD.showErrorWithStatus(batchApprDealTipLoadDialog,errorMsg,isBatchApprDealProgress);
            }

            @Override public void onFailure(String errorMsg) {
                ProgressHUD.showErrorWithStatus(batchApprDealTipLoadDialog,errorMsg,isBatchApprDealProgress);
            }
        }, batchApprParams);

    }

    /**
     * Must run after setContentView and after batchWaitTaskDetailList is read, since it looks up
     * views and passes the list to the adapter.
     */
    private void _initWithConfigBatchApprDealView() {

        agreeButton = this.findViewById(R.id.button_batchApprDeal_agree);
        agreeImageView = (ImageView) this.findViewById(R.id.imageView_batchApprDeal_agree);
        agreeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                batchApprDeal_agreeButtonClick();
            }
        });
        rejectButton = this.findViewById(R.id.button_batchApprDeal_reject);
        rejectImageView = (ImageView) this.findViewById(R.id.imageView_batchApprDeal_reject);
        rejectButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                batchApprDeal_rejectButtonClick();
            }
        });

        opinionEditText = (EditText) this.findViewById(R.id.editText_batchApprDeal_apprOpinion);
        // Preset to the agree text to match the default mApprStatus of "1".
        opinionEditText.setText("同意");

        batchApprDealListView = (ListView) this.findViewById(R.id.listview_batchApprDeal);
        mAdapter = new CJ_BatchApprDealAdapter(this);

        mAdapter.setBatchApprDealList(batchWaitTaskDetailList);
        batchApprDealListView.setAdapter(mAdapter);

    }

    /**
     * Marks agree as selected, restores the default opinion text (overwriting anything typed) and
     * sets status "1".
     */
    private void batchApprDeal_agreeButtonClick() {
        agreeImageView.setImageResource(R.mipmap.btn_select2_sel);
        rejectImageView.setImageResource(R.mipmap.btn_select2_nal);
        opinionEditText.setText("同意");
        mApprStatus = "1";
    }

    /**
     * Marks reject as selected, clears the opinion so no default remark is sent, and sets status
     * "2".
     */
    private void batchApprDeal_rejectButtonClick() {
        agreeImageView.setImageResource(R.mipmap.btn_select2_nal);
        rejectImageView.setImageResource(R.mipmap.btn_select2_sel);
        opinionEditText.setText("");
        mApprStatus = "2";
    }

    /*重写手机后退唤醒事件*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    /*重写手机返回键事件*/
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes directly without calling super, and no result code is set on this
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            System.out.println("按下了back键  onKeyDown()");
            this.finish();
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
        if (batchApprDealTipLoadDialog.isShowing()) {
            batchApprDealTipLoadDialog.dismiss();
        }
        isBatchApprDealProgress = false;

        batchApprDealTipLoadDialog = null;

    }


}
