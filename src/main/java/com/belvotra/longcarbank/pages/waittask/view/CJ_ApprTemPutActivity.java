/*
 * Shows one pending approval item of a single business type and lets the user open its
 * attachments, its approval history or the processing screen. onCreate reads a
 * CJ_WaitTaskDetailModel from the launching Intent, sets up the navigation bar, finds the views
 * and then starts a list request. The first row of that response fills the header fields, becomes
 * the shared apprTemPutModel and supplies the id for a second request whose rows feed the vehicle
 * list. The file and history buttons read apprTemPutModel, so they only open other screens after
 * the first response has arrived. setApprTemPutModel also copies a shop id into the task model,
 * which the right-hand button later forwards to CJ_ApprDoProcActivity.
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
import com.belvotra.longcarbank.pages.waittask.model.CJ_ReturnCertApplyListModel;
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

public class CJ_ApprTemPutActivity extends AppCompatActivity {

    /**
     * Read from the Intent extras under "WaitTaskDetailModel"; setApprTemPutModel writes ptlShopId
     * into this same object, so what the deal button forwards depends on whether the list response
     * has already been applied.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;
    /**
     * Stays null until the list request returns at least one row; both attachment and history
     * handlers test for null before using it.
     */
    private CJ_ReturnCertApplyListModel apprTemPutModel;
    private TextView applyCodeTextView;
    private TextView applyTypeTextView;
    private TextView applyStatusTextView;
    private TextView unitNameTextView;
    private TextView brandNameTextView;
    private TextView bankNameTextView;
    private TextView limitDesTextView;
    private TextView planRelTimeTextView;
    private TextView billMoneyTextView;
    private TextView billNumTextView;
    private TextView remarkTextView;
    private Button fileButton;
    private Button approveHisButton;
    private TextView vehiNumTextView;
    private NoSwipeListView apprTemPutListView;
    /**
     * Assigned only from the vehicle detail response and handed to the adapter when non-empty.
     */
    private List<CJ_ApplyDetailVehiModel> apprTemPutDataArr;
    private CJ_ApplyDetailVehiAdapter apprTemPutAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprtemput);

        // Assumes the extras and the parcelable are present; without them the getBusiName call
        // below fails.
        this.waitTaskDetailModel = getIntent().getExtras().getParcelable("WaitTaskDetailModel");

        TextView nav_titleTextView = (TextView) findViewById(R.id.textView_navTitle);
        nav_titleTextView.setText(waitTaskDetailModel.getBusiName());

        // Registers with AppManager so the nav back button and the back key can finish this screen
        // through the same manager.
        AppManager.getInstance().addActivity(this);
        View backButton = findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprTemPutActivity.this);
            }
        });

        Button nav_rightButton = (Button) findViewById(R.id.button_navRight);
        nav_rightButton.setText("处理");
        nav_rightButton.setTextColor(this.getResources().getColor(R.color.bg_blue_1));
        nav_rightButton.setVisibility(View.VISIBLE);
        nav_rightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprTemPut_dealButtonClick();
            }
        });

        // Views must be looked up before the request starts, because the response callbacks write
        // straight into these fields.
        this._initWithConfigApprTemPutView();
        this._reloadWithApprTemPutData();
    }

    //Action
    private void apprTemPut_dealButtonClick() {
        Intent intent = new Intent();
        intent.setClass(this, CJ_ApprDoProcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", this.waitTaskDetailModel);
        // The relative endpoint path is passed under DishConstant.ApprDoProUrl together with the
        // task model, so the processing screen receives both from this activity.
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprTmpPut/doProc.action");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void _initWithConfigApprTemPutView() {
        this.applyCodeTextView = (TextView) findViewById(R.id.textView_apprTemPut_applyCode);
        this.applyTypeTextView = (TextView) findViewById(R.id.textView_apprTemPut_applyType);
        this.applyStatusTextView = (TextView) findViewById(R.id.textView_apprTemPut_applyStatus);
        this.unitNameTextView = (TextView) findViewById(R.id.textView_apprTemPut_unitName);
        this.brandNameTextView = (TextView) findViewById(R.id.textView_apprTemPut_brandName);
        this.bankNameTextView = (TextView) findViewById(R.id.textView_apprTemPut_bankName);
        this.limitDesTextView = (TextView) findViewById(R.id.textView_apprTemPut_limitDes);
        this.planRelTimeTextView = (TextView) findViewById(R.id.textView_apprTemPut_planRelTime);
        this.billMoneyTextView = (TextView) findViewById(R.id.textView_apprTemPut_billMoney);
        this.billNumTextView = (TextView) findViewById(R.id.textView_apprTemPut_billNum);
        this.remarkTextView = (TextView) findViewById(R.id.textView_apprTemPut_applyRemark);

        this.fileButton  = (Button) findViewById(R.id.button_apprTemPut_file);
        this.fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                CJ_ApprTemPutActivity.this.apprTemPut_fileButtonClick();
            }
        });
        this.approveHisButton = (Button) findViewById(R.id.button_apprTemPut_approveHistory);
        this.approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                CJ_ApprTemPutActivity.this.apprTemPut_approveHisButtonClick();
            }
        });

        this.vehiNumTextView = (TextView) findViewById(R.id.textView_apprTemPut_vehiNum);
        this.apprTemPutListView = (NoSwipeListView) findViewById(R.id.listview_apprTemPut);
        // The list shows whatever the adapter holds until setApprTemPutDataArr hands it rows from
        // the detail response.
        this.apprTemPutAdapter = new CJ_ApplyDetailVehiAdapter(2, this, R.layout.item_applydetail_vehiclecell, 4);
        this.apprTemPutListView.setAdapter(this.apprTemPutAdapter);
    }

    private void _reloadWithApprTemPutData() {
        ITRequestResult resultCallBack = new ITRequestResult() {
            @Override
            public void onSuccessful(String data, String bodyResult) {
                  // The whole payload is parsed as a map and only its "rows" entry is used; a
                  // missing entry or an empty list does nothing, so the header stays blank, the
                  // detail request is never sent and both buttons keep showing their toast.
                  HashMap hashMap = FastJsonHelper.getJsonToBean(data, HashMap.class);
                  Object rows = hashMap.get("rows");
                  if (rows != null) {
                      List<CJ_ReturnCertApplyListModel> tempArr = FastJsonHelper.getJsonObjectToList(rows, CJ_ReturnCertApplyListModel.class);
                      // Only the first row is used; any further rows in the response are ignored.
                      if (tempArr.size() > 0) {
                          CJ_ReturnCertApplyListModel tempModel = tempArr.get(0);
                          // The header is filled first, then the row's id is used to fetch the
                          // vehicles, so the second request always follows a populated
                          // apprTemPutModel.
                          CJ_ApprTemPutActivity.this.setApprTemPutModel(tempModel);
                          CJ_ApprTemPutActivity.this.apprTemPut_reloadDetailData(tempModel);
                      }
                  }
            }
            @Override
            public void onError(int errorId, String message, String bodyResult) {
                // Server-reported errors and transport failures are both shown as a short toast
                // with no retry.
                Toast.makeText(CJ_ApprTemPutActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(CJ_ApprTemPutActivity.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        // Keyed by the task's apprId; the two "1" arguments are passed through to the request
        // unchanged.
        ApprTaskReqObject.reloadTemPutApplyListReqUrl(this, resultCallBack, this.waitTaskDetailModel.getApprId(), "1", "1");
    }

    private void apprTemPut_reloadDetailData(CJ_ReturnCertApplyListModel tempModel) {
        ITRequestResult resultCallBack = new ITRequestResult() {
            @Override
            public void onSuccessful(String data, String bodyResult) {
                // The parsed vehicle list is handed to setApprTemPutDataArr, which ignores it when
                // it is empty.
                CJ_ApprTemPutActivity.this.setApprTemPutDataArr(FastJsonHelper.getJsonToList(data, CJ_ApplyDetailVehiModel.class));
            }

            @Override
            public void onError(int errorId, String message, String bodyResult) {
                Toast.makeText(CJ_ApprTemPutActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(CJ_ApprTemPutActivity.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The second request uses the id of the row chosen in the list response, with a fixed "-1"
        // argument.
        ApprTaskReqObject.reloadTemPutApplyDetailDataReqUrl(this, resultCallBack, tempModel.getId(), "-1");
    }

    public void setApprTemPutModel(CJ_ReturnCertApplyListModel apprTemPutModel) {
        this.apprTemPutModel = apprTemPutModel;

        // Copying ptlShopId into the task model lets the processing screen, opened later with that
        // model, receive the shop id of this record.
        if (this.apprTemPutModel != null && this.waitTaskDetailModel != null) {
            this.waitTaskDetailModel.setPtlShopId(this.apprTemPutModel.getPtlShopId());
        }

        // Every text field is either set or explicitly cleared, so a view never keeps text left
        // over from an earlier call.
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getRecCode())) {
            this.applyCodeTextView.setText(apprTemPutModel.getRecCode());
        }else {
            this.applyCodeTextView.setText("");
        }

        // busiType "0" defers to optType, where "1" and "2" each get a fixed label; busiType "1"
        // and "2" get their own labels; any other value, null or empty, clears the field. For
        // example busiType "0" with optType "3" leaves the type label empty.
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getBusiType())) {
            if (apprTemPutModel.getBusiType().equals("0")) {
                if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getOptType())) {
                    if (apprTemPutModel.getOptType().equals("1")) {
                        this.applyTypeTextView.setText("(临时放货)");
                    }else if (apprTemPutModel.getOptType().equals("2")) {
                        this.applyTypeTextView.setText("(取消临时放货)");
                    }else {
                        this.applyTypeTextView.setText("");
                    }
                }else {
                    this.applyTypeTextView.setText("");
                }
            }else if (apprTemPutModel.getBusiType().equals("1")) {
                this.applyTypeTextView.setText("(临时放货特批)");
            }else if (apprTemPutModel.getBusiType().equals("2")) {
                this.applyTypeTextView.setText("(临时放货延期)");
            }else {
                this.applyTypeTextView.setText("");
            }
        }else {
            this.applyTypeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getStatusName())) {
            this.applyStatusTextView.setText(apprTemPutModel.getStatusName());
        }else {
            this.applyStatusTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getUnitName())) {
            this.unitNameTextView.setText(apprTemPutModel.getUnitName());
        }else {
            this.unitNameTextView.setText("");
        }

        // Brand and remark are hidden with GONE when empty instead of showing a blank line.
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getBrandName())) {
            this.brandNameTextView.setVisibility(View.VISIBLE);
            this.brandNameTextView.setText(apprTemPutModel.getBrandName());
        }else {
            this.brandNameTextView.setVisibility(View.GONE);
        }

        // Bank levels are joined with "-" in the order Zong, Fen, Zhi, skipping empty ones. Zong
        // "A", Fen "B", Zhi empty gives "A-B"; Zong empty with Fen "B" gives "-B", since the
        // separator is added before each later part.
        String bankNameDes = "";
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getBankNameZong())) {
            bankNameDes = apprTemPutModel.getBankNameZong();
        }
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getBankNameFen())) {
            bankNameDes = bankNameDes.concat("-").concat(apprTemPutModel.getBankNameFen());
        }
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getBankNameZhi())) {
            bankNameDes = bankNameDes.concat("-").concat(apprTemPutModel.getBankNameZhi());
        }
        this.bankNameTextView.setText(bankNameDes);

        // Limits are joined with "/" and skipped when empty, so total "100", used empty, enable
        // "40" yields "100/40" and the label's three slots no longer line up with the values.
        String limitSum = "";
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getTotalLimit())) {
            limitSum =  apprTemPutModel.getTotalLimit();
        }
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getUsedLimit())) {
            limitSum =  limitSum.concat("/").concat(apprTemPutModel.getUsedLimit());
        }
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getEnableLimit())) {
            limitSum =  limitSum.concat("/").concat(apprTemPutModel.getEnableLimit());
        }
        // The prefix label is always shown, even when all three limits are empty.
        this.limitDesTextView.setText("总/已用/可用:".concat(limitSum));

        // Like the two fields after it, the prefix stays and only the value is dropped when it is
        // empty.
        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getPlanRelTime())) {
            this.planRelTimeTextView.setText("预计赎车时间:".concat(apprTemPutModel.getPlanRelTime()));
        }else {
            this.planRelTimeTextView.setText("预计赎车时间:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getBorrowCredit())) {
            this.billMoneyTextView.setText("单据总金额:".concat(apprTemPutModel.getBorrowCredit()));
        }else {
            this.billMoneyTextView.setText("单据总金额:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getNum())) {
            this.billNumTextView.setText("单据总数量:".concat(apprTemPutModel.getNum()));
        }else {
            this.billNumTextView.setText("单据总数量:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprTemPutModel.getRemark())) {
            this.remarkTextView.setVisibility(View.VISIBLE);
            this.remarkTextView.setText(apprTemPutModel.getRemark());
        }else {
            this.remarkTextView.setVisibility(View.GONE);
        }
    }

    public void setApprTemPutDataArr(List<CJ_ApplyDetailVehiModel> apprTemPutDataArr) {
        this.apprTemPutDataArr = apprTemPutDataArr;

        // An empty list leaves the count label and adapter untouched, so rows set earlier would
        // stay visible.
        if (this.apprTemPutDataArr.size() > 0) {
            // For five vehicles the heading ends in "(5)".
            this.vehiNumTextView.setText("审批车辆(" + this.apprTemPutDataArr.size() + ")");
            this.apprTemPutAdapter.setVehicleDataList(this.apprTemPutDataArr);
            this.apprTemPutAdapter.notifyDataSetChanged();
        }
    }

    private void apprTemPut_fileButtonClick() {
        // Requires that the list response has arrived and that its row carries a non-empty id;
        // otherwise only a toast is shown.
        if (this.apprTemPutModel != null && !GeneralUtils.isNullOrZeroLenght(this.apprTemPutModel.getId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId, this.apprTemPutModel.getId());
            // Busi type and shop id are sent as empty strings and the add-tag flag as "2", all
            // fixed for this screen.
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);
        }else {
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    private void apprTemPut_approveHisButtonClick() {
        // The history screen is keyed by the record's instanceId, so it opens only once the list
        // response supplied one.
        if (this.apprTemPutModel != null && !GeneralUtils.isNullOrZeroLenght(this.apprTemPutModel.getInstanceId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId, this.apprTemPutModel.getInstanceId());
            startActivity(intent);
        }else {
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    //生命周期函数
    @Override
    public void onBackPressed() {
        // Calls through to the default back handling and then only logs.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through AppManager without calling super, so the
        // default back handling is not started from this method.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs after the default teardown; no requests or listeners are released here.
        System.out.println("执行 onDestroy()");
    }
}
