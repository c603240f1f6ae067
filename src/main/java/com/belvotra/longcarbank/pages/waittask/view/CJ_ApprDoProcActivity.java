/*
 * Lets the user approve or reject one waiting task and submits that decision. onCreate reads the
 * task model and submit path from the intent extras and presets the status to "1" to match the
 * preset opinion text. The agree and reject buttons switch the model's status between "1" and "2"
 * and reset the opinion text. The confirm button copies the opinion into the model and posts it
 * through ApprTaskReqObject to apprDoUrl. isApprDoProgress is true only between onResume and
 * onPause, and it is passed to every ProgressHUD call.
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
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

/**
 * 任务审批处理
 */

public class CJ_ApprDoProcActivity extends AppCompatActivity {

    /**
     * Received from the intent and changed in place (ApprStatus, ApprRemark), then sent whole as
     * the request payload, so the last button press decides what is submitted.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;

    private View agreeButton;
    private ImageView agreeImageView;
    private View rejectButton;
    private ImageView rejectImageView;
    private EditText opinionEditText;

    /**
     * Submit path supplied by the launching screen under DishConstant.ApprDoProUrl, or "" if that
     * extra is absent; CJ_ApprKeyActivity supplies the lend-key doProc path.
     */
    private String apprDoUrl;

    private TipLoadDialog apprDoProcTipLoadDialog;
    /**
     * Set true in onResume and false in onPause and onDestroy, so a request callback arriving
     * while the screen is not in the foreground hands false to ProgressHUD.
     */
    boolean isApprDoProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprdoproc);

        TextView title = (TextView) findViewById(R.id.textView_navTitle);
        title.setText("审批");
        View leftButton = findViewById(R.id.button_navBack);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });

        Button rightButton = (Button) findViewById(R.id.button_navRight);
        rightButton.setText("确定");
        rightButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprDoProc_confirmButtonClick();
            }
        });

        // new 加载对话框
        apprDoProcTipLoadDialog = new TipLoadDialog(this);

        // The extras bundle and this parcelable must be present; a launch without
        // "WaitTaskDetailModel" fails here or at the getBusiName call below.
        waitTaskDetailModel = getIntent().getExtras().getParcelable("WaitTaskDetailModel");
        apprDoUrl = getIntent().getExtras().getString(DishConstant.ApprDoProUrl, "");

        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getBusiName())) {
            title.setText(waitTaskDetailModel.getBusiName());
        }

        // Defaults to "1" (agree) to match the preset "同意" opinion, so confirming without touching
        // either choice button submits an approval.
        waitTaskDetailModel.setApprStatus("1");

        _initWithConfigApprDoProcView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isApprDoProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (apprDoProcTipLoadDialog.isShowing()) {
            apprDoProcTipLoadDialog.dismiss();
        }
        isApprDoProgress = false;
    }

    private void apprDoProc_confirmButtonClick() {
        // An empty field sends "" explicitly, overwriting any remark the model carried in from the
        // intent.
        if (!TextUtils.isEmpty(opinionEditText.getText())) {
            waitTaskDetailModel.setApprRemark(opinionEditText.getText().toString());
        }else {
            waitTaskDetailModel.setApprRemark("");
        }

        // The loading dialog is shown before the request; onSuccessful dismisses it, while onError
        // and onFailure replace it with the error text.
        ProgressHUD.showLoadingWithStatus(this.apprDoProcTipLoadDialog, "数据正在处理，请稍候...", isApprDoProgress);
        ApprTaskReqObject.reloadWaitTaskDealApprReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String tag) {
                ProgressHUD.dismiss(apprDoProcTipLoadDialog, isApprDoProgress);

                Toast.makeText(getApplicationContext(), "处理完成！", Toast.LENGTH_SHORT).show();

                // This screen never registers with AppManager, so finishTopActivity closes the top
                // of AppManager's own list, the approval screen that opened this one, which
                // registers with AppManager in its onCreate; finish() then closes this screen
                // itself.
                AppManager.getInstance().finishTopActivity();

                finish();
            }

            @Override
            public void onError(int code, String message, String tag) {
                // On error the screen stays open with status and remark unchanged, so pressing
                // confirm again resubmits the same decision.
                ProgressHUD.showErrorWithStatus(apprDoProcTipLoadDialog, message, isApprDoProgress);
            }

            @Override
            public void onFailure(String error) {
                ProgressHUD.showErrorWithStatus(apprDoProcTipLoadDialog, error, isApprDoProgress);
            }
        }, waitTaskDetailModel, apprDoUrl);
    }

    // 加载审批任务处理View
    private void _initWithConfigApprDoProcView() {
        agreeButton = findViewById(R.id.button_apprDoProc_agree);
        agreeImageView = (ImageView) findViewById(R.id.imageView_apprDoProc_agree);
        agreeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprDoProc_agreeButtonClick();
            }
        });

        rejectButton = findViewById(R.id.button_apprDoProc_reject);
        rejectImageView = (ImageView) findViewById(R.id.imageView_apprDoProc_reject);
        rejectButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprDoProc_rejectButtonClick();
            }
        });

        opinionEditText = (EditText) findViewById(R.id.editText_apprDoProc_apprOpinion);
        opinionEditText.setText("同意");
    }

    private void apprDoProc_agreeButtonClick() {
        agreeImageView.setImageResource(R.mipmap.btn_select2_sel);
        rejectImageView.setImageResource(R.mipmap.btn_select2_nal);

        // Switching choice overwrites the opinion field, so text typed before pressing agree or
        // reject is lost.
        opinionEditText.setText("同意");
        waitTaskDetailModel.setApprStatus("1");
    }

    private void apprDoProc_rejectButtonClick() {
        agreeImageView.setImageResource(R.mipmap.btn_select2_nal);
        rejectImageView.setImageResource(R.mipmap.btn_select2_sel);

        opinionEditText.setText("");
        // "2" marks rejection; the opinion is cleared, so a reject with nothing typed submits an
        // empty remark.
        waitTaskDetailModel.setApprStatus("2");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        System.out.println("按下了back键  onBackPressed");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here by finish() alone, without passing it to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");

            finish();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("执行 onDestroy()");

        // The dialog is dismissed if still showing before its reference is dropped.
        if (apprDoProcTipLoadDialog.isShowing()) {
            apprDoProcTipLoadDialog.dismiss();
        }
        isApprDoProgress = false;

        apprDoProcTipLoadDialog = null;
    }
}
