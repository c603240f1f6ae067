/*
 * Shows the details of one vehicle-move approval task, read-only, and lets the user open the
 * processing screen, the attachments or the approval history for it. onCreate reads the task model
 * from the launching Intent, sets up the navigation bar, binds the views and then starts two
 * chained network requests. The first request fetches the move application for the task's approval
 * id. Its first row fills the header fields and becomes apprMoveModel. That row's id then drives
 * the second request, whose vehicle list fills the adapter. The attachment and history buttons
 * only work once apprMoveModel has been set by that first response.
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
import com.belvotra.longcarbank.pages.waittask.model.CJ_MoveApplyListModel;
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
import java.util.Map;

public class CJ_ApprMoveActivity extends AppCompatActivity {

    /**
     * Task passed in by the launching screen; it supplies the navigation title and the approval id
     * for the first request, and is forwarded unchanged to the processing screen.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;

    private TextView applyCodeTextView;
    private TextView applyTypeTextView;
    private TextView purposeTextView;
    private TextView applyStatusTextView;
    private TextView unitNameTextView;
    private TextView brandNameTextView;
    private TextView bankNameTextView;
    private TextView currentWarehTextView;
    private TextView objectiveWarehTextView;
    private TextView limitDesTextView;
    private TextView moveBackTimeTextView;
    private TextView billMoneyTextView;
    private TextView billNumTextView;
    private TextView remarkTextView;

    private Button fileButton;
    private Button approveHisButton;

    private TextView vehiNumTextView;
    private NoSwipeListView apprMoveListView;
    /**
     * Adapter starts empty and only receives rows in setApprMoveDataArr, after both requests have
     * succeeded.
     */
    private CJ_ApplyDetailVehiAdapter apprMoveAdapter;
    private List<CJ_ApplyDetailVehiModel> apprMoveDataArr;
    /**
     * Stays null until the first request returns at least one row; the file and history click
     * handlers check for null before using it.
     */
    private CJ_MoveApplyListModel apprMoveModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprmove);

        ////////////////////接受传值与解析//////////////////////
        Bundle bundle = this.getIntent().getExtras();
        // Precondition: the caller must put a Parcelable under the key "WaitTaskDetailModel",
        // because the title, the first request and the processing screen all read this field.
        waitTaskDetailModel = bundle.getParcelable("WaitTaskDetailModel");

        TextView headTitle = (TextView) findViewById(R.id.textView_navTitle);
        headTitle.setText(waitTaskDetailModel.getBusiName());
        // Registering with AppManager lets the back button, the back key and other code finish
        // this screen through the same manager.
        AppManager.getInstance().addActivity(this);
        View backButton = findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprMoveActivity.this);
            }
        });

        // The shared navigation bar's right button is relabelled and shown here as the entry point
        // to processing the task.
        Button dealButton = (Button) findViewById(R.id.button_navRight);
        dealButton.setText("处理");
        dealButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        dealButton.setVisibility(View.VISIBLE);
        dealButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprMove_dealButtonClick();
            }
        });

        // Views must be bound before the reload starts, because the request callbacks write
        // straight into these TextViews and the adapter.
        _initWithConfigApprMoveView();
        _reloadWithApprMoveData();
    }

    /**
     * Sends the same task model plus this screen's doProc action path under
     * DishConstant.ApprDoProUrl, so the processing screen posts to the move-approval endpoint.
     */
    private void apprMove_dealButtonClick() {

        Intent intent = new Intent();
        intent.setClass(this, CJ_ApprDoProcActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprMove/doProc.action");
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void _initWithConfigApprMoveView() {

        applyCodeTextView = (TextView) findViewById(R.id.textView_apprMove_applyCode);
        applyTypeTextView = (TextView) findViewById(R.id.textView_apprMove_applyType);
        purposeTextView = (TextView) findViewById(R.id.textView_apprMove_purpose);
        applyStatusTextView = (TextView) findViewById(R.id.textView_apprMove_applyStatus);
        unitNameTextView = (TextView) findViewById(R.id.textView_apprMove_unitName);
        brandNameTextView = (TextView) findViewById(R.id.textView_apprMove_brandName);
        bankNameTextView = (TextView) findViewById(R.id.textView_apprMove_bankName);

        currentWarehTextView = (TextView) findViewById(R.id.textView_apprMove_currentWareh);
        objectiveWarehTextView = (TextView) findViewById(R.id.textView_apprMove_objectiveWareh);
        limitDesTextView = (TextView) findViewById(R.id.textView_apprMove_limitDes);

        moveBackTimeTextView = (TextView) findViewById(R.id.textView_apprMove_moveBackTime);
        billMoneyTextView = (TextView) findViewById(R.id.textView_apprMove_billMoney);
        billNumTextView = (TextView) findViewById(R.id.textView_apprMove_billNum);
        remarkTextView = (TextView) findViewById(R.id.textView_apprMove_applyRemark);

        fileButton = (Button) findViewById(R.id.button_apprMove_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprMove_fileButtonClick();
            }
        });

        approveHisButton = (Button) findViewById(R.id.button_apprMove_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprMove_approveHisButtonClick();
            }
        });

        vehiNumTextView = (TextView) findViewById(R.id.textView_apprMove_vehiNum);

        apprMoveListView = (NoSwipeListView) findViewById(R.id.listview_apprMove);
        // The ListView is wired to an empty adapter now, so later data only needs
        // setVehicleDataList plus notifyDataSetChanged.
        apprMoveAdapter = new CJ_ApplyDetailVehiAdapter(2, CJ_ApprMoveActivity.this, R.layout.item_applydetail_vehiclecell, 7);
        apprMoveListView.setAdapter(apprMoveAdapter);

    }

    /**
     * First of two chained requests: it looks up the move application by the task's approval id,
     * passing the fixed arguments "1" and "1".
     */
    private void _reloadWithApprMoveData() {

        ApprTaskReqObject.reloadMoveApplyListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String data, String bodyResult) {
                // The response body is parsed as a generic map, and the application records are
                // read from its "rows" entry.
                Map<String, Object> map = FastJsonHelper.getJsonToBean(data, HashMap.class);
                Object objData = map.get("rows");
                if (objData != null) {
                    List<CJ_MoveApplyListModel> list = FastJsonHelper.getJsonObjectToList(objData, CJ_MoveApplyListModel.class);
                    // Only the first row is used. With zero rows, or no "rows" key, nothing is
                    // shown, no detail request is made and apprMoveModel stays null.
                    if (list.size() > 0) {
                        CJ_MoveApplyListModel tempModel = list.get(0);
                        setApprMoveModel(tempModel);
                        // The vehicle list depends on the row id, so the detail request can only
                        // start from inside this success callback.
                        apprMove_reloadDetailData(tempModel);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg, String bodyResult) {
                // onError shows the server message, while onFailure shows the failure message it
                // receives.
                Toast.makeText(CJ_ApprMoveActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(CJ_ApprMoveActivity.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, waitTaskDetailModel.getApprId(), "1", "1");
    }

    /**
     * Second request: it fetches the vehicles of the chosen application by its id and parses the
     * response data directly as a list of vehicle models.
     */
    private void apprMove_reloadDetailData(CJ_MoveApplyListModel model) {
        ApprTaskReqObject.reloadMoveApplyDetailDataReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String data, String bodyResult) {
                setApprMoveDataArr(FastJsonHelper.getJsonToList(data, CJ_ApplyDetailVehiModel.class));
            }

            @Override
            public void onError(int errorCode, String msg, String bodyResult) {
                Toast.makeText(CJ_ApprMoveActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(CJ_ApprMoveActivity.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, model.getId());
    }

    /**
     * Fills every header view from the model. Empty or null fields are set to blank text or hidden
     * rather than skipped, so no view keeps text left over from an earlier value.
     */
    public void setApprMoveModel(CJ_MoveApplyListModel model) {

        this.apprMoveModel = model;

        if (!GeneralUtils.isNullOrZeroLenght(model.getRecCode())) {
            applyCodeTextView.setText(model.getRecCode());
        } else {
            applyCodeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getBusiType())) {
            // For busiType "0" the label depends on optType: for example, optType "3" gives
            // "(移回)", and any other optType gives blank. busiType "1" and "2" ignore optType, and
            // any other busiType gives blank.
            if (model.getBusiType().equals("0")) {
                if (model.getOptType().equals("1")) {
                    applyTypeTextView.setText("(移动)");
                } else if (model.getOptType().equals("2")) {
                    applyTypeTextView.setText("(取消移动)");
                } else if (model.getOptType().equals("3")) {
                    applyTypeTextView.setText("(移回)");
                } else {
                    applyTypeTextView.setText("");
                }
            } else if (model.getBusiType().equals("1")) {
                applyTypeTextView.setText("(移动特批)");
            } else if (model.getBusiType().equals("2")) {
                applyTypeTextView.setText("(移动延期)");
            } else {
                applyTypeTextView.setText("");
            }
        } else {
            applyTypeTextView.setText("");
        }

        // Purpose codes "1" to "3" map to fixed labels; any other code, or an empty one, shows
        // blank.
        if (!GeneralUtils.isNullOrZeroLenght(model.getPurpose())) {
            if (model.getPurpose().equals("1")) {
                purposeTextView.setText("存放");
            } else if (model.getPurpose().equals("2")) {
                purposeTextView.setText("销售");
            } else if (model.getPurpose().equals("3")) {
                purposeTextView.setText("车展");
            } else {
                purposeTextView.setText("");
            }
        } else {
            purposeTextView.setText("");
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

        // The brand and the remark are hidden with GONE when empty, while the other fields stay
        // visible with blank text.
        if (!GeneralUtils.isNullOrZeroLenght(model.getBrandName())) {
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(model.getBrandName());
        } else {
            brandNameTextView.setVisibility(View.GONE);
        }

        // The bank name joins up to three levels with "-". For example, head "A" and sub-branch
        // "C" with no branch give "A-C", and only branch "B" gives "-B", because the separator is
        // added before each later level.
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

        // The label prefix is always shown; the warehouse name is appended only when present. The
        // same pattern is used for the target warehouse, the return time, the amount and the count
        // below.
        if (!GeneralUtils.isNullOrZeroLenght(model.getWarehCurName())) {
            currentWarehTextView.setText("当前库房:".concat(model.getWarehCurName()));
        } else {
            currentWarehTextView.setText("当前库房:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getWarehDestName())) {
            objectiveWarehTextView.setText("目的库房:".concat(model.getWarehDestName()));
        } else {
            objectiveWarehTextView.setText("目的库房:");
        }

        // The limits are joined with "/" in the order total, used, available. For example, "100",
        // "40" and "60" give "100/40/60". If used is missing, the result is "100/60", so positions
        // no longer match the labels.
        String limitDesStr = "";
        if (!GeneralUtils.isNullOrZeroLenght(model.getTotalLimit())) {
            limitDesStr = model.getTotalLimit();
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getUsedLimit())) {
            limitDesStr = limitDesStr.concat("/").concat(model.getUsedLimit());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getEnableLimit())) {
            limitDesStr = limitDesStr.concat("/").concat(model.getEnableLimit());
        }
        limitDesTextView.setText("总/已用/可用:".concat(limitDesStr));

        if (!GeneralUtils.isNullOrZeroLenght(model.getBackTimePlan())) {
            moveBackTimeTextView.setText("预计移回时间:".concat(model.getBackTimePlan()));
        } else {
            moveBackTimeTextView.setText("预计移回时间:");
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

        if (!GeneralUtils.isNullOrZeroLenght(model.getRemark())) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(model.getRemark());
        } else {
            remarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The list is stored as given. An empty list leaves the count label and the adapter untouched,
     * so the list stays empty and the label keeps its layout text.
     */
    public void setApprMoveDataArr(List<CJ_ApplyDetailVehiModel> array) {

        this.apprMoveDataArr = array;
        if (array.size() > 0) {
            // The header shows the vehicle count, for example three vehicles give "审批车辆(3)".
            vehiNumTextView.setText("审批车辆(" + array.size() + ")");
            apprMoveAdapter.setVehicleDataList(array);
            apprMoveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires the application record from the first request and a non-empty id; otherwise a toast
     * is shown instead of navigating.
     */
    private void apprMove_fileButtonClick() {
        if (apprMoveModel != null && !GeneralUtils.isNullOrZeroLenght(apprMoveModel.getId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId, apprMoveModel.getId());
            // The business type and shop id are sent empty, and FileIsShowAddTag is sent as "2"
            // for this read-only view of the attachments.
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);
        } else {
            Toast.makeText(CJ_ApprMoveActivity.this.getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * History is looked up by the workflow instance id, not the record id, so it needs its own
     * emptiness check.
     */
    private void apprMove_approveHisButtonClick() {
        if (apprMoveModel != null && !GeneralUtils.isNullOrZeroLenght(apprMoveModel.getInstanceId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId, apprMoveModel.getInstanceId());
            startActivity(intent);
        } else {
            Toast.makeText(CJ_ApprMoveActivity.this.getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the log line only records that this path was taken.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is intercepted and the screen is finished through AppManager, which keeps
        // its activity list in step. Every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) //监控/拦截/屏蔽返回键
        {
            System.out.println("按下了back键  onKeyDown()");

            AppManager.getInstance().finishActivity(this);

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only adds a log line after the default teardown.
     */
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
