/*
 * Shows one pending approval task's details (unit, brand, site, check rules, rates, quotas and
 * flags) and lets the user open the processing screen, its attachments or its approval history.
 * onCreate reads the task model from the intent extras and wires the navigation and detail
 * buttons. It then looks up every view and sends one query keyed by the task's approval id. On
 * success the JSON result is parsed into a model that is stored and written into the views. The
 * attachment and history buttons read that stored model, so they only work after the query
 * succeeds. A progress flag, toggled by onResume, onPause and onDestroy, is read by each
 * loading-dialog call at the moment it runs.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.CJ_ApprTwoLibNetModel;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.pages.waittask.model.CheckTypeConstants;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

public class CJ_ApprTwoLibNetActivity extends AppCompatActivity {
    private TextView unitNameTextView; // 单位名称
    private TextView brandNameTextView; // 品牌
    private TextView warehNameTextView; // 仓库名称
    private TextView warehTypeTextView; // 仓库类型
    private TextView warehAddrTextView; // 仓库地址
    private TextView mainDistanceTextView; // 距主枢纽距离
    private TextView mainTimeTextView; // 对象耗时
    private TextView checkType1TextView; // 考核方式
    private TextView frequencycomboName1TextView; // 考核频次
    private TextView checkType2TextView;
    private TextView frequencycomboName2TextView;
    private TextView effectTimeTextView; // 生效时间
    private TextView quantityLimitTextView; // 车辆额度
    private TextView rateTypeNameTextView; // 费率类型
    private TextView rateValueTextView; // 费率
    private TextView deviceTypeTextView; // 终端设备类型
    private TextView isContractsTextView; // 协议区中标区(1协议内)
    private TextView keyNumTextView; // 是否全套
    private TextView isOverTimeTextView; // 是否上报
    private TextView isMoveQuotaTextView; // 是否划转额度 0 否 1 是
    private Button fileButton; // 查看附件
    private Button approveHisButton; // 审核历史

    /**
     * Package-private flag passed to every ProgressHUD call. It starts false, becomes true in
     * onResume, and goes back to false in onPause and onDestroy. The callbacks read the field when
     * they run, so they see the current lifecycle state, not the value when the request was sent.
     */
    boolean isApprTwoLibNetProgress; // 加载提示框状态
    private TipLoadDialog apprTwoLibNetTipLoadDialog; // 加载提示框
    /**
     * Task supplied by the caller under the "WaitTaskDetailModel" extra. It provides the title and
     * the approval id for the query, and is forwarded unchanged to the processing screen.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;
    /**
     * Null until the detail query succeeds; the attachment and history handlers check it before
     * use.
     */
    private CJ_ApprTwoLibNetModel apprTwoLibNetModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprtwolibnet);

        Bundle bundle = getIntent().getExtras();
        // The extras must hold a parcelable under "WaitTaskDetailModel", because the title below
        // and the later query read from this model directly.
        waitTaskDetailModel = bundle.getParcelable("WaitTaskDetailModel");

        /** init */
        TextView titleTextView = (TextView) findViewById(R
                .id.textView_navTitle);
        titleTextView.setText(waitTaskDetailModel.getBusiName());

        // Registers this screen with AppManager, so the nav back button and the back key can both
        // close it through AppManager.finishActivity.
        AppManager.getInstance().addActivity(CJ_ApprTwoLibNetActivity.this);

        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {// 添加按钮监听
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(
                        CJ_ApprTwoLibNetActivity.this);
            }
        });

        Button dealButton = (Button) findViewById(R.id.button_navRight);
        dealButton.setText("处理");
        dealButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        dealButton.setVisibility(View.VISIBLE);
        dealButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprTwoLibNet_dealButtonClick();
            }
        });

        // 加载提示框
        apprTwoLibNetTipLoadDialog = new TipLoadDialog(
                CJ_ApprTwoLibNetActivity.this);

        // Views are looked up before the reload because the success callback writes straight into
        // the TextView fields. The dialog is created just above because the reload shows it at
        // once.
        this._initWithConfigApprTwoLibNetView();
        // Runs inside onCreate, before the first onResume, so the flag passed to the loading
        // dialog here is still false.
        this._reloadWithApprTwoLibNetData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 加载提示框状态
        this.isApprTwoLibNetProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 加载提示框状态
        if (this.apprTwoLibNetTipLoadDialog.isShowing()) {
            this.apprTwoLibNetTipLoadDialog.dismiss();
        }
        // Cleared after dismissing, so callbacks that arrive while paused pass false to
        // ProgressHUD.
        this.isApprTwoLibNetProgress = false;
    }

    /**
     * 处理按钮点击
     */
    private void apprTwoLibNet_dealButtonClick() {

        // Opens the processing screen with the same task model and a relative action path stored
        // under DishConstant.ApprDoProUrl. This screen stays on the back stack.
        Intent intent = new Intent();
        intent.setClass(CJ_ApprTwoLibNetActivity.this,
                CJ_ApprDoProcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", this.waitTaskDetailModel);
        bundle.putString(DishConstant.ApprDoProUrl,
                "vfs-distributor/bank/apprWareh/approve.action");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 配置视图
     */
    private void _initWithConfigApprTwoLibNetView() {
        // Every field here is assigned before the query is sent, so the success callback can write
        // into them.
        unitNameTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_unitName);
        brandNameTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_brandName);
        warehNameTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_warehName);
        warehTypeTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_warehType);
        warehAddrTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_warehAddr);
        mainDistanceTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_mainDistance);
        mainTimeTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_mainTime);
        checkType1TextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_checkType1);
        frequencycomboName1TextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_frequencycomboName1);
        checkType2TextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_checkType2);
        frequencycomboName2TextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_frequencycomboName2);
        effectTimeTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_effectTime);
        quantityLimitTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_quantityLimit);
        rateTypeNameTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_rateTypeName);
        rateValueTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_rateValue);
        deviceTypeTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_deviceType);
        isContractsTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_isContracts);
        keyNumTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_keyNum);
        isOverTimeTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_isOverTime);
        isMoveQuotaTextView = (TextView) findViewById(R.id.textView_apprTwoLibNet_isMoveQuota);


        // Both detail buttons depend on apprTwoLibNetModel, which is set only when the query
        // returns successfully. Pressing them earlier shows a toast instead.
        fileButton = (Button) findViewById(R.id.button_apprTwoLibNet_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprTwoLibNet_fileButtonClick();
            }
        });

        approveHisButton = (Button) findViewById(R.id.button_apprTwoLibNet_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprTwoLibNet_approveHisButtonClick();
            }
        });

    }

    /**
     * 重新加载数据
     */
    private void _reloadWithApprTwoLibNetData() {
        // 加载提示框
        ProgressHUD.showLoadingWithStatus(apprTwoLibNetTipLoadDialog,
                "数据正在加载，请稍候...", isApprTwoLibNetProgress);
        // 执行查询
        ApprTaskReqObject.reloadTwoLibAndTwoNetApplyListReqUrl(
                CJ_ApprTwoLibNetActivity.this, new ITRequestResult() {
                    // Parses the raw result string (not bodyResult) into CJ_ApprTwoLibNetModel
                    // with FastJson and hands it to setApprTwoLibNetModel, which stores it and
                    // fills the views.
                    @Override
                    public void onSuccessful(String result, String bodyResult) {
                        // 加载提示框
                        ProgressHUD.dismiss(apprTwoLibNetTipLoadDialog,
                                isApprTwoLibNetProgress);

                        setApprTwoLibNetModel(FastJsonHelper
                                .getJsonToBean(result,
                                        CJ_ApprTwoLibNetModel.class));
                    }

                    // Shows the message in the same dialog and leaves the model unset, so the
                    // attachment and history buttons keep showing their toasts.
                    @Override
                    public void onFailure(String message) {
                        // 加载提示框
                        ProgressHUD.showErrorWithStatus(
                                apprTwoLibNetTipLoadDialog, message,
                                isApprTwoLibNetProgress);
                    }

                    // Handled like onFailure: status and data are ignored and only the message is
                    // shown.
                    @Override
                    public void onError(int status, String message, String data) {
                        // 加载提示框
                        ProgressHUD.showErrorWithStatus(
                                apprTwoLibNetTipLoadDialog, message,
                                isApprTwoLibNetProgress);
                    }
                }, this.waitTaskDetailModel.getApprId());

    }

    /**
     * Stores the model first, then fills each view only when its string is non-empty; a null or
     * empty field leaves the layout's existing text. The contract and quota-transfer rows are the
     * exceptions: each of them always receives text, using a fallback when the value is empty.
     */
    public void setApprTwoLibNetModel(CJ_ApprTwoLibNetModel model) {
        this.apprTwoLibNetModel = model;
        if (!GeneralUtils.isNullOrZeroLenght(model.getUnitName())) { // 单位名称
            unitNameTextView.setText(model.getUnitName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getBrandName())) { // 品牌
            brandNameTextView.setText(model.getBrandName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getName())) { // 仓库名称
            warehNameTextView.setText(model.getName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getTypeName())) { // 仓库类型
            warehTypeTextView.setText(model.getTypeName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getComboAddr())) { // 仓库地址
            warehAddrTextView.setText(model.getComboAddr());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getMainDistance())) { // 距主枢纽距离
            mainDistanceTextView.setText(model.getMainDistance());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getMainTime())) { // 对象耗时
            mainTimeTextView.setText(model.getMainTime());
        }
        // Check types arrive as codes and are turned into display names through
        // CheckTypeConstants; the matching frequency names are shown as received.
        if (!GeneralUtils.isNullOrZeroLenght(model.getCheckType1())) { // 考核方式
            checkType1TextView.setText(CheckTypeConstants.getCheckTypeName(model
                    .getCheckType1()));
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getFrequencycomboName1())) { // 考核频次
            frequencycomboName1TextView.setText(model.getFrequencycomboName1());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getCheckType2())) {
            checkType2TextView.setText(CheckTypeConstants.getCheckTypeName(model
                    .getCheckType2()));
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getFrequencycomboName2())) {
            frequencycomboName2TextView.setText(model.getFrequencycomboName2());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getEffectTime())) { // 生效时间
            effectTimeTextView.setText(model.getEffectTime());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getQuantityLimit())) { // 车辆额度
            quantityLimitTextView.setText(model.getQuantityLimit());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getRateTypeName())) { // 费率类型
            rateTypeNameTextView.setText(model.getRateTypeName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getRateValue())) { // 费率
            rateValueTextView.setText(model.getRateValue());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getEquipmentType())) { // 终端设备类型
            deviceTypeTextView.setText(model.getEquipmentType());
        }
        // Example: "1" shows 协议内, while "0", any other value, empty or null all show 协议外.
        if (!GeneralUtils.isNullOrZeroLenght(model.getIsContracts())) { // 协议区中标区
            if (model.getIsContracts().equals("1")) {
                isContractsTextView.setText("协议内");
            } else {
                isContractsTextView.setText("协议外");
            }
        } else {
            isContractsTextView.setText("协议外");
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getKeyNum())) { // 是否全套
            // keyNum must be an integer string, since Integer.parseInt throws
            // NumberFormatException otherwise. Example: "2" or "3" shows 全套, while "1" or "0"
            // shows the digit itself.
            if (Integer.parseInt(model.getKeyNum()) > 1) {
                keyNumTextView.setText("全套");
            } else {
                keyNumTextView.setText(model.getKeyNum());
            }
        }
        // Only "0" and "1" are mapped; any other non-empty value leaves the view's current text
        // unchanged.
        if (!GeneralUtils.isNullOrZeroLenght(model.getIsOverTime())) { // 是否上报
            if (model.getIsOverTime().equals("0")) {
                isOverTimeTextView.setText("不上报");
            } else if (model.getIsOverTime().equals("1")) {
                isOverTimeTextView.setText("上报");
            }
        }
        // Same fallback as the contract row: only "1" shows 是, and anything else, including empty
        // or null, shows 否.
        if (!GeneralUtils.isNullOrZeroLenght(model.getIsMoveQuota())) { // 是否划转额度
            if (model.getIsMoveQuota().equals("1")) {
                isMoveQuotaTextView.setText("是");
            } else {
                isMoveQuotaTextView.setText("否");
            }
        } else {
            isMoveQuotaTextView.setText("否");
        }

    }

    /**
     * 查看附件按钮点击
     */
    private void apprTwoLibNet_fileButtonClick() {
        // Requires a loaded model with a non-empty id, which is passed as the attachment lookup
        // key. Business type and shop id are sent as empty strings, and the add-tag extra is fixed
        // at "2".
        if (this.apprTwoLibNetModel != null
                && !GeneralUtils.isNullOrZeroLenght(this.apprTwoLibNetModel.getId())) {
            Intent intent = new Intent();
            intent.setClass(CJ_ApprTwoLibNetActivity.this,
                    ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId,
                    this.apprTwoLibNetModel.getId());
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "无法查看附件！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 审核历史按钮点击
     */
    private void apprTwoLibNet_approveHisButtonClick() {
        // Same guard pattern as the attachment button, using the approval instance id, which is
        // the only extra the history screen receives here.
        if (this.apprTwoLibNetModel != null
                && !GeneralUtils.isNullOrZeroLenght(this.apprTwoLibNetModel.getInstanceId())) {
            Intent intent = new Intent();
            intent.setClass(CJ_ApprTwoLibNetActivity.this,
                    ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId,
                    this.apprTwoLibNetModel.getInstanceId());
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "无法查看审批历史！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Logs after the default handling has run, which finishes the activity.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    /**
     * 监听back键 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through AppManager, keeping its activity list in step.
        // Returning false reports the key event as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");

            AppManager.getInstance().finishActivity(
                    CJ_ApprTwoLibNetActivity.this);

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");

        // 加载提示框
        if (this.apprTwoLibNetTipLoadDialog.isShowing()) {
            this.apprTwoLibNetTipLoadDialog.dismiss();
        }
        // Dismisses the dialog if it is still showing, clears the flag, then drops the dialog
        // reference, so this activity no longer holds it after destruction.
        this.isApprTwoLibNetProgress = false;
        this.apprTwoLibNetTipLoadDialog = null;
    }
}
