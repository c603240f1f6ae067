/*
 * Shows one release application under approval, either an in-stock or an in-transit release, and
 * lets the user open processing, attachments and approval history. onCreate reads the waiting-task
 * model from the launch extras, sets up the navigation buttons and binds the views, then starts
 * two chained requests. The list request, keyed by the task's apprId, returns header rows; the
 * first row fills the header fields and supplies the id for the detail request, whose vehicle list
 * fills the adapter. The shared apprReleaseModel stays null until the first request returns a row,
 * and the attachment and history buttons check it before doing anything.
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
import com.belvotra.longcarbank.pages.waittask.model.CJ_ReleaseApplyListModel;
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

/**
 * 审批任务->释放申请单（在库释放，在途释放）界面
 */

public class CJ_ApprReleaseActivity extends AppCompatActivity {
    /**
     * The view fields are bound in _initWithConfigApprReleaseView, which must run before any
     * request callback writes into them.
     */
    private TextView applyCodeTextView, applyTypeTextView, applyStatusTextView;
    private TextView unitNameTextView, brandNameTextView, bankNameTextView, billMoneyTextView, billNumTextView;
    private TextView remarkTextView;
    private Button fileButton, approveHisButton;
    private TextView vehiNumTextView;
    private NoSwipeListView apprReleaseListView;
    private CJ_ApplyDetailVehiAdapter apprReleaseAdapter;

    /**
     * Taken from the launch extras. It supplies the title text and the apprId for the list
     * request, and it is passed on unchanged to the processing screen.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;
    /**
     * Null until the list request returns at least one row, so the attachment and history handlers
     * must check it before reading ids.
     */
    private CJ_ReleaseApplyListModel apprReleaseModel;
    /**
     * The last non-empty vehicle list returned by the detail request.
     */
    private List<CJ_ApplyDetailVehiModel> apprReleaseDataArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_apprrelease);

        // The extras must hold a parcelable under "WaitTaskDetailModel", because the title and the
        // list request both read it.
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        waitTaskDetailModel = bundle.getParcelable("WaitTaskDetailModel");

        TextView titleLabel = (TextView)this.findViewById(R.id.textView_navTitle);
        titleLabel.setText(waitTaskDetailModel.getBusiName());

        // Registering with AppManager lets the back button and the back key close this screen
        // through AppManager.finishActivity.
        AppManager.getInstance().addActivity(this);
        View navBackButton = this.findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                AppManager.getInstance().finishActivity(CJ_ApprReleaseActivity.this);
            }
        });
        // The shared navigation layout's right button is relabelled 处理 here and opens the
        // processing screen.
        Button dealButton = (Button) this.findViewById(R.id.button_navRight);
        dealButton.setText("处理");
        dealButton.setTextColor(this.getResources().getColor(R.color.bg_blue_1));
        dealButton.setVisibility(View.VISIBLE);
        dealButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprRelease_dealButtonClick();
            }
        });

        // Views are bound before the reload starts, because the success callbacks call setters
        // that write into these fields.
        _initWithConfigApprReleaseView();
        _reloadWithApprReleaseData();
    }

    //处理按钮点击实现方法
    private void apprRelease_dealButtonClick(){
        Intent intent = new Intent();
        intent.setClass(this, CJ_ApprDoProcActivity.class);

        // The processing screen gets the same task model plus the release-specific doProc path,
        // stored under DishConstant.ApprDoProUrl.
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
        //处理审批的url
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprRelease/doProc.action");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void _initWithConfigApprReleaseView(){
        applyCodeTextView = this.findViewById(R.id.textView_apprRelease_applyCode);
        applyTypeTextView = this.findViewById(R.id.textView_apprRelease_applyType);
        applyStatusTextView = this.findViewById(R.id.textView_apprRelease_applyStatus);

        unitNameTextView = this.findViewById(R.id.textView_apprRelease_unitName);
        brandNameTextView = this.findViewById(R.id.textView_apprRelease_brandName);
        bankNameTextView = this.findViewById(R.id.textView_apprRelease_bankName);
        billMoneyTextView = this.findViewById(R.id.textView_apprRelease_billMoney);
        billNumTextView = this.findViewById(R.id.textView_apprRelease_billNum);
        remarkTextView = this.findViewById(R.id.textView_apprRelease_applyRemark);

        fileButton = this.findViewById(R.id.button_apprRelease_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprRelease_fileButtonClick();
            }
        });
        approveHisButton = this.findViewById(R.id.button_apprRelease_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                apprRelease_approveHisButtonClick();
            }
        });

        vehiNumTextView = this.findViewById(R.id.textView_apprRelease_vehiNum);

        apprReleaseListView = this.findViewById(R.id.listview_apprRelease);
        // The adapter starts with no rows and receives its list later, in setApprReleaseDataArr.
        apprReleaseAdapter = new CJ_ApplyDetailVehiAdapter(2, this, R.layout.item_applydetail_vehiclecell,
                3);
        apprReleaseListView.setAdapter(apprReleaseAdapter);
    }

    //获取要显示的数据
    private void _reloadWithApprReleaseData(){
        // The result string is parsed as a JSON object and only its "rows" entry is read.
        ApprTaskReqObject.reloadReleaseApplyListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String jsonString) {
                Map<String, Object> resPageMap = FastJsonHelper.getJsonToBean(result, HashMap.class);
                Object rowsArr = resPageMap.get("rows");
                // If "rows" is missing or empty, the header stays blank, no detail request is
                // made, and no message is shown.
                if (rowsArr != null) {
                    List<CJ_ReleaseApplyListModel> modelList = FastJsonHelper.getJsonObjectToList(rowsArr, CJ_ReleaseApplyListModel.class);
                    // Only the first row is used. For example, with three rows returned, row 0
                    // fills the header and its id drives the detail request.
                    if (modelList.size() > 0) {
                        CJ_ReleaseApplyListModel apprReleaseModel = modelList.get(0);
                        // The header is stored and shown before the detail request starts, so it
                        // stays visible even if the vehicle request later fails.
                        setApprReleaseModel(apprReleaseModel);

                        apprRelease_reloadDetailData(apprReleaseModel);
                    }
                }
            }

            @Override
            public void onError(int code, String message, String jsonString) {
                // The server's message is shown in a toast, and the fields keep whatever they held
                // before.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        }, waitTaskDetailModel.getApprId(), "1", "1");
    }

    //根据上面Model,获取要显示的数据
    private void apprRelease_reloadDetailData(CJ_ReleaseApplyListModel apprReleaseModel){
        // The detail request is keyed by the id of the header row picked above.
        ApprTaskReqObject.reloadReleaseApplyDetailDataReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String jsonString) {
                // The whole result is parsed as a JSON array of vehicle rows.
                setApprReleaseDataArr(FastJsonHelper.getJsonToList(result, CJ_ApplyDetailVehiModel.class));
            }

            @Override
            public void onError(int code, String message, String jsonString) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        }, apprReleaseModel.getId());
    }

    /**
     * Fills the header from one list row. Brand and remark are hidden with GONE when empty; the
     * other text fields are set to an empty string instead.
     */
    public void setApprReleaseModel(CJ_ReleaseApplyListModel apprReleaseModel) {
        this.apprReleaseModel = apprReleaseModel;

        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getRecCode())) {
            applyCodeTextView.setText(apprReleaseModel.getRecCode());
        }else{
            applyCodeTextView.setText("");
        }

        // Type "1" is labelled 在库释放 and "2" 在途释放. Any other or empty type clears it.
        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getType())) {
            String tempString = apprReleaseModel.getType();
            if (tempString.equals("1")){
                applyTypeTextView.setText("(在库释放)");
            }else if(tempString.equals("2")){
                applyTypeTextView.setText("(在途释放)");
            }else{
                applyTypeTextView.setText("");
            }
        }else{
            applyTypeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getStatusName())) {
            applyStatusTextView.setText(apprReleaseModel.getStatusName());
        }else{
            applyStatusTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getUnitName())) {
            unitNameTextView.setText(apprReleaseModel.getUnitName());
        }else{
            unitNameTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getBrandName())) {
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(apprReleaseModel.getBrandName());
        }else{
            brandNameTextView.setVisibility(View.GONE);
        }

        // The bank text joins the head, branch and sub-branch names with "-", skipping empty
        // parts. For example, head "A", no branch and sub-branch "C" give "A-C"; a branch "B"
        // alone gives "-B".
        String bankStr = "";
        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getBankNameZong())) {
            bankStr = bankStr.concat(apprReleaseModel.getBankNameZong());
        }
        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getBankNameFen())) {
            bankStr = bankStr.concat("-").concat(apprReleaseModel.getBankNameFen());
        }
        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getBankNameZhi())) {
            bankStr = bankStr.concat("-").concat(apprReleaseModel.getBankNameZhi());
        }
        bankNameTextView.setText(bankStr);

        // The label prefix is always written, so an empty amount shows just "单据总金额:". The same
        // holds for the count below.
        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getMoney())) {
            billMoneyTextView.setText("单据总金额:".concat(apprReleaseModel.getMoney()));
        }else{
            billMoneyTextView.setText("单据总金额:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getNum())) {
            billNumTextView.setText("单据总数量:".concat(apprReleaseModel.getNum()));
        }else{
            billNumTextView.setText("单据总数量:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getRemark())) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(apprReleaseModel.getRemark());
        }else{
            remarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the vehicle list from the detail request and shows it.
     */
    public void setApprReleaseDataArr(List<CJ_ApplyDetailVehiModel> apprReleaseDataArr) {
        this.apprReleaseDataArr = apprReleaseDataArr;

        // Only a non-empty list changes the count label and the adapter. An empty list leaves the
        // previous count and rows as they were, though the field itself is still replaced.
        if (apprReleaseDataArr.size() > 0) {
            // For example, five vehicles give "审批车辆(5)".
            vehiNumTextView.setText("审批车辆("+apprReleaseDataArr.size()+")");

            // The adapter is handed the list and then told to redraw, because setting the list
            // alone does not refresh the ListView.
            apprReleaseAdapter.setVehicleDataList(apprReleaseDataArr);
            apprReleaseAdapter.notifyDataSetChanged();
        }
    }

    //附件按钮点击
    private void apprRelease_fileButtonClick(){
        // The header's id is required; it is sent as the attachment approval id, together with an
        // empty business type and shop id and FileIsShowAddTag set to "2".
        if (apprReleaseModel != null && !GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId, apprReleaseModel.getId());
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);
        }else{
            // Shown when the list request has not produced a row yet, or when the row has no id.
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    //审批历史按钮点击
    private void apprRelease_approveHisButtonClick(){
        // Approval history needs the row's instanceId, which is a different field from the id used
        // for attachments.
        if (apprReleaseModel != null && !GeneralUtils.isNullOrZeroLenght(apprReleaseModel.getInstanceId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId, apprReleaseModel.getInstanceId());
            startActivity(intent);
        }else{
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Logs after the default back handling has run.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the superclass handler is skipped and the screen is closed through
        // AppManager, matching the navigation back button; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs after the default teardown; there is no request cancellation or other cleanup
        // here.
        System.out.println("执行 onDestroy()");
    }
}
