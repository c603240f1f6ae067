/*
 * Shows one certificate-change approval task and lets the user open its files, its approval
 * history or the processing screen. onCreate reads the task model from the intent, wires the nav
 * bar, finds all header and list views, then starts two chained requests: the list request fills
 * the header from its first row and stores that row, and only then the detail request, keyed by
 * that row's id, fills the vehicle list. The file and history buttons read the stored row, so they
 * only work after the first request has succeeded. View lookup must run before loading, because
 * both request callbacks write straight into those views.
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
import com.belvotra.longcarbank.pages.waittask.controller.CJ_ApprChangeCertiAdapter;
import com.belvotra.longcarbank.pages.waittask.model.CJ_ApplyDetailVehiModel;
import com.belvotra.longcarbank.pages.waittask.model.CJ_ChangeCertApplyListModel;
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

public class CJ_ApprChangeCertiActivity extends AppCompatActivity {

    /**
     * Set only from the first row of the list request; it stays null until that request succeeds
     * with at least one row, which is why both button handlers check it for null.
     */
    private CJ_ChangeCertApplyListModel apprChangeCertiModel;
    /**
     * Holds Map section headers mixed with CJ_ApplyDetailVehiModel rows in display order, hence
     * the Object element type.
     */
    private List<Object> apprChangeCertiDataArr;
    /**
     * Read from the extras under "WaitTaskDetailModel"; its busiName titles the screen, its apprId
     * keys the list request, and it is passed on unchanged to the processing screen.
     */
    private CJ_WaitTaskDetailModel waitTaskDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_apprchangecerti);

        //获取intent对象
        Intent intent = getIntent();
        //返回一个Bundler对象，该对象用于携带数据
        Bundle bundle = intent.getExtras();
        //获取待办任务详情对象
        waitTaskDetailModel = bundle.getParcelable("WaitTaskDetailModel");
        //标题
        TextView titleTextView = (TextView) findViewById(R.id.textView_navTitle);
        // The launching intent must carry the WaitTaskDetailModel extra, since it is used here
        // with no null check.
        titleTextView.setText(waitTaskDetailModel.getBusiName());
        //Application activity 管理
        AppManager.getInstance().addActivity(this);
        //返回按钮
        View view = findViewById(R.id.button_navBack);
        view.setVisibility(View.VISIBLE);
        // Closes through AppManager, the same manager this activity was registered with just
        // above, rather than calling finish directly.
        view.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprChangeCertiActivity.this);
            }
        });
        Button rightBtn = (Button) findViewById(R.id.button_navRight);
        // The right nav button is relabelled and shown here; pressing it opens the processing
        // screen for this task.
        rightBtn.setText("处理");
        rightBtn.setTextColor(this.getResources().getColor(R.color.bg_blue_1));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprChangeCerti_dealButtonClick();
            }
        });

        // Views must be found first, because the load callbacks write into these fields.
        _initWithConfigApprChangeCertiView();
        _reloadWithApprChangeCertiData();
    }

    /**
     * Opens the processing screen with the same task model plus the relative action path it should
     * submit to, stored under DishConstant.ApprDoProUrl.
     */
    private void apprChangeCerti_dealButtonClick() {
        //跳转页
        Intent intent = new Intent();
        intent.setClass(CJ_ApprChangeCertiActivity.this, CJ_ApprDoProcActivity.class);
        //返回一个Bundler对象，该对象用于携带数据
        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
        // Only the relative path is passed; the receiving screen decides how to combine it with a
        // host.
        bundle.putString(DishConstant.ApprDoProUrl, "vfs-distributor/bank/apprReplace/doProc.action");
        //把Bundle对象传给Intent对象，然后把intent传给startActivity()
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //申请及车辆信息
    private TextView applyCodeTextView;         //"申请单号:"
    private TextView applyTypeTextView;         //"(永久换证)"
    private TextView applyStatusTextView;       //"审批状态"
    private TextView unitNameTextView;          //"经销商名称:"
    private TextView brandNameTextView;         //"厂牌(品牌):"
    private TextView bankNameTextView;          //"授信主体:"
    private TextView limitDesTextView;          //"总/已用/可用:"
    private TextView billMoneyTextView;         //"金额(出/入):"
    private TextView billNumTextView;           //"数量(出/入):"
    private Button fileButton;                  //"文件"
    private TextView remarkTextView;            //"申请备注:"
    private Button approveHisButton;            //"审批历史"
    private TextView vehiNumTextView;           //"车辆: 2/1"
    /**
     * Receives its rows from the adapter, which is filled only by the detail request.
     */
    private NoSwipeListView apprChangeCertiListView;
    /**
     * Created once and reused; setApprChangeCertiDataArr replaces its data rather than creating a
     * new adapter.
     */
    private CJ_ApprChangeCertiAdapter adapter;
    //申请及车辆信息视图配置
    private void _initWithConfigApprChangeCertiView() {

        // Every header view is looked up once here and kept, so setApprChangeCertiModel can
        // overwrite them each time a model arrives.
        applyCodeTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_applyCode);
        applyTypeTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_applyType);
        applyStatusTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_applyStatus);
        unitNameTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_unitName);
        brandNameTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_brandName);
        bankNameTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_bankName);
        limitDesTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_limitDes);
        billMoneyTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_billMoney);
        billNumTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_billNum);
        remarkTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_applyRemark);

        fileButton = (Button) findViewById(R.id.button_apprChangeCerti_file);
        // The file button works only after the list request has stored a row with a non-empty id.
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprChangeCerti_fileButtonClick();
            }
        });
        approveHisButton = (Button) findViewById(R.id.button_apprChangeCerti_approveHistory);
        // The history button needs a stored row whose instanceId is non-empty.
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprChangeCerti_approveHisButtonClick();
            }
        });

        vehiNumTextView = (TextView)findViewById(R.id.textView_apprChangeCerti_vehiNum);
        apprChangeCertiListView = (NoSwipeListView) findViewById(R.id.listview_apprChangeCerti);
        // The adapter starts with no data, so the list is empty until the detail request finishes.
        adapter = new CJ_ApprChangeCertiAdapter(this);
        apprChangeCertiListView.setAdapter(adapter);
    }

    //申请及车辆信息数据加载
    private void _reloadWithApprChangeCertiData() {
        ITRequestResult itRequestResult;
        itRequestResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String dataString, String bodyResult) {
                // The response body is parsed into a generic map; only its "rows" entry is read.
                Map<String, Object> changeList_map = FastJsonHelper.getJsonToBean(dataString, HashMap.class);
                Object tasksObject = changeList_map.get("rows");
                // With no "rows" or an empty list nothing is filled, apprChangeCertiModel stays
                // null and the detail request is never sent.
                if (tasksObject != null) {
                    ArrayList<CJ_ChangeCertApplyListModel> changeCertApplyListModels = (ArrayList<CJ_ChangeCertApplyListModel>) FastJsonHelper.getJsonObjectToList(tasksObject, CJ_ChangeCertApplyListModel.class);
                    if (changeCertApplyListModels.size() > 0 ) {
                        // Only the first row is used, even if the server returns more.
                        CJ_ChangeCertApplyListModel changeCertApplyListModel = changeCertApplyListModels.get(0);
                        // The header is filled and the row stored before the detail request, which
                        // is keyed by this row's id.
                        setApprChangeCertiModel(changeCertApplyListModel);
                        apprChangeCer_reloadDetailData(changeCertApplyListModel);
                    }
                }
            }
            @Override
            public void onError(int errCode, String errorMsg, String bodyResult) {
                // Errors are only shown as a toast; the views keep whatever they held and no retry
                // is made.
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(String errMsg) {
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        };

        // Keyed by the task's apprId; the two fixed "1" strings are passed as they are.
        ApprTaskReqObject.reloadChangeCertApplyListReqUrl(this, itRequestResult, waitTaskDetailModel.getApprId(), "1", "1");
    }

    /**
     * Fetches the outbound and inbound vehicles of one apply row and flattens them into the
     * adapter's list.
     */
    private void apprChangeCer_reloadDetailData(CJ_ChangeCertApplyListModel changeCertApplyListModel) {
        ITRequestResult itRequestResult;
        itRequestResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String dataString, String bodyResult) {
                // The response map is expected to hold "outList" and "inList" arrays; either may
                // be missing.
                Map<String, Object> changeList_map = FastJsonHelper.getJsonToBean(dataString, HashMap.class);
                //装载加载数据
                List<Object> vehicleList = new ArrayList<Object>();

                Object tasksObject;
                //出库车辆
                tasksObject = changeList_map.get("outList");
                // A section is added only when its list is present and non-empty. Example: 2
                // outbound and 1 inbound vehicles give 5 entries: header{type 1, number 2}, two
                // vehicles, header{type 2, number 1}, one vehicle.
                if (tasksObject != null) {
                    ArrayList<CJ_ApplyDetailVehiModel> applyDetailVehiList = (ArrayList<CJ_ApplyDetailVehiModel>) FastJsonHelper.getJsonObjectToList(tasksObject, CJ_ApplyDetailVehiModel.class);
                    if (applyDetailVehiList.size() > 0) {
                        Map<String, String> sectionHeader = new HashMap<>();
                        // Type "1" marks the outbound section header; number carries the count as
                        // a string.
                        sectionHeader.put("type", "1");
                        sectionHeader.put("number", "" + applyDetailVehiList.size());
                        vehicleList.add(sectionHeader);
                        for (int i = 0; i < applyDetailVehiList.size(); i++) {
                            CJ_ApplyDetailVehiModel applyDetailVehiModel = applyDetailVehiList.get(i);
                            // Each vehicle is tagged with its section, 1 for outbound, matching
                            // the header type.
                            applyDetailVehiModel.setVehiTag(1);
                            vehicleList.add(applyDetailVehiModel);
                        }
                    }
                }
                //入库车辆
                tasksObject = changeList_map.get("inList");
                if (tasksObject != null) {
                    ArrayList<CJ_ApplyDetailVehiModel> applyDetailVehiList = (ArrayList<CJ_ApplyDetailVehiModel>) FastJsonHelper.getJsonObjectToList(tasksObject, CJ_ApplyDetailVehiModel.class);
                    if (applyDetailVehiList.size() > 0) {
                        Map<String, String> sectionHeader = new HashMap<>();
                        // Inbound header uses type "2"; if both lists are absent an empty list is
                        // still passed on, which clears the list view.
                        sectionHeader.put("type", "2");
                        sectionHeader.put("number", "" + applyDetailVehiList.size());
                        vehicleList.add(sectionHeader);
                        for (int i = 0; i < applyDetailVehiList.size(); i++) {
                            CJ_ApplyDetailVehiModel applyDetailVehiModel = applyDetailVehiList.get(i);
                            // Inbound vehicles are tagged 2, matching their header.
                            applyDetailVehiModel.setVehiTag(2);
                            vehicleList.add(applyDetailVehiModel);
                        }
                    }
                }
                //刷新UI界面
                setApprChangeCertiDataArr(vehicleList);
            }
            @Override
            public void onError(int errCode, String errorMsg, String bodyResult) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(String errMsg) {
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        };

        // Uses the id of the row stored by the list request.
        ApprTaskReqObject.reloadChangeCertApplyDetailDataReqUrl(this, itRequestResult, changeCertApplyListModel.getId());
    }

    /**
     * Stores the row for the button handlers and writes each header field; most fields are cleared
     * to "" when empty, while brand and remark are hidden instead.
     */
    public void setApprChangeCertiModel(CJ_ChangeCertApplyListModel changeCertApplyListModel) {
        this.apprChangeCertiModel = changeCertApplyListModel;
        //申请编号
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getRecCode()) == false) {
            applyCodeTextView.setText(changeCertApplyListModel.getRecCode());
        } else {
            applyCodeTextView.setText("");
        }
        //申请类型
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getBusiType()) == false) {
            // Type label by busiType then optType: "0" maps optType 1–4 to four labels, "1" maps
            // only optType 1 and 3 to the special-approval labels, "2" ignores optType, anything
            // else is blank. Example: busiType "1", optType "3" gives "(临时换证特批)"; busiType "1",
            // optType "2" gives "".
            if (changeCertApplyListModel.getBusiType().equals("0")) {
                //换证授信
                if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getOptType()) == false) {
                    if (changeCertApplyListModel.getOptType().equals("1")) {
                        //申请换证，永久换证
                        applyTypeTextView.setText("(永久换证)");
                    } else if (changeCertApplyListModel.getOptType().equals("2")) {
                        //取消换证，取消永久换证
                        applyTypeTextView.setText("(取消永久换证)");
                    } else if (changeCertApplyListModel.getOptType().equals("3")) {
                        //申请换证，临时换证
                        applyTypeTextView.setText("(临时换证)");
                    } else if (changeCertApplyListModel.getOptType().equals("4")) {
                        applyTypeTextView.setText("(取消临时换证)");
                    } else {
                        applyTypeTextView.setText("");
                    }
                } else {
                    applyTypeTextView.setText("");
                }
            } else if (changeCertApplyListModel.getBusiType().equals("1")) {
                //申请换证，特批
                if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getOptType()) == false) {
                    if (changeCertApplyListModel.getOptType().equals("1")) {
                        //申请换证，永久换证
                        applyTypeTextView.setText("(永久换证特批)");
                    } else if (changeCertApplyListModel.getOptType().equals("3")) {
                        //申请换证，临时换证
                        applyTypeTextView.setText("(临时换证特批)");
                    } else {
                        applyTypeTextView.setText("");
                    }
                } else {
                    applyTypeTextView.setText("");
                }
            } else if (changeCertApplyListModel.getBusiType().equals("2")) {
                //换证延期
                applyTypeTextView.setText("(换证延期)");
            } else {
                applyTypeTextView.setText("");
            }
        } else {
            applyTypeTextView.setText("");
        }
        //申请状态
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getStatusName()) == false) {
            //申请状态
            applyStatusTextView.setText(changeCertApplyListModel.getStatusName());
        } else {
            applyStatusTextView.setText("");
        }
        //经销商名称
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getUnitName()) == false) {
            unitNameTextView.setText(changeCertApplyListModel.getUnitName());
        } else {
            unitNameTextView.setText("");
        }
        //品牌
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getBrandName()) == false) {
            // The brand line is shown only when a brand name exists; when hidden its old text is
            // kept.
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(changeCertApplyListModel.getBrandName());
        } else {
            brandNameTextView.setVisibility(View.GONE);
        }
        //授信主体
        String bankTypeName = "";
        // Joined with "-" only for parts present. Example: "A", "", "C" gives "A-C"; "", "B", ""
        // gives "-B".
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getBankNameZong()) == false) {
            bankTypeName = changeCertApplyListModel.getBankNameZong();
        } else {
            bankTypeName = "";
        }
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getBankNameFen()) == false) {
            bankTypeName = bankTypeName.concat("-").concat(changeCertApplyListModel.getBankNameFen());
        }
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getBankNameZhi()) == false) {
            bankTypeName = bankTypeName.concat("-").concat(changeCertApplyListModel.getBankNameZhi());
        }
        bankNameTextView.setText(bankTypeName);
        //总/已用/可用:
        String limitTypeName = "";
        // Joined with "/" only for parts present, with no placeholder. Example: total "100", used
        // empty, enable "40" gives "100/40".
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getTotalLimit()) == false) {
            limitTypeName = changeCertApplyListModel.getTotalLimit();
        } else {
            limitTypeName = "";
        }
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getUsedLimit()) == false) {
            limitTypeName = limitTypeName.concat("/").concat(changeCertApplyListModel.getUsedLimit());
        }
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getEnableLimit()) == false) {
            limitTypeName = limitTypeName.concat("/").concat(changeCertApplyListModel.getEnableLimit());
        }
        limitDesTextView.setText("总/已用/可用:".concat(limitTypeName));
        //金额(出/入):
        String billMoneyName = "";
        // Unlike the limit text, each side falls back to "-", so the result always has two parts.
        // Example: out "5", in empty gives "5/-".
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getMoneyOut()) == false) {
            billMoneyName = changeCertApplyListModel.getMoneyOut();
        } else {
            billMoneyName = "-";
        }
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getMoneyIn()) == false) {
            billMoneyName = billMoneyName.concat("/").concat(changeCertApplyListModel.getMoneyIn());
        } else {
            billMoneyName = billMoneyName.concat("/").concat("-");
        }
        billMoneyTextView.setText("金额(出/入): ".concat(billMoneyName));
        //数量(出/入):
        String billNumName = "";
        // Same two-part rule as money: out empty, in "3" gives "-/3".
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getCountOut()) == false) {
            billNumName = changeCertApplyListModel.getCountOut();
        } else {
            billNumName = "-";
        }
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getCountIn()) == false) {
            billNumName = billNumName.concat("/").concat(changeCertApplyListModel.getCountIn());
        } else {
            billNumName = billNumName.concat("/").concat("-");
        }
        billNumTextView.setText("数量(出/入): ".concat(billNumName));
        //申请备注:
        if (GeneralUtils.isNullOrZeroLenght(changeCertApplyListModel.getRemark()) == false) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(changeCertApplyListModel.getRemark());
        } else {
            remarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list and hands the same list to the adapter; notifyDataSetChanged makes the list
     * view redraw from it.
     */
    public void setApprChangeCertiDataArr(List<Object> changeCertiList) {
        this.apprChangeCertiDataArr = changeCertiList;
        adapter.setChangeCertiList(changeCertiList);
        adapter.notifyDataSetChanged();
    }

    private void apprChangeCerti_fileButtonClick() {
        // apprChangeCertiModel is null until the list request succeeds, so an early tap lands in
        // the toast branch.
        if (apprChangeCertiModel != null && GeneralUtils.isNullOrZeroLenght(apprChangeCertiModel.getId()) == false) {
            Intent intent = new Intent();
            intent.setClass(CJ_ApprChangeCertiActivity.this, ApprFileActivity.class);
            intent.putExtra(DishConstant.FileApprId, apprChangeCertiModel.getId());
            // Empty busi type and shop id, plus the fixed value "2" under FileIsShowAddTag, are
            // passed as they are.
            intent.putExtra(DishConstant.FileBusiType, "");
            intent.putExtra(DishConstant.FilePtlShopId, "");
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");
            startActivity(intent);
        } else {
            // Shown when no row is stored yet or the row has no id.
            Toast.makeText(CJ_ApprChangeCertiActivity.this.getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }
    }

    private void apprChangeCerti_approveHisButtonClick() {
        // History is keyed by the row's instanceId, not by its id.
        if (apprChangeCertiModel != null && GeneralUtils.isNullOrZeroLenght(apprChangeCertiModel.getInstanceId()) == false) {
            Intent intent = new Intent();
            intent.setClass(CJ_ApprChangeCertiActivity.this, ApprProcHisActivity.class);
            intent.putExtra(DishConstant.ApprInstanceId, apprChangeCertiModel.getInstanceId());
            startActivity(intent);
        } else {
            // Shown when no row is stored yet or the row has no instanceId.
            Toast.makeText(CJ_ApprChangeCertiActivity.this.getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the log line follows.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super, so the activity closes through AppManager
        // instead of the default back path.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }
        // Every other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs only; no requests or listeners are released here.
        System.out.println("执行 onDestroy()");
    }
}
