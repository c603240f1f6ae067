/*
 * Shows one pending approval task as a read-only application header plus its vehicle list, filled
 * by two chained requests. onCreate reads the task model from the intent, wires the navigation
 * buttons, finds the views, then asks for the application list by approval id. The first returned
 * row fills the header through setApprMoveModel, and its id drives a second request whose vehicle
 * list reaches the adapter through setApprMoveDataArr. The stored header model is the state the
 * attachment and approval-history buttons read, and the "处理" button hands the same task model to
 * CJ_ApprDoProcActivity.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.belvotra.longcarbank.utility.utils.BusinessUtils;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.NoSwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Everything runs on the activity's own callbacks, and the fields below stay null until
 * _initWithConfigApprRefactoryView and the network callbacks assign them.
 */
public class CJ_ApprRefactoryActivity extends AppCompatActivity {

    /**
     * These buttons are clickable as soon as the view is built, before any data arrives, so their
     * handlers check apprRefactoryModel first.
     */
    private Button approveHisButton, fileButton;         //底部按钮

    private CJ_WaitTaskDetailModel waitTaskDetailModel;

    private TextView applyCodeTextView, applyTypeTextView, purposeTextView, applyStatusTextView, unitNameTextView, brandNameTextView;
    private TextView bankNameTextView, currentWarehTextView, objectiveWarehTextView, limitDesTextView, moveBackTimeTextView, billMoneyTextView;
    private TextView billNumTextView, remarkTextView;

    private TextView vehiNumTextView;
    private NoSwipeListView apprRefactoryListView;
    private CJ_ApplyDetailVehiAdapter apprRefactoryAdapter;

    /**
     * Holds the first row of the application-list response, and it is null until that request
     * succeeds with at least one row.
     */
    private CJ_MoveApplyListModel apprRefactoryModel;
    private List<CJ_ApplyDetailVehiModel> apprRefactoryDataArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appr_refactory);

        // 获取待审批详情
        waitTaskDetailModel = getIntent().getExtras().getParcelable("WaitTaskDetailModel");

        // The launching intent must carry extras with a parcelable under "WaitTaskDetailModel";
        // without it the lookup above or getBusiName here throws and the screen never opens.
        TextView navTitleTextView = (TextView)findViewById(R.id.textView_navTitle);
        navTitleTextView.setText(waitTaskDetailModel.getBusiName());

        // Registering with AppManager lets the back button and the back key close this screen
        // through AppManager.finishActivity instead of calling finish directly.
        AppManager.getInstance().addActivity(this);
        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprRefactoryActivity.this);
            }
        });

        // 处理按钮
        Button navRightButton = (Button)findViewById(R.id.button_navRight);

        // The right-hand navigation button is turned into a visible blue "处理" action on this
        // screen.
        navRightButton.setText("处理");
        navRightButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        navRightButton.setVisibility(View.VISIBLE);
        navRightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprRefactory_dealButtonClick();
            }
        });

        // Views must be looked up before the request starts, because the response callbacks write
        // straight into these fields and would hit null references if the order were swapped.
        _initWithConfigApprRefactoryView();

        _reloadWithApprRefactoryData();
    }

    private void apprRefactory_dealButtonClick()
    {
        //跳转到处理模块
        Intent apprDoProcIntent = new Intent();
        // The processing screen gets the same task model under the same key it was read from here,
        // plus the relative doProc.action path under DishConstant.ApprDoProUrl as the endpoint for
        // it to use.
        apprDoProcIntent.setClass(CJ_ApprRefactoryActivity.this, CJ_ApprDoProcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprDepot/doProc.action");
        apprDoProcIntent.putExtras(bundle);
        startActivity(apprDoProcIntent);
    }

    //初始化返厂审批界面
    private void _initWithConfigApprRefactoryView()
    {
        // This layout reuses the textView_apprMove_* ids, so the header fields share their ids
        // with the move-approval screen.
        applyCodeTextView = (TextView)findViewById(R.id.textView_apprMove_applyCode);
        applyTypeTextView = (TextView)findViewById(R.id.textView_apprMove_applyType);

        purposeTextView = (TextView)findViewById(R.id.textView_apprMove_purpose);
        applyStatusTextView = (TextView)findViewById(R.id.textView_apprMove_applyStatus);

        unitNameTextView = (TextView)findViewById(R.id.textView_apprMove_unitName);
        brandNameTextView = (TextView)findViewById(R.id.textView_apprMove_brandName);

        bankNameTextView = (TextView)findViewById(R.id.textView_apprMove_bankName);
        currentWarehTextView = (TextView)findViewById(R.id.textView_apprMove_currentWareh);

        objectiveWarehTextView = (TextView)findViewById(R.id.textView_apprMove_objectiveWareh);
        limitDesTextView = (TextView)findViewById(R.id.textView_apprMove_limitDes);

        moveBackTimeTextView = (TextView)findViewById(R.id.textView_apprMove_moveBackTime);

        billMoneyTextView = (TextView)findViewById(R.id.textView_apprMove_billMoney);
        billNumTextView = (TextView)findViewById(R.id.textView_apprMove_billNum);

        remarkTextView = (TextView)findViewById(R.id.textView_apprMove_applyRemark);

        // Both bottom buttons route through methods that check apprRefactoryModel, so a tap before
        // the header loads only shows a toast.
        fileButton = (Button)findViewById(R.id.button_apprMove_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprRefactory_fileButtonClick();
            }
        });
        approveHisButton = (Button)findViewById(R.id.button_apprMove_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprRefactory_approveHisButtonClick();
            }
        });

        vehiNumTextView = (TextView)findViewById(R.id.textView_apprMove_vehiNum);
        apprRefactoryListView = (NoSwipeListView)findViewById(R.id.listview_apprMove);
        // The list is bound to an adapter with no vehicles yet; rows arrive only when
        // setApprMoveDataArr hands over a non-empty list.
        apprRefactoryAdapter = new CJ_ApplyDetailVehiAdapter(2, this, R.layout.item_applydetail_vehiclecell, 11);
        apprRefactoryListView.setAdapter(apprRefactoryAdapter);
    }

    //根据审批id去后台加载申请单
    private void _reloadWithApprRefactoryData()
    {
        ITRequestResult requestResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult)
            {
                // The whole response is parsed into a map and only its "rows" entry is read; any
                // other keys are ignored.
                HashMap<String, Object> responseDictionary = FastJsonHelper.getJsonToBean(result, HashMap.class);

                Object rowsObject = responseDictionary.get("rows");
                // A missing "rows" entry or an empty list ends here without a toast, leaving the
                // header blank and the vehicle request never sent.
                if(rowsObject != null)
                {
                    ArrayList<CJ_MoveApplyListModel> refactoryApplyModels = (ArrayList<CJ_MoveApplyListModel>)FastJsonHelper.getJsonObjectToList(rowsObject, CJ_MoveApplyListModel.class);
                    if(refactoryApplyModels.size() > 0)
                    {
                        // Only the first application is shown even if the list holds several.
                        CJ_MoveApplyListModel refactoryApplyModel = refactoryApplyModels.get(0);
                        // The header is stored before the vehicle request starts. The file and
                        // history buttons read apprRefactoryModel, and they show their "cannot view"
                        // toasts until this call has run.
                        setApprMoveModel(refactoryApplyModel);
                        apprRefactory_reloadDetailData(refactoryApplyModel);
                    }
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg, String bodyResult)
            {
                // Server error text is toasted as is, even when empty, unlike the vehicle request
                // below, which skips empty messages.
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String operateMsg)
            {
                Toast.makeText(getApplicationContext(), operateMsg, Toast.LENGTH_SHORT).show();
            }
        };

        // The approval id from the task model selects the application, and the two "1" strings are
        // passed through unchanged to the request helper.
        ApprTaskReqObject.reloadRefactoryApplyListReqUrl(this, requestResult, waitTaskDetailModel.getApprId(), "1", "1");
    }

    //获取车辆信息
    private void apprRefactory_reloadDetailData(CJ_MoveApplyListModel refactoryApplyModel)
    {
        // Runs only after the header request succeeded, keyed by that application's id, so
        // vehicles can never load without a header.
        ITRequestResult requestResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                // Here the whole response body is parsed as a JSON list, not a "rows" field as in
                // the header request.
                setApprMoveDataArr(FastJsonHelper.getJsonToList(result, CJ_ApplyDetailVehiModel.class));
            }

            @Override
            public void onError(int errorNo, String errorMsg, String bodyResult) {
                // An empty error message is dropped silently, so only readable server errors reach
                // the user.
                if(TextUtils.isEmpty(errorMsg))
                    return;
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String operateMsg) {
                Toast.makeText(getApplicationContext(), operateMsg, Toast.LENGTH_SHORT).show();
            }
        };

        //申请单ID
        ApprTaskReqObject.reloadRefactoryApplyDetailDataReqUrl(this, requestResult, refactoryApplyModel.getId());
    }

    //设置界面对应的模型
    public void setApprMoveModel(CJ_MoveApplyListModel moveApplyModel)
    {
        // The model is stored before the views are filled, so the buttons can use it right away;
        // every text field below falls back to an empty label or bare prefix when its value is
        // null or zero length.
        apprRefactoryModel = moveApplyModel;

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getRecCode()) == false)
            applyCodeTextView.setText(moveApplyModel.getRecCode());
        else
            applyCodeTextView.setText("");

        // Only busiType "0" looks at optType; "1" and "2" have fixed labels; any other value leaves
        // the label blank.
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getBusiType()) == false)
        {
            // For busiType "0" the optType value picks "(返厂)" for "1", "(取消移动)" for "2" or "(移回)"
            // for "3"; any other optType blanks the label.
            if(moveApplyModel.getBusiType().equals("0")){
                if(moveApplyModel.getOptType().equals("1"))
                    applyTypeTextView.setText("(返厂)");
                else if(moveApplyModel.getOptType().equals("2"))
                    applyTypeTextView.setText("(取消移动)");
                else if(moveApplyModel.getOptType().equals("3"))
                    applyTypeTextView.setText("(移回)");
                else
                    applyTypeTextView.setText("");
            }else if(moveApplyModel.getBusiType().equals("1"))
                applyTypeTextView.setText("(移动特批)");
            else if(moveApplyModel.getBusiType().equals("2"))
                applyTypeTextView.setText("(移动延期)");
            else
                applyTypeTextView.setText("");
        }
        else
            applyTypeTextView.setText("");

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getPurpose()) == false)
        {
            // Purpose codes "1", "2" and "3" map to fixed labels, and any other code shows
            // nothing.
            if(moveApplyModel.getPurpose().equals("1"))
                purposeTextView.setText("存放");
            else if(moveApplyModel.getPurpose().equals("2"))
                purposeTextView.setText("销售");
            else if(moveApplyModel.getPurpose().equals("3"))
                purposeTextView.setText("车展");
            else
                purposeTextView.setText("");
        }
        else
            purposeTextView.setText("");

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getStatusName()) == false)
            applyStatusTextView.setText(moveApplyModel.getStatusName());
        else
            applyStatusTextView.setText("");

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getPtlShopName()) == false)
            unitNameTextView.setText(moveApplyModel.getPtlShopName());
        else
            unitNameTextView.setText("");

        // The brand line is hidden when empty rather than shown blank, which shifts the layout.
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getBrandName()) == false)
        {
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(moveApplyModel.getBrandName());
        }
        else
            brandNameTextView.setVisibility(View.GONE);

        String bankName = "";
        // The three bank names are joined with "-", each added only when present, so "A","B","C"
        // gives "A-B-C", while a missing first name with "B" and "C" gives "-B-C".
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getBankNameZong()) == false)
            bankName = moveApplyModel.getBankNameZong();

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getBankNameFen()) == false)
            bankName = bankName.concat("-").concat(moveApplyModel.getBankNameFen());

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getBankNameZhi()) == false)
            bankName = bankName.concat("-").concat(moveApplyModel.getBankNameZhi());

        bankNameTextView.setText(bankName);

        // The current warehouse line is hidden when its name is empty, while the destination line
        // below stays visible with only its prefix.
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getWarehCurName()) == false)
        {
            currentWarehTextView.setText("当前库房:".concat(moveApplyModel.getWarehCurName()));
            currentWarehTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            currentWarehTextView.setText("当前库房:");
            currentWarehTextView.setVisibility(View.GONE);
        }

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getWarehDestName()) == false)
            objectiveWarehTextView.setText("目的库房:".concat(moveApplyModel.getWarehDestName()));
        else
            objectiveWarehTextView.setText("目的库房:");

        String limitDes = "";
        // Limits are joined with "/", each only when present, so total "100", used "40", available
        // "60" shows "总/已用/可用:100/40/60", and a missing total leaves a leading slash as "/40/60".
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getTotalLimit()) == false)
            limitDes = moveApplyModel.getTotalLimit();

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getUsedLimit()) == false)
            limitDes = limitDes.concat("/").concat(moveApplyModel.getUsedLimit());

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getEnableLimit()) == false)
            limitDes = limitDes.concat("/").concat(moveApplyModel.getEnableLimit());

        limitDesTextView.setText("总/已用/可用:".concat(limitDes));

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getBackTimePlan()) == false)
            moveBackTimeTextView.setText("预计移回时间:".concat(moveApplyModel.getBackTimePlan()));
        else
            moveBackTimeTextView.setText("预计移回时间:");

        // Money goes through BusinessUtils.formatPrice before display, while the count below is
        // shown as the raw string.
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getMoney()) == false)
            billMoneyTextView.setText("单据总金额:".concat(BusinessUtils.formatPrice(moveApplyModel.getMoney())));
        else
            billMoneyTextView.setText("单据总金额:");

        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getNum()) == false)
            billNumTextView.setText("单据总数量:".concat(moveApplyModel.getNum()));
        else
            billNumTextView.setText("单据总数量:");

        // The remark row, like the brand row, disappears entirely when there is no remark.
        if(GeneralUtils.isNullOrZeroLenght(moveApplyModel.getRemark()) == false){
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(moveApplyModel.getRemark());
        }
        else
            remarkTextView.setVisibility(View.GONE);
    }

    //设置车辆信息
    public void setApprMoveDataArr(List<CJ_ApplyDetailVehiModel> moveDataArr)
    {
        // The list is kept in the field whatever its size, but only a non-empty list updates the
        // screen.
        apprRefactoryDataArr = moveDataArr;

        // An empty list leaves the count label and adapter untouched, so whatever they showed
        // before stays on screen.
        if(moveDataArr.size() > 0) {
            vehiNumTextView.setText("审批车辆(" + moveDataArr.size() + ")");
            apprRefactoryAdapter.setVehicleDataList(moveDataArr);
            apprRefactoryAdapter.notifyDataSetChanged();
        }
    }

    private void apprRefactory_fileButtonClick()
    {
        // Attachments need a loaded header with a non-empty id; the id is sent as the file
        // approval id with empty business type and shop id, and FileIsShowAddTag set to "2".
        if(apprRefactoryModel != null && GeneralUtils.isNullOrZeroLenght(apprRefactoryModel.getId()) == false)
        {
            Intent scanFileIntent = new Intent();
            scanFileIntent.setClass(CJ_ApprRefactoryActivity.this, ApprFileActivity.class);
            scanFileIntent.putExtra(DishConstant.FileApprId, apprRefactoryModel.getId());
            scanFileIntent.putExtra(DishConstant.FileBusiType, "");
            scanFileIntent.putExtra(DishConstant.FilePtlShopId, "");
            scanFileIntent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(scanFileIntent);
        }
        else
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
    }

    private void apprRefactory_approveHisButtonClick()
    {
        // Approval history needs the header's instance id, which is separate from the application
        // id the attachment screen uses.
        if(apprRefactoryModel != null && GeneralUtils.isNullOrZeroLenght(apprRefactoryModel.getInstanceId()) == false)
        {
            Intent procHisIntent = new Intent();
            procHisIntent.setClass(CJ_ApprRefactoryActivity.this, ApprProcHisActivity.class);
            procHisIntent.putExtra(DishConstant.ApprInstanceId, apprRefactoryModel.getInstanceId());
            startActivity(procHisIntent);
        }
        else
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and the log line after it.
        super.onBackPressed();

        System.out.println("按下了back键  onBackPressed");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here: the activity closes through AppManager, super is skipped,
        // and false is returned.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(CJ_ApprRefactoryActivity.this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs only after the base class has finished its own teardown.
        System.out.println("执行 onDestroy()");
    }
}
