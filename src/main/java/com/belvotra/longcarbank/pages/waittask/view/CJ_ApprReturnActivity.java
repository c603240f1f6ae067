/*
 * Shows one return-certificate approval task and lets the user open its attachments, its approval
 * history or the processing screen. onCreate reads the task model from the launching intent, binds
 * the views, then starts a chain of two requests: the first fetches the application list by the
 * task's approval id and keeps only the first row, and its success callback starts the second,
 * which fetches that row's vehicle list by the row's id. The header model and vehicle list are
 * stored in fields by setApprReturnModel and setApprReturnDataArr, which also refresh the views.
 * Until the first response arrives the header model is null, so the attachment and history buttons
 * show a toast instead of navigating.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CJ_ApprReturnActivity extends AppCompatActivity {

    /**
     * Header row for the application, null until the first request succeeds with at least one row;
     * the attachment and history handlers check it before use.
     */
    private CJ_ReturnCertApplyListModel  apprReturnModel;

    /**
     * Task passed in by the launching screen; its approval id drives the first request and it is
     * forwarded unchanged to the processing screen.
     */
    private  CJ_WaitTaskDetailModel  waitTaskDetailModel;


    private TextView applyCodeTextView;
    private TextView applyTypeTextView;
    private TextView applyStatusTextView;
    private TextView brandNameTextView;
    private TextView unitNameTextView;
    private TextView bankNameTextView;
    private TextView limitDesTextView;
    private TextView planOutTimeTextView;
    private TextView billMoneyTextView;
    private TextView billNumTextView;
    private TextView remarkTextView;

    private Button  fileButton;
    private Button  approveHisButton;

    private TextView vehiNumTextView;
    private NoSwipeListView  apprReturnListView;

    /*
    退证 申请单列表详情车辆数据源数组
     */
    private List<CJ_ApplyDetailVehiModel> apprReturnDataArr;

    //列表适配器
    private CJ_ApplyDetailVehiAdapter  apprReturnAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprreturn);

        // Precondition: the launching intent must carry extras holding a parcelable under
        // "WaitTaskDetailModel"; with no extras at all, getExtras() returns null and onCreate
        // throws here.
        this.waitTaskDetailModel = getIntent().getExtras().getParcelable("WaitTaskDetailModel");

        //导航栏标题
        TextView navTitleTextView = (TextView)findViewById(R.id.textView_navTitle);
        navTitleTextView.setText(this.waitTaskDetailModel.getBusiName());

        // Registers the activity with AppManager; the back button and the back key both close this
        // screen through AppManager.finishActivity rather than calling finish() directly.
        AppManager.getInstance().addActivity(this);

        //返回按钮
        View apprReturn_backButton = findViewById(R.id.button_navBack);
        apprReturn_backButton.setVisibility(View.VISIBLE);
        apprReturn_backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_ApprReturnActivity.this);
            }
        });

        //处理按钮
        Button apprReturn_dealButton = (Button)findViewById(R.id.button_navRight);
        apprReturn_dealButton.setText("处理");

        apprReturn_dealButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        apprReturn_dealButton.setVisibility(View.VISIBLE);

        // The right-hand navigation button is reused as the "process" action for this screen.
        apprReturn_dealButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprReturn_dealButtonClick();
            }
        });


        //基本配置view
        _initWithConfigApprReturnView();

        //基本数据加载
        _reloadWithApprReturnData();

    }


    //------------------------------------------  Action  --------------------------------------------//

    //处理按钮点击
    private void apprReturn_dealButtonClick(){

        Intent intent = new Intent();
        // Opens the shared processing screen, passing the same task model plus the
        // return-certificate doProc path under DishConstant.ApprDoProUrl.
        intent.setClass(this, CJ_ApprDoProcActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("WaitTaskDetailModel",  this.waitTaskDetailModel);

        bundle.putString(DishConstant.ApprDoProUrl,  "vfs-distributor/bank/apprReturn/doProc.action");

        intent.putExtras(bundle);

        startActivity(intent);

    }



    //基础配置 view显示
    private void _initWithConfigApprReturnView(){

        // Must run before _reloadWithApprReturnData in onCreate, because both network callbacks
        // write into these view fields and the adapter created below.
        applyCodeTextView = (TextView)findViewById(R.id.textView_apprReturn_applyCode);
        applyTypeTextView = (TextView)findViewById(R.id.textView_apprReturn_applyType);
        applyStatusTextView = (TextView)findViewById(R.id.textView_apprReturn_applyStatus);

        unitNameTextView = (TextView)findViewById(R.id.textView_apprReturn_unitName);
        brandNameTextView = (TextView)findViewById(R.id.textView_apprReturn_brandName);


        bankNameTextView = (TextView)findViewById(R.id.textView_apprReturn_bankName);
        limitDesTextView = (TextView)findViewById(R.id.textView_apprReturn_limitDes);

        planOutTimeTextView = (TextView)findViewById(R.id.textView_apprCerti_planOutTime);

        billMoneyTextView = (TextView)findViewById(R.id.textView_apprReturn_billMoney);
        billNumTextView = (TextView)findViewById(R.id.textView_apprReturn_billNum);

        remarkTextView = (TextView)findViewById(R.id.textView_apprReturn_applyRemark);


        fileButton = (Button)findViewById(R.id.button_apprReturn_file);
        fileButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprReturn_fileButtonClick();
            }
        });

        approveHisButton = (Button)findViewById(R.id.button_apprReturn_approveHistory);
        approveHisButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprReturn_approveHisButtonClick();
            }
        });


        vehiNumTextView = (TextView)findViewById(R.id.textView_apprReturn_vehiNum);

        apprReturnListView = (NoSwipeListView)findViewById(R.id.listview_apprReturn);

        //退证申请单车辆列表适配器
         apprReturnAdapter =
                    new CJ_ApplyDetailVehiAdapter(
                        2,
                        this,
                        R.layout.item_applydetail_vehiclecell,
                        2);

        // The adapter starts out with no vehicle data; rows appear only after setApprReturnDataArr
        // hands it a non-empty list.
        apprReturnListView.setAdapter(apprReturnAdapter);

    }


    //退证申请详情 数据加载
    private void _reloadWithApprReturnData(){

            // The approval id of the incoming task selects the application; the two trailing "1"
            // arguments are passed through to ApprTaskReqObject as they stand.
            ApprTaskReqObject.reloadReturnCertApplyListReqUrl(

                    this,

                    new ITRequestResult() {

                        @Override
                        public void onSuccessful(String resultJsonString, String bodyResult) {

                            // The response is read as a map and only its "rows" entry is used; if
                            // that key is absent, nothing on screen changes and no second request
                            // is made.
                            Object listObj =
                                    FastJsonHelper.getJsonToBean(resultJsonString, HashMap.class).get("rows");

                            if(listObj != null){

                                ArrayList<CJ_ReturnCertApplyListModel>  apprReturn_listData =
                                        (ArrayList<CJ_ReturnCertApplyListModel>)FastJsonHelper.getJsonObjectToList(listObj, CJ_ReturnCertApplyListModel.class);

                                // An empty list is ignored silently; when there are several rows,
                                // only the first is shown and used for the vehicle request.
                                if(apprReturn_listData.size() > 0){

                                    // This local shadows the field of the same name; the field is
                                    // assigned inside setApprReturnModel.
                                    CJ_ReturnCertApplyListModel apprReturnModel = apprReturn_listData.get(0);

                                    setApprReturnModel(apprReturnModel);

                                    //去加载 退证申请详情 车辆列表数据
                                    apprReturn_reloadDetailData(apprReturnModel);

                                }

                            }

                        }

                        @Override
                        public void onError(int errorCode, String errorMessage, String bodyResult) {

                            // Both failure paths only show a toast; the screen keeps its empty
                            // views and nothing is retried.
                            Toast.makeText(getApplicationContext(),
                                    errorMessage,
                                    Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFailure(String errorMsg) {

                            Toast.makeText(getApplicationContext(),
                                    errorMsg,
                                    Toast.LENGTH_SHORT).show();

                        }


                    },

                    waitTaskDetailModel.getApprId(),
                    "1",
                    "1");


    }


    //退证 申请单 车辆数组列表 数据加载（根据前一个 service model id 获取）
    private void apprReturn_reloadDetailData(CJ_ReturnCertApplyListModel apprReturnModel){

        // Queries the vehicles belonging to the application row chosen by the first request, keyed
        // by that row's id.
        ApprTaskReqObject.reloadReturnCertApplyDetailDataReqUrl(

                this,

                new ITRequestResult() {

                    @Override
                    public void onSuccessful(String resultJsonString, String bodyResult) {

                        // This response is parsed as a bare list, unlike the first response, where
                        // the list sits under "rows".
                        //重要数据model reset
                        setApprReturnDataArr(FastJsonHelper.getJsonToList(resultJsonString, CJ_ApplyDetailVehiModel.class));

                    }


                    @Override
                    public void onError(int errorCode, String errorMessage, String bodyResult) {

                        Toast.makeText(getApplicationContext(),
                                errorMessage,
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                        Toast.makeText(getApplicationContext(),
                                errorMsg,
                                Toast.LENGTH_SHORT).show();

                    }

                },

                apprReturnModel.getId());



    }




    //---------------------------------------------------------------------------------------------//

    /**************************************************************
     说明：
     1. 重要数据model改变，当前activity上面的视图相应改变
     ***************************************************************/

    //---------------------------------------------------------------------------------------------//

    //重要数据model reset
    public void setApprReturnModel(CJ_ReturnCertApplyListModel apprReturnModel) {

        // The field is stored before the views are filled, so the attachment and history buttons
        // work even if a later view update throws.
        this.apprReturnModel = apprReturnModel;

        //view 配置
        boolean    isEmpty;

        //申请单号
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getRecCode());
        // Each text view is set to "" when its value is null or empty, so a second call never
        // leaves text from the previous model behind.
        if(!isEmpty){
            applyCodeTextView.setText(apprReturnModel.getRecCode());
        }else{
            applyCodeTextView.setText("");
        }

        //申请单类型
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getBusiType());
        if(!isEmpty){

            // The type label depends on two codes: busiType "0" uses optType to choose between the
            // return label ("1") and the cancel-return label ("2"), busiType "1" gives the
            // special-approval label, and any other code gives an empty label.
            if(apprReturnModel.getBusiType().equals("0")) {

                isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getOptType());
                if(!isEmpty){

                    if(apprReturnModel.getOptType().equals("1")){
                        applyTypeTextView.setText("(退证)");
                    }else if(apprReturnModel.getOptType().equals("2")){
                        applyTypeTextView.setText("(取消退证)");
                    }else{
                        applyTypeTextView.setText("");
                    }

                }else{
                    applyTypeTextView.setText("");
                }

            }else if(apprReturnModel.getBusiType().equals("1")){
                applyTypeTextView.setText("(退证特批)");
            }else{
                applyTypeTextView.setText("");
            }

        }else{
            applyTypeTextView.setText("");
        }


        //申请单状态
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getStatusName());
        if(!isEmpty){
            applyStatusTextView.setText(apprReturnModel.getStatusName());
        }else{
            applyStatusTextView.setText("");
        }

        //主机厂
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getUnitName());
        if(!isEmpty){
            unitNameTextView.setText(apprReturnModel.getUnitName());
        }else{
            unitNameTextView.setText("");
        }

        //车厂
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getBrandName());
        // Unlike the plain text fields, brand and remark are hidden with GONE when empty, so their
        // rows take no space.
        if(!isEmpty){
            brandNameTextView.setVisibility(View.VISIBLE);
            brandNameTextView.setText(apprReturnModel.getBrandName());
        }else{
            brandNameTextView.setVisibility(View.GONE);
        }


        //银行
        String bankStr = "";

        // Builds the bank path from up to three parts joined by "-": head "A", branch "B" and an
        // empty sub-branch give "A-B"; an empty head with branch "B" gives "-B".
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getBankNameZong());
        if(!isEmpty){
            bankStr = apprReturnModel.getBankNameZong();
        }
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getBankNameFen());
        if(!isEmpty){
            bankStr = bankStr.concat("-").concat(apprReturnModel.getBankNameFen());
        }
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getBankNameZhi());
        if(!isEmpty){
            bankStr = bankStr.concat("-").concat(apprReturnModel.getBankNameZhi());
        }

        bankNameTextView.setText(bankStr);


        //总/已用/可用
        String limitDesStr = "";

        // Joins the total, used and available limits with "/": "100", "40" and "60" give
        // "总/已用/可用:100/40/60"; an empty part is skipped along with its separator.
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getTotalLimit());
        if(!isEmpty){
            limitDesStr = apprReturnModel.getTotalLimit();
        }
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getUsedLimit());
        if(!isEmpty){
            limitDesStr = limitDesStr.concat("/").concat(apprReturnModel.getUsedLimit());
        }
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getEnableLimit());
        if(!isEmpty){
            limitDesStr = limitDesStr.concat("/").concat(apprReturnModel.getEnableLimit());
        }

        limitDesTextView.setText("总/已用/可用:".concat(limitDesStr));

        //预计出库时间
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getPlanOutTime());
        // The planned time, money and count labels always keep their prefix and only the value
        // after it is omitted when missing.
        if(!isEmpty){
            planOutTimeTextView.setText("预计出库时间:".concat(apprReturnModel.getPlanOutTime()));
        }else{
            planOutTimeTextView.setText("预计出库时间:");
        }

        //单据总金额
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getMoney());

        if(!isEmpty){
            billMoneyTextView.setText("单据总金额:".concat(apprReturnModel.getMoney()));
        }else{
            billMoneyTextView.setText("单据总金额:");
        }

        //单据总数量
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getNum());
        if(!isEmpty){
            billNumTextView.setText("单据总数量:".concat(apprReturnModel.getNum()));
        }else{
            billNumTextView.setText("单据总数量:");
        }


        //备注
        isEmpty = GeneralUtils.isNullOrZeroLenght(apprReturnModel.getRemark());
        if(!isEmpty){
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(apprReturnModel.getRemark());
        }else{
            remarkTextView.setVisibility(View.GONE);
        }

    }



    //重要数据 data arr reset
    public void setApprReturnDataArr(List<CJ_ApplyDetailVehiModel> apprReturnDataArr) {

        //初始词条数据
        this.apprReturnDataArr = apprReturnDataArr;

        // An empty list leaves the count label and adapter untouched, so earlier rows or the
        // initial empty list stay visible; a non-empty list replaces the adapter data and sets the
        // count, e.g. three vehicles show "审批车辆(3)".
        if(apprReturnDataArr.size() > 0){

            //车辆总数
            vehiNumTextView.setText("审批车辆(" + apprReturnDataArr.size() + ")");

            //数据 reset
            apprReturnAdapter.setVehicleDataList(apprReturnDataArr);

            //reload
            apprReturnAdapter.notifyDataSetChanged();

        }

    }




    //申请单详情 附件点击
    private void apprReturn_fileButtonClick(){

        // Needs both the header model and a non-empty id; before the first response arrives, or
        // when it had no rows, the user gets a toast instead.
        if(apprReturnModel != null && !GeneralUtils.isNullOrZeroLenght( apprReturnModel.getId())){

            Intent intent = new Intent();

            intent.setClass(this, ApprFileActivity.class);

            //当前 申请单 的id
            intent.putExtra(DishConstant.FileApprId, apprReturnModel.getId());

            //附件 列表内容 区分
            intent.putExtra(DishConstant.FileBusiType, "");
            // The business type and shop id are sent as empty strings for this screen.
            intent.putExtra(DishConstant.FilePtlShopId, "");

            //不可操作
            intent.putExtra(DishConstant.FileIsShowAddTag, "2");

            startActivity(intent);

        }else{
            Toast.makeText(getApplicationContext(), "无法查看附件！", Toast.LENGTH_SHORT).show();
        }

    }


    //申请单详情 审批历史点击
    private void apprReturn_approveHisButtonClick(){

        // Approval history is keyed by the header's instance id rather than its row id, so it can
        // be unavailable even when attachments can be opened.
        if(apprReturnModel != null && !GeneralUtils.isNullOrZeroLenght(apprReturnModel.getInstanceId())){

            Intent intent = new Intent();

            intent.setClass(this, ApprProcHisActivity.class);

            intent.putExtra(DishConstant.ApprInstanceId, apprReturnModel.getInstanceId());

            startActivity(intent);

        }else{
            Toast.makeText(getApplicationContext(), "无法查看审批历史！", Toast.LENGTH_SHORT).show();
        }


    }



    /**---------------------------  生命周期 覆写   ------------------------------------*/

    @Override
    public void onBackPressed () {
        super.onBackPressed();
        // Only writes a trace line to standard output after the default back handling.
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // The back key is handled here and never reaches super.onKeyDown; the activity is closed
        // through AppManager, and false is returned after closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(CJ_ApprReturnActivity.this);

            return   false;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onDestroy () {

        super.onDestroy();
        // Only writes a trace line to standard output; no state is released here.
        System.out.println("执行 onDestroy()");

    }



}
