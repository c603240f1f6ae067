/*
 * Shows one receipt approval task and lets the user open its attachments, its approval history or
 * the processing screen. The task model arrives in the launching intent and gives the title and
 * the approval id. Two requests run in a chain: the first fetches the application's header record
 * by approval id, and only after it succeeds does a second one fetch that record's vehicle rows by
 * the header's id. Views must be bound before the first request starts, because both callbacks
 * write straight into the view fields. The header record is kept in a field, and the attachment
 * and history buttons read their ids from it.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//非主库接车审批
public class CJ_ApprReceiptsOtherActivity extends AppCompatActivity {

    /**
     * Read from the intent extras in onCreate. It supplies the navigation title and the approval
     * id for the header request, and it is forwarded unchanged to the processing screen.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;
    private TextView applyCodeTextView;//单据编号
    private TextView applyTypeTextView;
    private TextView applyStatusTextView;
    private TextView unitNameTextView;
    private TextView brandNameTextView;
    private TextView bankNameTextView;
    private TextView billMoneyTextView;
    private TextView billNumTextView;
    private TextView remarkTextView;
    private Button fileButton;
    private Button approveHisButton;
    private TextView vehiNumTextView;//vehiListView 上的 vehicle数量 （单据车辆数量）
    private NoSwipeListView apprReceiptsOtherListView;
    private CJ_ApplyDetailVehiAdapter apprReceiptsOtherAdapter;
    /**
     * Stays null until the header request returns a non-empty rows list. The attachment and
     * history handlers check for null before they use it.
     */
    private CJ_MoveApplyListModel apprReceiptsOtherModel;//审批首页列表单据对应的基本信息
    /**
     * Holds the last list passed to setApprReceiptsOtherDataArr, which is also the list handed to
     * the adapter.
     */
    private List<CJ_ApplyDetailVehiModel> apprReceiptsOtherDataArr;//单据的车辆数组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprreceiptsother);
        // getExtras returns null when the intent carries no extras, and a missing
        // "WaitTaskDetailModel" entry leaves the model null. In both cases onCreate fails when the
        // title is set, so callers must put this parcelable in the extras.
        Bundle bundle = CJ_ApprReceiptsOtherActivity.this.getIntent().getExtras();
        waitTaskDetailModel = bundle.getParcelable("WaitTaskDetailModel");

        TextView navTitleTextView = (TextView) findViewById(R.id.textView_navTitle);
        navTitleTextView.setText(waitTaskDetailModel.getBusiName());

        //导航返回
        AppManager.getInstance().addActivity(this);
        // The screen was just registered with AppManager, and both the nav back button and the
        // hardware back key close it through AppManager.finishActivity.
        View navBackBtn = findViewById(R.id.button_navBack);
        navBackBtn.setVisibility(View.VISIBLE);
        navBackBtn.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprReceiptsOtherActivity.this);
            }
        });
        /*导航右侧处理按钮*/
        Button navRightButton = (Button) findViewById(R.id.button_navRight);
        navRightButton.setText("处理");
        navRightButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        navRightButton.setVisibility(View.VISIBLE);
        navRightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprReceiptsOther_dealButtonClick();
            }
        });


        // Keep this order. The reload callbacks call the setters, which use the view fields, so
        // loading before binding would dereference null views.
        _initWithConfigApprReceiptsOtherView();
        _reloadWithApprReceiptsOtherData();
    }

    /*处理按钮点击*/
    private void apprReceiptsOther_dealButtonClick() {

        Intent intent = new Intent();
        intent.setClass(CJ_ApprReceiptsOtherActivity.this, CJ_ApprDoProcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
        // This relative action path for this approval type travels to the processing screen with
        // the task model, under the ApprDoProUrl key.
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprReceiptsOther/doProc.action");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /*初始化view*/
    private void _initWithConfigApprReceiptsOtherView() {
        applyCodeTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_applyCode);
        applyTypeTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_applyType);
        applyStatusTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_applyStatus);
        unitNameTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_unitName);
        brandNameTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_brandName);
        bankNameTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_bankName);
        billMoneyTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_billMoney);
        billNumTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_billNum);
        remarkTextView = (TextView) findViewById(R.id.textView_apprReceiptsOther_applyRemark);
        fileButton = (Button) findViewById(R.id.button_apprReceiptsOther_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprReceiptsOther_fileButtonClick();
            }
        });
        approveHisButton = (Button) findViewById(R.id.button_apprReceiptsOther_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprReceiptsOther_approveHisButtonClick();
            }
        });
        vehiNumTextView = (TextView)findViewById(R.id.textView_apprReceiptsOther_vehiNum);

        /*vehici listview*/
        apprReceiptsOtherListView = (NoSwipeListView) findViewById(R.id.listview_apprReceiptsOther);
        // The vehicle list stays empty until the detail request delivers rows to
        // setApprReceiptsOtherDataArr.
        apprReceiptsOtherAdapter = new CJ_ApplyDetailVehiAdapter(2,CJ_ApprReceiptsOtherActivity.this, R.layout.item_applydetail_vehiclecell, 10);
        apprReceiptsOtherListView.setAdapter(apprReceiptsOtherAdapter);
    }

    /*reload 上面界面基础数据*/
    private void _reloadWithApprReceiptsOtherData() {
        // Only the first element of "rows" is used. With one header row, the views are filled and
        // that row's id starts the vehicle request. If "rows" is missing or empty, nothing
        // happens: the header stays blank, no vehicles load, and both detail buttons show their
        // failure toasts.
        ApprTaskReqObject.reloadReceiptsOtherApplyListReqUrl(CJ_ApprReceiptsOtherActivity.this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                Map<String, Object> dataMapModel = FastJsonHelper.getJsonToBean(result, HashMap.class);
                Object rowsJsonArray = dataMapModel.get("rows");
                if (rowsJsonArray != null) {
                    // The rows object is converted into header models, and the result is cast to
                    // ArrayList without a check.
                    ArrayList<CJ_MoveApplyListModel> listModels = (ArrayList<CJ_MoveApplyListModel>) FastJsonHelper.getJsonObjectToList(rowsJsonArray, CJ_MoveApplyListModel.class);
                    if (listModels.size() > 0) {
                        CJ_MoveApplyListModel applyListModel = listModels.get(0);
                        setApprReceiptsOtherModel(applyListModel);
                        // The vehicle request starts only here, so it never runs unless the header
                        // request succeeded with at least one row.
                        apprReceiptsOther_reloadDetailData(applyListModel);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                // Errors and failures only show the message as a short toast. Nothing retries, and
                // the screen keeps whatever it already shows.
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, "1", "1", waitTaskDetailModel.getApprId());
    }

    /*根据单据id，reload 该申请单下对应的车信息*/
    private void apprReceiptsOther_reloadDetailData(CJ_MoveApplyListModel applyListModel) {
        ApprTaskReqObject.reloadReceiptsOtherDetailDataReqUrl(CJ_ApprReceiptsOtherActivity.this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                Map<String, Object> dataMapModel = FastJsonHelper.getJsonToBean(result, HashMap.class);
                Object rowsJsonArray = dataMapModel.get("rows");
                if (rowsJsonArray != null) {
                    // A response without "rows" leaves the vehicle list and the count label
                    // unchanged.
                    setApprReceiptsOtherDataArr(FastJsonHelper.getJsonObjectToList(rowsJsonArray, CJ_ApplyDetailVehiModel.class));
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, "1", "10000", applyListModel.getId());
    }

    /*set ApprReceiptsOtherModel 更新上面界面基础数据展示*/
    public void setApprReceiptsOtherModel(CJ_MoveApplyListModel model) {
        this.apprReceiptsOtherModel = model;
        // Each text field falls back to an empty string, so a blank value clears the view instead
        // of leaving earlier text in it.
        if (!GeneralUtils.isNullOrZeroLenght(model.getRecCode())) {//单据编号
            applyCodeTextView.setText(model.getRecCode());
        } else {
            applyCodeTextView.setText("");
        }
        // The type label is fixed text and does not depend on the model.
        applyTypeTextView.setText("(非主库接车)");

        if (!GeneralUtils.isNullOrZeroLenght(model.getStatusName())) {//单据状态
            applyStatusTextView.setText(model.getStatusName());
        } else {
            applyStatusTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getPtlShopName())) {//单位名称
            unitNameTextView.setText(model.getPtlShopName());
        } else {
            unitNameTextView.setText("");
        }

        // Brand and remark are hidden when empty, whereas the other fields are cleared to an empty
        // string.
        if (!GeneralUtils.isNullOrZeroLenght(model.getBrandName())) {//品牌
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(model.getBrandName());
        } else {
            brandNameTextView.setVisibility(View.GONE);
        }

        // The bank parts are joined with hyphens, and empty parts are skipped. For example, head
        // office "A", branch empty and sub-branch "C" give "A-C". Head office empty with branch
        // "B" gives "-B", because the hyphen is added before each later part whether or not
        // bankNameStr is still empty.
        String bankNameStr = "";
        if (!GeneralUtils.isNullOrZeroLenght(model.getBankNameZong())) {
            bankNameStr = model.getBankNameZong();
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getBankNameFen())) {
            bankNameStr = bankNameStr.concat("-").concat(model.getBankNameFen());
        }
        if (!GeneralUtils.isNullOrZeroLenght(model.getBankNameZhi())) {
            bankNameStr = bankNameStr.concat("-").concat(model.getBankNameZhi());
        }
        bankNameTextView.setText(bankNameStr);//银行名称(总-分-支)

        // The amount string is appended as it is, with no formatting. For example, "500" shows as
        // "单据总金额:500", and an empty value leaves only the label.
        if (!GeneralUtils.isNullOrZeroLenght(model.getMoney())) {//单据总金额
            billMoneyTextView.setText("单据总金额:".concat(model.getMoney()));
        } else {
            billMoneyTextView.setText("单据总金额:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getNum())) {//单据总数量
            billNumTextView.setText("单据总数量:".concat(model.getNum()));
        } else {
            billNumTextView.setText("单据总数量:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(model.getRemark())) {//申请说明
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(model.getRemark());
        } else {
            remarkTextView.setVisibility(View.GONE);
        }
    }

    /*setApprReceiptsOtherDataArr 更新设置下面车辆数据展示*/
    public void setApprReceiptsOtherDataArr(List<CJ_ApplyDetailVehiModel> dataArr) {
        this.apprReceiptsOtherDataArr = dataArr;
        // An empty list changes neither the count label nor the adapter, so the previous content
        // stays. Three vehicles show as "审批车辆(3)".
        if (dataArr.size() > 0) {
            vehiNumTextView.setText("审批车辆"+ "("+(dataArr.size())+")");
            apprReceiptsOtherAdapter.setVehicleDataList(dataArr);
            // The adapter's list is replaced, so notifyDataSetChanged is needed for the ListView
            // to redraw with the new rows.
            apprReceiptsOtherAdapter.notifyDataSetChanged();
        }
    }

    /*查看附件*/
    private void apprReceiptsOther_fileButtonClick() {
        // The header record must be loaded and must have a non-empty id. Otherwise a toast says
        // the attachments cannot be opened. The business type and shop id are sent as empty
        // strings.
        if (apprReceiptsOtherModel != null && !GeneralUtils.isNullOrZeroLenght(apprReceiptsOtherModel.getId())) {
            Intent infoIntent = new Intent();
            infoIntent.setClass(CJ_ApprReceiptsOtherActivity.this, ApprFileActivity.class);
            infoIntent.putExtra(DishConstant.FileApprId, apprReceiptsOtherModel.getId());
            infoIntent.putExtra(DishConstant.FileBusiType, "");
            infoIntent.putExtra(DishConstant.FilePtlShopId, "");
            infoIntent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(infoIntent);
        } else {
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    /*查看审批历史*/
    private void apprReceiptsOther_approveHisButtonClick() {
        // The history screen is keyed by the header's instanceId, not by its id. A missing header
        // or an empty instanceId shows a toast instead.
        if (apprReceiptsOtherModel != null && !GeneralUtils.isNullOrZeroLenght(apprReceiptsOtherModel.getInstanceId())) {
            Intent infoIntent = new Intent();
            infoIntent.setClass(CJ_ApprReceiptsOtherActivity.this, ApprProcHisActivity.class);
            infoIntent.putExtra(DishConstant.ApprInstanceId, apprReceiptsOtherModel.getInstanceId());
            startActivity(infoIntent);
        } else {
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only logs after the default back handling.
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted here, and the screen is finished through AppManager without
        // passing the event to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(CJ_ApprReceiptsOtherActivity.this);
            // Returns false after finishing. Only keys other than back reach the superclass
            // handler.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only writes a log line to standard output. Nothing else is released here.
        System.out.println("执行 onDestroy()");
    }
}
