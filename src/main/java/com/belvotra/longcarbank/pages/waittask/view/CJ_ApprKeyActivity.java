/*
 * Shows one lend-key application awaiting approval and opens CJ_ApprDoProcActivity to decide it.
 * onCreate registers the screen with AppManager, wires the buttons and the vehicle list adapter,
 * then starts two chained requests. The first queries the application list by the task's apprId
 * and fills the header fields from its first row via setApprKeyModel; only then does the second
 * fetch that row's vehicles and fill the list via setApprKeyDataArr. The attachment and
 * approval-history buttons read apprKeyModel, which stays null until the first request returns a
 * row.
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
import com.belvotra.longcarbank.pages.waittask.controller.CJ_ApplyDetailVehiAdapter;
import com.belvotra.longcarbank.pages.waittask.model.CJ_ApplyDetailVehiModel;
import com.belvotra.longcarbank.pages.waittask.model.CJ_LendkeyApplyListModel;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.NoSwipeListView;

import java.util.HashMap;
import java.util.List;

/**
 * 借钥匙申请审批
 */

public class CJ_ApprKeyActivity extends AppCompatActivity {

    /**
     * Supplies the title and the apprId for the list query, and is forwarded unchanged to the
     * approval screen.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;

    private TextView applyCodeTextView;
    private TextView applyTypeTextView;
    private TextView applyStatusTextView;
    private TextView unitNameTextView;
    private TextView brandNameTextView;
    private TextView bankNameTextView;
    private TextView limitDesTextView;
    private TextView returnTimeTextView;
    private TextView billMoneyTextView;
    private TextView billNumTextView;
    private TextView remarkTextView;

    private Button fileButton;
    private Button approveHisButton;

    private TextView vehiNumTextView;
    private NoSwipeListView apprKeyListView;
    private CJ_ApplyDetailVehiAdapter apprKeyAdapter;

    /**
     * First row of the list response; null until that request succeeds with at least one row,
     * which the attachment and history buttons check before opening anything.
     */
    private CJ_LendkeyApplyListModel apprKeyModel;
    /**
     * Vehicle rows from the detail request, also handed to the adapter when non-empty.
     */
    private List<CJ_ApplyDetailVehiModel> apprKeyDataArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprkey);

        // Requires the "WaitTaskDetailModel" parcelable; the title takes busiName without the
        // empty check CJ_ApprDoProcActivity applies.
        waitTaskDetailModel = getIntent().getExtras().getParcelable("WaitTaskDetailModel");

        TextView title = (TextView) findViewById(R.id.textView_navTitle);
        title.setText(waitTaskDetailModel.getBusiName());

        // Registering here is what lets CJ_ApprDoProcActivity's finishTopActivity close this
        // screen after a successful submit.
        AppManager.getInstance().addActivity(this);

        View leftButton = findViewById(R.id.button_navBack);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                // Closes through AppManager, the same manager this screen registered with in
                // onCreate.
                AppManager.getInstance().finishActivity(CJ_ApprKeyActivity.this);
            }
        });

        Button rightButton = (Button) findViewById(R.id.button_navRight);
        rightButton.setText("处理");
        rightButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprKey_dealButtonClick();
            }
        });

        _initWithConfigApprKeyView();

        _reloadWithApprKeyData();
    }

    /**
     * Forwards the same task model and the lend-key doProc path; the approval screen posts the
     * chosen status and remark to that path.
     */
    private void apprKey_dealButtonClick() {
        Intent intent = new Intent();
        intent.setClass(CJ_ApprKeyActivity.this, CJ_ApprDoProcActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprKey/doProc.action");

        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void _initWithConfigApprKeyView() {
        applyCodeTextView = (TextView) findViewById(R.id.textView_apprKey_applyCode);
        applyTypeTextView = (TextView) findViewById(R.id.textView_apprKey_applyType);
        applyStatusTextView = (TextView) findViewById(R.id.textView_apprKey_applyStatus);
        unitNameTextView = (TextView) findViewById(R.id.textView_apprKey_unitName);

        brandNameTextView = (TextView) findViewById(R.id.textView_apprKey_brandName);
        bankNameTextView = (TextView) findViewById(R.id.textView_apprKey_bankName);
        limitDesTextView = (TextView) findViewById(R.id.textView_apprKey_limitDes);
        returnTimeTextView = (TextView) findViewById(R.id.textView_apprKey_returnTime);
        billMoneyTextView = (TextView) findViewById(R.id.textView_apprKey_billMoney);
        billNumTextView = (TextView) findViewById(R.id.textView_apprKey_billNum);
        remarkTextView = (TextView) findViewById(R.id.textView_apprKey_applyRemark);

        fileButton = (Button) findViewById(R.id.button_apprKey_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprKey_fileButtonClick();
            }
        });
        approveHisButton = (Button) findViewById(R.id.button_apprKey_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprKey_approveHisButtonClick();
            }
        });

        vehiNumTextView = (TextView) findViewById(R.id.textView_apprKey_vehiNum);

        apprKeyListView = (NoSwipeListView) findViewById(R.id.listview_apprKey);

        // The list rows are supplied later through setApprKeyDataArr once the detail request
        // returns.
        apprKeyAdapter = new CJ_ApplyDetailVehiAdapter(2, CJ_ApprKeyActivity.this, R.layout.item_applydetail_vehiclecell, 8);
        apprKeyListView.setAdapter(apprKeyAdapter);
    }

    private void _reloadWithApprKeyData() {
        // The detail request runs only when this list request returns a non-empty "rows" array, so
        // a failure or empty result leaves both the header fields and the vehicle list unfilled.
        ApprTaskReqObject.reloadLendKeyApplyListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String tag) {
                // The body is read as a generic map; a missing or null "rows" entry ends the load
                // silently, with no toast.
                HashMap hashMap = FastJsonHelper.getJsonToBean(result, HashMap.class);
                Object obj = hashMap.get("rows");
                if (obj != null) {
                    List<CJ_LendkeyApplyListModel> modelList = FastJsonHelper.getJsonObjectToList(obj, CJ_LendkeyApplyListModel.class);
                    if (modelList.size() > 0) {
                        // Only the first row is used; any further rows are ignored.
                        CJ_LendkeyApplyListModel model = modelList.get(0);
                        setApprKeyModel(model);

                        apprLendKey_reloadDetailData(model);
                    }
                }
            }

            @Override
            public void onError(int code, String message, String tag) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        }, waitTaskDetailModel.getApprId(), "1", "1");
    }

    private void apprLendKey_reloadDetailData(CJ_LendkeyApplyListModel model) {
        ApprTaskReqObject.reloadLendKeyApplyDetailDataReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String tag) {
                // The whole response body is parsed directly as a list, unlike the list query,
                // whose rows sit under a "rows" key.
                setApprKeyDataArr(FastJsonHelper.getJsonToList(result, CJ_ApplyDetailVehiModel.class));
            }

            @Override
            public void onError(int code, String message, String tag) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        }, model.getId());
    }

    /**
     * Fills the header from the list row; missing text values show as "" or as a bare label, while
     * the brand and remark views are hidden (GONE) when their value is missing.
     */
    public void setApprKeyModel(CJ_LendkeyApplyListModel model) {
        this.apprKeyModel = model;

        if (!GeneralUtils.isNullOrZeroLenght(model.getRecCODE())) {
            applyCodeTextView.setText(model.getRecCODE());
        } else {
            applyCodeTextView.setText("");
        }

        // Example: busiType "0" with optType "3" shows "(归还钥匙)"; busiType "1" shows "(借钥匙特批)"
        // whatever optType is; any unlisted code, or a missing one, gives "".
        if (!GeneralUtils.isNullOrZeroLenght(model.getBusiType())) {
            // 0，1,2(0-借钥匙申请 借钥匙特批申请 借钥匙申请延期)
            if (model.getBusiType().equals("0")) {
                // 1，2，3，4（1:借钥匙，2:取消借钥匙，3：归还钥匙，4：钥匙出库）
                if (!GeneralUtils.isNullOrZeroLenght(model.getOptType())) {
                    if (model.getOptType().equals("1")) {
                        applyTypeTextView.setText("(借钥匙)");
                    } else if (model.getOptType().equals("2")) {
                        applyTypeTextView.setText("(取消借钥匙)");
                    } else if (model.getOptType().equals("3")) {
                        applyTypeTextView.setText("(归还钥匙)");
                    } else if (model.getOptType().equals("4")) {
                        applyTypeTextView.setText("(钥匙出库)");
                    } else {
                        applyTypeTextView.setText("");
                    }
                } else {
                    applyTypeTextView.setText("");
                }
            } else if (model.getBusiType().equals("1")) {
                applyTypeTextView.setText("(借钥匙特批)");
            } else if (model.getBusiType().equals("2")) {
                applyTypeTextView.setText("(借钥匙延期)");
            } else {
                applyTypeTextView.setText("");
            }
        } else {
            applyTypeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getStatusName())) {
            applyStatusTextView.setText(model.getStatusName());
        } else {
            applyStatusTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getUnitName())) {
            unitNameTextView.setText(model.getUnitName());
        } else {
            unitNameTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getBrandName())) {
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(model.getBrandName());
        } else {
            brandNameTextView.setVisibility(View.GONE);
        }

        // Joins the Zong, Fen and Zhi names with "-", skipping missing parts; with only Fen "A"
        // and Zhi "B" present the result is "-A-B", since the dash is added even when nothing
        // precedes it.
        String bankName = "";
        if (!GeneralUtils.isNullOrZeroLenght(model.getBankNameZong())) {
            bankName = model.getBankNameZong();
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getBankNameFen())) {
            bankName = bankName.concat("-").concat(model.getBankNameFen());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getBankNameZhi())) {
            bankName = bankName.concat("-").concat(model.getBankNameZhi());
        }
        bankNameTextView.setText(bankName);

        // Example: total "100", used "40", enable "60" gives "总/已用/可用:100/40/60"; a missing part
        // drops its segment, so without used it reads "100/60" and positions shift.
        String limit = "";
        if (!GeneralUtils.isNullOrZeroLenght(model.getTotalLimit())) {
            limit = model.getTotalLimit();
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getUsedLimit())) {
            limit = limit.concat("/").concat(model.getUsedLimit());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getEnableLimit())) {
            limit = limit.concat("/").concat(model.getEnableLimit());
        }
        limitDesTextView.setText("总/已用/可用:".concat(limit));

        // The label prefix is always shown; the value is appended only when present.
        if (!GeneralUtils.isNullOrZeroLenght(model.getReturnTime())) {
            returnTimeTextView.setText("归还时间:".concat(model.getReturnTime()));
        } else {
            returnTimeTextView.setText("归还时间:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getMoney())) {
            billMoneyTextView.setText("单据总金额:".concat(model.getMoney()));
        } else {
            billMoneyTextView.setText("单据总金额:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getNum())) {
            billNumTextView.setText("单据总数量:".concat(model.getNum()));
        } else {
            billNumTextView.setText("单据总数量:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getRemark())){
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(model.getRemark());
        }else {
            remarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list is stored, but the count label and adapter keep whatever they showed before.
     */
    public void setApprKeyDataArr(List<CJ_ApplyDetailVehiModel> apprKeyDataArr) {
        this.apprKeyDataArr = apprKeyDataArr;

        if (apprKeyDataArr.size() > 0) {
            vehiNumTextView.setText("审批车辆(" + apprKeyDataArr.size() + ")");

            apprKeyAdapter.setVehicleDataList(apprKeyDataArr);
            apprKeyAdapter.notifyDataSetChanged();
        }
    }

    private void apprKey_fileButtonClick(){
        // Needs the list row loaded and carrying an id; otherwise only a toast is shown.
        if (apprKeyModel != null && !GeneralUtils.isNullOrZeroLenght(apprKeyModel.getId())){
            Intent intent = new Intent();
            intent.setClass(this, ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId, apprKeyModel.getId());
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);
        }else {
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    private void apprKey_approveHisButtonClick(){
        // Needs the list row's instanceId; until the list request has filled apprKeyModel this
        // shows the toast.
        if (apprKeyModel != null && !GeneralUtils.isNullOrZeroLenght(apprKeyModel.getInstanceId())){
            Intent intent = new Intent();
            intent.setClass(this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId, apprKeyModel.getInstanceId());
            startActivity(intent);
        }else {
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
        public void onBackPressed() {
            super.onBackPressed();

            System.out.println("按下了back键  onBackPressed");
        }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");

            // The back key closes the screen through AppManager, as the nav back button does,
            // without passing the key to super.
            AppManager.getInstance().finishActivity(this);

            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("执行 onDestroy()");
    }
}
