/*
 * Shows one vehicle-receipt approval task and lets the user open its attachments, its approval
 * history or the processing screen. onCreate reads the task model from the intent extras, sets up
 * the nav bar, looks up the views and starts the load. The load is two chained requests. The first
 * fetches the receipt list by the task's approval id and shows the first row in the header. The
 * second uses that row's batch number to fetch the vehicle rows into the list. The receipt model
 * saved by the first step is the shared state that the attachment and history buttons read; until
 * it arrives they only show a toast.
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
import com.belvotra.longcarbank.pages.waittask.model.CJ_ApprReceiptsModel;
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

public class CJ_ApprReceiptsActivity extends AppCompatActivity {

    private TextView      applyCodeTextView;
    private TextView      applyTypeTextView;
    private TextView      applyStatusTextView;
    private TextView      vehiNumTextView;
    private TextView      unitNameTextView;
    private TextView      brandNameTextView;
    private TextView      bankNameTextView;
    private TextView      billMoneyTextView;
    private TextView      billNumTextView;
    private TextView      remarkTextView;
    private Button        fileButton;
    private Button        approveHisButton;
    private NoSwipeListView apprReceiptsListView;

    private CJ_ApplyDetailVehiAdapter apprReceiptsAdapter;   //车辆列表

    /**
     * Taken from the intent extras in onCreate. It supplies the nav title and the apprId for the
     * list request, and it is passed on unchanged to the processing screen, so onCreate needs it
     * to be present.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;
    /**
     * Vehicle rows from the detail request; set only when that request succeeds.
     */
    private List<CJ_ApplyDetailVehiModel> apprReceiptsDataArr;
    /**
     * Stays null until the list request returns at least one row, which is why both button
     * handlers check it before use.
     */
    private CJ_ApprReceiptsModel apprReceiptsModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.activity_apprreceipts);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Needs extras on the launching intent: getExtras returns null without them, and a missing
        // parcelable leaves the model null, which fails at getBusiName just below.
        waitTaskDetailModel = extras.getParcelable("WaitTaskDetailModel");  //获取 WaitTaskDetailModel 对象

        TextView textView = (TextView) this.findViewById(R.id.textView_navTitle);
        textView.setText(waitTaskDetailModel.getBusiName());

        // Registering with AppManager lets the back button and the back key close this screen
        // through AppManager.finishActivity.
        AppManager.getInstance().addActivity(this);
        View backbnt = this.findViewById(R.id.button_navBack);
        backbnt.setVisibility(View.VISIBLE);
        backbnt.setOnClickListener(new ButtonOnMultiClick(){

            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprReceiptsActivity.this);
            }
        });
        Button dealApprBnt = (Button)this.findViewById(R.id.button_navRight);
        dealApprBnt.setText("处理");
        dealApprBnt.setTextColor(getResources().getColor(R.color.bg_blue_1));
        dealApprBnt.setVisibility(View.VISIBLE);
        dealApprBnt.setOnClickListener(new ButtonOnMultiClick(){
            @Override
            public void onMultiClick(View v) {
                apprReceipts_dealButtonClick();
            }
        });

        // The request callbacks write into the views found here, so the views must be looked up
        // before the reload starts.
        this._initWithConfigApprReceiptsView();
        this._reloadWithApprReceiptsData();



    }

    //处理
    private void apprReceipts_dealButtonClick(){
        Intent intent= new Intent();
        intent.setClass(this, CJ_ApprDoProcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel",waitTaskDetailModel);
        // The shared processing screen gets the receipts doProc action path under
        // DishConstant.ApprDoProUrl, together with the same task model this screen received.
        bundle.putString(DishConstant.ApprDoProUrl,"vfs-distributor/bank/apprReceipts/doProc.action");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    //初始化接车申请界面
    private void _initWithConfigApprReceiptsView() {

        applyCodeTextView = (TextView) findViewById(R.id.textView_apprReceipts_applyCode);
        applyTypeTextView = (TextView) findViewById(R.id.textView_apprReceipts_applyType);
        applyStatusTextView = (TextView) findViewById(R.id.textView_apprReceipts_applyStatus);
        unitNameTextView = (TextView) findViewById(R.id.textView_apprReceipts_unitName);
        brandNameTextView = (TextView) findViewById(R.id.textView_apprReceipts_brandName);
        bankNameTextView = (TextView) findViewById(R.id.textView_apprReceipts_bankName);
        billMoneyTextView = (TextView) findViewById(R.id.textView_apprReceipts_billMoney);
        billNumTextView = (TextView) findViewById(R.id.textView_apprReceipts_billNum);
        remarkTextView = (TextView) findViewById(R.id.textView_apprReceipts_applyRemark);
        fileButton = (Button) findViewById(R.id.button_apprReceipts_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick(){

            @Override
            public void onMultiClick(View v) {
                apprReceipts_fileButtonClick();
            }
        });

        approveHisButton = (Button) findViewById(R.id.button_apprReceipts_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick(){

            @Override
            public void onMultiClick(View v) {
                apprReceipts_approveHisButtonClick();
            }
        });

        vehiNumTextView = (TextView) findViewById(R.id.textView_apprReceipts_vehiNum);

        apprReceiptsListView = (NoSwipeListView) findViewById(R.id.listview_apprReceipts);

        // The adapter is attached while still empty; rows reach it later through
        // setApprReceiptsDataArr.
        apprReceiptsAdapter = new CJ_ApplyDetailVehiAdapter(2,
                this,
                R.layout.item_applydetail_vehiclecell,
                9);
        apprReceiptsListView.setAdapter(apprReceiptsAdapter);

    }

    //重新加载接车申请数据
    private void _reloadWithApprReceiptsData() {
        // The two "1" arguments and the task's apprId go to the list request; on success the
        // response chains into the detail request.
        ApprTaskReqObject.reloadReceiptsApplyListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String dataJson, String bodyResult) {
                // The response data is parsed into an untyped map and only its "rows" entry is
                // read. A missing "rows" entry or an empty list leaves the header blank and never
                // starts the detail request.
                HashMap resultDic = FastJsonHelper.getJsonToBean(dataJson, HashMap.class);

                Object rowsObj = resultDic.get("rows");

                if (rowsObj != null) {
                    List<CJ_ApprReceiptsModel> resultArr = FastJsonHelper.getJsonObjectToList(rowsObj, CJ_ApprReceiptsModel.class);

                    if(resultArr.size() > 0) {

                        // Only the first row is used; any other rows in the response are ignored.
                        CJ_ApprReceiptsModel receiptsModel = resultArr.get(0);
                        setApprReceiptsModel(receiptsModel);

                        // The detail request is chained here because it needs the batch number
                        // from this row.
                        apprReceipts_reloadDetailData(receiptsModel);
                    }
                }
            }

            @Override
            public void onError(int status, String errorMsg, String bodyResult) {
                // Errors are only shown as a toast; nothing is retried and the views keep their
                // current contents.
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, "1", "1", waitTaskDetailModel.getApprId());
    }

    //重新加载接车申请详情数据
    private void apprReceipts_reloadDetailData(CJ_ApprReceiptsModel receiptsModel) {
        ApprTaskReqObject.reloadReceiptsDetailDataReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String dataJson, String bodyResult) {
                // The parsed JSON list replaces the vehicle rows and refreshes the count label and
                // the adapter.
                setApprReceiptsDataArr(FastJsonHelper.getJsonToList(dataJson, CJ_ApplyDetailVehiModel.class));
            }

            @Override
            public void onError(int status, String errorMsg, String bodyResult) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, receiptsModel.getBatchNo());
    }

    /**
     * Fills the header from the receipt model and keeps it for the button handlers. Most text
     * fields fall back to an empty string when their value is null or empty, while brand and
     * remark hide their views instead.
     */
    public void setApprReceiptsModel(CJ_ApprReceiptsModel receiptsModel) {
        this.apprReceiptsModel = receiptsModel;

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getBatchNo())) {
            applyCodeTextView.setText(receiptsModel.getBatchNo());
        } else {
            applyCodeTextView.setText("");
        }

        // The type label is fixed, whatever the model holds.
        applyTypeTextView.setText("(接车)");

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getStatusName())) {
            applyStatusTextView.setText(receiptsModel.getStatusName());
        } else {
            applyStatusTextView.setText("");
        }

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getPtlShopName())) {
            unitNameTextView.setText(receiptsModel.getPtlShopName());
        } else {
            unitNameTextView.setText("");
        }

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getBrandName())) {
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(receiptsModel.getBrandName());
        } else {
            brandNameTextView.setVisibility(View.GONE);
        }

        // The bank name joins the head, branch and sub-branch names with "-", skipping the empty
        // ones. For example "A", "B" and an empty third part give "A-B". An empty head name with
        // "B" gives "-B", because the dash is added whenever the later part is present.
        String bankNameText = "";

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getBankNameZong())) {
            bankNameText = receiptsModel.getBankNameZong();
        }
        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getBankNameFen())) {
            bankNameText = bankNameText.concat("-").concat(receiptsModel.getBankNameFen());
        }
        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getBankNameZhi())) {
            bankNameText = bankNameText.concat("-").concat(receiptsModel.getBankNameZhi());
        }

        bankNameTextView.setText(bankNameText);

        // Amount and count are strings appended after their labels, so an amount of "5000" shows
        // as "单据总金额:5000"; an empty value leaves the label alone.
        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getAmount())) {
            billMoneyTextView.setText("单据总金额:".concat(receiptsModel.getAmount()));
        } else {
            billMoneyTextView.setText("单据总金额:");
        }

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getNum())) {
            billNumTextView.setText("单据总数量:".concat(receiptsModel.getNum()));
        } else {
            billNumTextView.setText("单据总数量:");
        }

        if(!GeneralUtils.isNullOrZeroLenght(receiptsModel.getRemark())) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(receiptsModel.getRemark());
        } else {
            remarkTextView.setVisibility(View.GONE);
        }

    }

    /**
     * A non-empty list updates the count label and the adapter; for example 3 rows show "审批车辆(3)".
     * An empty list stores the field but leaves the label and the list as they were.
     */
    public void setApprReceiptsDataArr(List<CJ_ApplyDetailVehiModel> receiptsDataArr) {
        this.apprReceiptsDataArr = receiptsDataArr;

        if(receiptsDataArr.size() > 0) {
            vehiNumTextView.setText("审批车辆(" + receiptsDataArr.size() + ")");

            apprReceiptsAdapter.setVehicleDataList(receiptsDataArr);
            apprReceiptsAdapter.notifyDataSetChanged();
        }
    }

    //查看附件
    private void apprReceipts_fileButtonClick() {
        // The attachment screen opens only when the list request has stored a model with a
        // non-empty id; otherwise a toast is shown.
        if(apprReceiptsModel != null && !GeneralUtils.isNullOrZeroLenght(apprReceiptsModel.getId())) {

            Intent intent = new Intent();
            intent.setClass(this, ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId, apprReceiptsModel.getId());
            // Business type and shop id are sent empty, and FileIsShowAddTag is set to "2".
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    //查看审批历史
    private void apprReceipts_approveHisButtonClick() {
        // Approval history needs the model's instanceId; without it, only the toast is shown.
        if(apprReceiptsModel != null && !GeneralUtils.isNullOrZeroLenght(apprReceiptsModel.getInstanceId())) {

            Intent intent = new Intent();
            intent.setClass(this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId, apprReceiptsModel.getInstanceId());
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call closes the screen; the print after it only logs.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here by closing through AppManager, and false is returned
        // without calling super; every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 销毁Activity
    @Override
    protected void onDestroy() {
        // Nothing is released here; the override only logs.
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }

}
