/*
 * Shows the details of one pending approval task for a certificate request and lets the user open
 * its attachments, its approval history or the processing screen. onCreate reads the task model
 * from the intent, wires the navigation bar, binds the views and then starts a two-stage load. The
 * first request fetches the apply list for the task's apprId. Its first row fills the header and
 * is stored in apprCertiModel. Only then is the vehicle detail request sent with that row's id,
 * and its result fills the list adapter. The file and history buttons read apprCertiModel, so they
 * show an error toast until the first stage has succeeded.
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

public class CJ_ApprCertiActivity extends AppCompatActivity {

    /**
     * Task handed in by the calling screen under the key "WaitTaskDetailModel". It supplies the
     * navigation title and the apprId for the first request, and it is forwarded as it is to
     * CJ_ApprDoProcActivity.
     */
    private CJ_WaitTaskDetailModel       waitTaskDetailModel;

    private TextView                     applyCodeTextView;
    private TextView                     applyTypeTextView;
    private TextView                     applyStatusTextView;
    private TextView                     unitNameTextView;
    private TextView                     brandNameTextView;
    private TextView                     bankNameTextView;
    private TextView                     limitDesTextView;
    private TextView                     returnTimeTextView;
    private TextView                     billMoneyTextView;
    private TextView                     billNumTextView;
    private TextView                     remarkTextView;
    private Button                       fileButton;
    private Button                       approveHisButton;
    private TextView                     vehiNumTextView;
    /**
     * The list is backed by apprCertiAdapter and starts empty; rows arrive only through
     * setApprCertiDataArr after the detail request.
     */
    private NoSwipeListView                apprCertiListView;
    private CJ_ApplyDetailVehiAdapter      apprCertiAdapter;
    private List<CJ_ApplyDetailVehiModel>  apprCertiDataArr;

    /**
     * Stays null until the apply list request returns at least one row; both attachment and
     * history handlers check for null before using it.
     */
    private CJ_ReturnCertApplyListModel    apprCertiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprcerti);

        // The extras must be present and hold the parcelable, because getBusiName is called on the
        // result right away.
        Bundle extras = getIntent().getExtras();
        waitTaskDetailModel = extras.getParcelable("WaitTaskDetailModel");

        TextView navTitleText = (TextView) findViewById(R.id.textView_navTitle);
        navTitleText.setText(waitTaskDetailModel.getBusiName());

        // Registration with AppManager lets the back button and back key close this screen through
        // AppManager.finishActivity.
        AppManager.getInstance().addActivity(this);

        View backBtn = findViewById(R.id.button_navBack);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprCertiActivity.this);
            }
        });

        // The right-hand navigation button (text "处理") opens the processing screen for this task.
        Button rightBtn = (Button)findViewById(R.id.button_navRight);
        rightBtn.setText("处理");
        rightBtn.setTextColor(getResources().getColor(R.color.bg_blue_1));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprCerti_dealButtonClick();
            }
        });

        // Views must be bound before the reload starts, since the network callbacks write straight
        // into these fields and the adapter.
        _initWithConfigApprCertiView();
        _reloadWithApprCertiData();
    }

    private void apprCerti_dealButtonClick() {
        Intent intent = new Intent();
        intent.setClass(this, CJ_ApprDoProcActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel",waitTaskDetailModel);
        // The processing screen receives the endpoint path under DishConstant.ApprDoProUrl
        // together with the task, so the same screen can post to different actions depending on
        // the caller.
        bundle.putString(DishConstant.ApprDoProUrl,"vfs-distributor/bank/apprCerti/doProc.action");
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void _initWithConfigApprCertiView() {
        this.applyCodeTextView = (TextView) findViewById(R.id.textView_apprCerti_applyCode);
        this.applyTypeTextView = (TextView) findViewById(R.id.textView_apprCerti_applyType);
        this.applyStatusTextView = (TextView) findViewById(R.id.textView_apprCerti_applyStatus);
        this.unitNameTextView = (TextView) findViewById(R.id.textView_apprCerti_unitName);
        this.brandNameTextView = (TextView) findViewById(R.id.textView_apprCerti_brandName);
        this.bankNameTextView = (TextView) findViewById(R.id.textView_apprCerti_bankName);
        this.limitDesTextView = (TextView) findViewById(R.id.textView_apprCerti_limitDes);
        this.returnTimeTextView = (TextView) findViewById(R.id.textView_apprCerti_returnTime);
        this.billMoneyTextView = (TextView) findViewById(R.id.textView_apprCerti_billMoney);
        this.billNumTextView = (TextView) findViewById(R.id.textView_apprCerti_billNum);
        this.remarkTextView = (TextView) findViewById(R.id.textView_apprCerti_applyRemark);

        this.fileButton = (Button) findViewById(R.id.button_apprCerti_file);
        this.fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprCerti_fileButtonClick();
            }
        });
        this.approveHisButton = (Button) findViewById(R.id.button_apprCerti_approveHistory);
        this.approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprCerti_approveHisButtonClick();
            }
        });

        this.vehiNumTextView = (TextView) findViewById(R.id.textView_apprCerti_vehiNum);
        this.apprCertiListView = (NoSwipeListView) findViewById(R.id.listview_apprCerti);
        // The adapter is created with no data; setApprCertiDataArr supplies its list later.
        this.apprCertiAdapter = new CJ_ApplyDetailVehiAdapter(2,this,R.layout.item_applydetail_vehiclecell,5);
        this.apprCertiListView.setAdapter(this.apprCertiAdapter);
    }
    private void _reloadWithApprCertiData() {

        ITRequestResult reqResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String responseData, String bodyResult) {
                // The response is parsed as a plain map and only its "rows" entry is used. If
                // "rows" is absent, nothing is shown and no toast appears, so the header keeps its
                // layout defaults.
                HashMap hashMap = FastJsonHelper.getJsonToBean(responseData, HashMap.class);
                Object rowsObject = hashMap.get("rows");
                if(rowsObject != null) {
                    List<CJ_ReturnCertApplyListModel> modelArr = FastJsonHelper.getJsonObjectToList(rowsObject, CJ_ReturnCertApplyListModel.class);
                    // Only the first row is used. An empty list leaves the header blank and skips
                    // the detail request entirely.
                    if(modelArr.size() > 0) {
                        CJ_ReturnCertApplyListModel certApplyModel = modelArr.get(0);
                        // The model is stored and shown before the second request starts, so the
                        // attachment and history buttons work even if the vehicle detail call
                        // later fails.
                        setApprCertiModel(certApplyModel);

                        apprCerti_reloadDetailData(certApplyModel);
                    }
                }

            }
            @Override
            public void onError(int targetStatusCode, String message, String bodyResult) {
                // Server-side errors and transport failures are both reported only as a short
                // toast; neither retries nor closes the screen.
                Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(),errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // Loads the apply list that belongs to this task's apprId. Its success callback chains
        // into apprCerti_reloadDetailData.
        ApprTaskReqObject.reloadCertiApplyListReqUrl(this,reqResult,waitTaskDetailModel.getApprId(),"1","1");
    }
    private void apprCerti_reloadDetailData(CJ_ReturnCertApplyListModel certApplyModel) {
        ITRequestResult reqResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String responseData, String bodyResult) {
                // The parsed list goes straight to setApprCertiDataArr, which reads its size and
                // feeds the adapter.
                setApprCertiDataArr(FastJsonHelper.getJsonToList(responseData,CJ_ApplyDetailVehiModel.class));
            }
            @Override
            public void onError(int targetStatusCode, String message, String bodyResult) {
                Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(),errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The detail request is keyed by the id of the apply row, not by the task's apprId.
        ApprTaskReqObject.reloadCertiApplyDetailDataReqUrl(this,reqResult,certApplyModel.getId());
    }
    /**
     * Copies one apply row into the header views and keeps it for the button handlers. Any null or
     * empty text field is shown as blank, hidden, or as a bare label, depending on the view.
     */
    public void setApprCertiModel(CJ_ReturnCertApplyListModel model) {
        this.apprCertiModel = model;
        if(!GeneralUtils.isNullOrZeroLenght(model.getRecCode())) {
            this.applyCodeTextView.setText(model.getRecCode());
        } else {
            this.applyCodeTextView.setText("");
        }
        // The type label depends on busiType and, for busiType "1" and "4", also on optType. Other
        // busiType values have a fixed label, and unknown codes give an empty label. Example:
        // busiType "4" with optType "3" shows "(合格证复印)", while busiType "4" with optType "1" shows
        // nothing.
        if(!GeneralUtils.isNullOrZeroLenght(model.getBusiType())) {
            if(model.getBusiType().equals("1")) {
                if(!GeneralUtils.isNullOrZeroLenght(model.getOptType())) {
                    if (model.getOptType().equals("1")) {
                        applyTypeTextView.setText("(借证)");
                    } else if (model.getOptType().equals("2")) {
                        applyTypeTextView.setText("(取消借证)");
                    } else if (model.getOptType().equals("5")) {
                        applyTypeTextView.setText("(归还合格证)");
                    } else {
                        applyTypeTextView.setText("");
                    }
                } else {
                    applyTypeTextView.setText("");
                }
            }else if(model.getBusiType().equals("2")) {
                applyTypeTextView.setText("(借证特批)");
            }else if(model.getBusiType().equals("3")) {
                applyTypeTextView.setText("(借证延期)");
            }else if(model.getBusiType().equals("4")) {
                if(!GeneralUtils.isNullOrZeroLenght(model.getOptType())) {
                    if (model.getOptType().equals("3")) {
                        applyTypeTextView.setText("(合格证复印)");
                    } else if (model.getOptType().equals("4")) {
                        applyTypeTextView.setText("(取消合格证复印)");
                    } else {
                        applyTypeTextView.setText("");
                    }
                } else {
                    applyTypeTextView.setText("");
                }
            }else if(model.getBusiType().equals("5")) {
                applyTypeTextView.setText("(合格证复印特批)");
            }else if(model.getBusiType().equals("6")) {
                applyTypeTextView.setText("(合格证复印延期)");
            }else {
                applyTypeTextView.setText("");
            }
        }else {
            applyTypeTextView.setText("");
        }

        if(!GeneralUtils.isNullOrZeroLenght(model.getStatusName())) {
            this.applyStatusTextView.setText(model.getStatusName());
        } else {
            this.applyStatusTextView.setText("");
        }

        if(!GeneralUtils.isNullOrZeroLenght(model.getUnitName())) {
            this.unitNameTextView.setText(model.getUnitName());
        } else {
            this.unitNameTextView.setText("");
        }

        // An empty brand hides the view (GONE) instead of blanking it, so the layout closes the
        // gap; the remark below is handled the same way.
        if(!GeneralUtils.isNullOrZeroLenght(model.getBrandName())) {
            this.brandNameTextView.setVisibility(View.VISIBLE);
            this.brandNameTextView.setText(model.getBrandName());
        } else {
            this.brandNameTextView.setVisibility(View.GONE);
        }

        // The bank name joins the head, branch and sub-branch names with "-", skipping empty
        // parts. For example, head "X", empty branch and sub-branch "Z" gives "X-Z". An empty head
        // with branch "Y" gives "-Y", because the separator is added before each later part.
        String bankNameStr = "";
        if(!GeneralUtils.isNullOrZeroLenght(model.getBankNameZong())) {
            bankNameStr = model.getBankNameZong();
        }
        if(!GeneralUtils.isNullOrZeroLenght(model.getBankNameFen())) {
            bankNameStr = bankNameStr.concat("-").concat(model.getBankNameFen());
        }
        if(!GeneralUtils.isNullOrZeroLenght(model.getBankNameZhi())) {
            bankNameStr = bankNameStr.concat("-").concat(model.getBankNameZhi());
        }
        this.bankNameTextView.setText(bankNameStr);

        // The limit text lists total/used/available after a fixed label, skipping empty parts.
        // Total "100", used "40" and available "60" give "总/已用/可用:100/40/60". If used is empty,
        // the result is "100/60", so the values no longer line up with the label.
        String desStr = "";
        if(!GeneralUtils.isNullOrZeroLenght(model.getTotalLimit())) {
            desStr = model.getTotalLimit();
        }
        if(!GeneralUtils.isNullOrZeroLenght(model.getUsedLimit())) {
            desStr = desStr.concat("/").concat(model.getUsedLimit());
        }
        if(!GeneralUtils.isNullOrZeroLenght(model.getEnableLimit())) {
            desStr = desStr.concat("/").concat(model.getEnableLimit());
        }
        desStr = "总/已用/可用:".concat(desStr);
        this.limitDesTextView.setText(desStr);

        // desStr is reused as scratch for each labelled line. When a value is empty, only the bare
        // label is shown.
        if(!GeneralUtils.isNullOrZeroLenght(model.getReturnTime())) {
            desStr = "归还时间:".concat(model.getReturnTime());
            this.returnTimeTextView.setText(desStr);
        } else {
            this.returnTimeTextView.setText("归还时间:");
        }
        if(!GeneralUtils.isNullOrZeroLenght(model.getMoney())) {
            desStr = "单据总金额:".concat(model.getMoney());
            this.billMoneyTextView.setText(desStr);
        } else {
            this.billMoneyTextView.setText("单据总金额:");
        }
        if(!GeneralUtils.isNullOrZeroLenght(model.getNum())) {
            desStr = "单据总数量:".concat(model.getNum());
            this.billNumTextView.setText(desStr);
        } else {
            this.billNumTextView.setText("单据总数量:");
        }

        if(!GeneralUtils.isNullOrZeroLenght(model.getRemark())) {
            this.remarkTextView.setVisibility(View.VISIBLE);
            this.remarkTextView.setText(model.getRemark());
        } else {
            this.remarkTextView.setVisibility(View.GONE);
        }
    }
    /**
     * The list is stored even when it is empty, but the count label and the adapter are updated
     * only for a non-empty list. An empty result therefore leaves the previous rows and count on
     * screen.
     */
    public void setApprCertiDataArr(List<CJ_ApplyDetailVehiModel> itemArr) {
        this.apprCertiDataArr = itemArr;
        if(this.apprCertiDataArr.size() > 0) {
            // The count shown is the number of returned vehicles, e.g. three items give "审批车辆(3)".
            this.vehiNumTextView.setText("审批车辆(" + this.apprCertiDataArr.size() + ")");
            this.apprCertiAdapter.setVehicleDataList(this.apprCertiDataArr);
            this.apprCertiAdapter.notifyDataSetChanged();
        }
    }

    private void apprCerti_fileButtonClick() {
        // the model is only set once the apply list has loaded
        if(this.apprCertiModel != null && !GeneralUtils.isNullOrZeroLenght(this.apprCertiModel.getId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprFileActivity.class);
            // The attachment screen is keyed by the apply row id. The other extras are passed as
            // fixed values for this screen.
            intent.putExtra(DishConstant.FileApprId,this.apprCertiModel.getId());
            intent.putExtra(DishConstant.FileBusiType,"");
            intent.putExtra(DishConstant.FilePtlShopId,"");
            intent.putExtra(DishConstant.FileIsShowAddTag,"2");
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(),"无法查看附件！",Toast.LENGTH_SHORT).show();
        }

    }
    private void apprCerti_approveHisButtonClick() {
        // Approval history needs the workflow instanceId from the apply row, not the task's
        // apprId. A missing row or empty id gives a toast instead.
        if(this.apprCertiModel != null && !GeneralUtils.isNullOrZeroLenght(this.apprCertiModel.getInstanceId())) {
            Intent intent = new Intent();
            intent.setClass(this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId,this.apprCertiModel.getInstanceId());
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(),"无法查看审批历史！",Toast.LENGTH_SHORT).show();
        }
    }



    // 实现back键按下
    public void onBackPressed() {
        // Runs the default back handling, which finishes the activity, and then only logs.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }
    // 监听到按下了back键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here by finishing through AppManager, like the navigation back
        // button. Returning false reports the key as not consumed, while every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Only adds a log line after the normal teardown; no listeners or requests are released here.
     */
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
