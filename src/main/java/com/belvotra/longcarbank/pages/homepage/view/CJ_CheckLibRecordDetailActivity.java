/*
 * Shows a paged list of vehicle records for one inventory-check task, using the task id passed in
 * the launching intent. Pull-down refresh, load-more, VIN search, filter confirm and filter reset
 * each set the page counter and filter fields, then call _reloadWithCheckLibRecordDetailData with
 * a tag of 1, 2 or 3. The tag decides whether the returned rows replace or extend
 * allCheckLibRecordDetailArr and which refresh-view state is ended. setCheckLibRecordDetailDataArr
 * then pushes the list to the adapter or shows the empty view. isCheckLibRecordDetailProgress is
 * true only between onResume and onPause, and it controls whether request errors are shown.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_CheckLibRecordDetailAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_CheckLibVehiModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_CheckLibRecordDetailChoiceDialog;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the filter dialog's listener, so the dialog calls reset or confirm back on this
 * activity.
 */
public class CJ_CheckLibRecordDetailActivity extends AppCompatActivity implements CJ_CheckLibRecordDetailChoiceDialog.CheckLibRecordDetailChoiceListener {
    private String taskId;
    /**
     * Set to 10 in onCreate and sent as the page size; the load-more branch compares the returned
     * row count against it.
     */
    private int checkLibVehiRowsInt; //每页的条数
    /**
     * Starts at 1 and is reset to 1 by every reload except load-more, which increments it before
     * the request and decrements it again if the request fails.
     */
    private int checkLibVehiPageInt; //当前页

    /**
     * The rows on screen: tags 1 and 2 replace this reference with the new page, and tag 3 appends
     * to it.
     */
    private ArrayList<CJ_CheckLibVehiModel> allCheckLibRecordDetailArr;
    /**
     * Holds the same list object that was last passed to setCheckLibRecordDetailDataArr.
     */
    private ArrayList<CJ_CheckLibVehiModel> checkLibRecordDetailDataArr;

    private View checkLibRecordDetailEmptyView;
    private ListView checkLibRecordDetailListView;
    private CJ_CheckLibRecordDetailAdapter checkLibRecordDetailAdapter;

    private XRefreshView checkLibRecordDetailRefreshView;

    /**
     * Passed to ProgressHUD with each error so that the error tip is shown only while the activity
     * is resumed.
     */
    boolean isCheckLibRecordDetailProgress;
    private TipLoadDialog checkLibRecordDetailTipLoadDialog;

    // 刷新时间
    public static long lastRefreshTime;

    private EditText vinNumberEditText;
    private ImageButton vinSearchImageButton;

    /**
     * The filter values are sent with every request. VIN search clears the four filters, and
     * filter confirm clears the VIN, so only one kind of filter is active at a time.
     */
    private String mVinNumberStr; // 查询的车架号
    private String mCheckStatusStr; //盘库状态(全部传空)
    private String mCrawlTypeStr;  //爬取来源(全部传空)
    private String mStopLocationStr; //停放地点(全部传空)
    private String mCheckLibTimeStr; //盘库时间(全部传空)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklibrecorddetail);
        final TextView titleName = (TextView)findViewById(R.id.textView_navTitle);
        titleName.setText("盘库单详情");
        AppManager.getInstance().addActivity(this);

        //back button
        View back = findViewById(R.id.button_navBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_CheckLibRecordDetailActivity.this);
            }
        });

        Button choiceFrameVehiButton = (Button)findViewById(R.id.button_navRight);
        choiceFrameVehiButton.setVisibility(View.VISIBLE);
        choiceFrameVehiButton.setText("筛选");
        choiceFrameVehiButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                checkLibRecordDetailChoiceButtonClick();
            }
        });

        checkLibVehiRowsInt = 10;
        checkLibVehiPageInt=1;
        mVinNumberStr ="";
        mCheckStatusStr = "";
        mCrawlTypeStr = "";
        mStopLocationStr ="";
        mCheckLibTimeStr = "";
        // The caller must supply the CheckLibTaskId extra. getExtras() returns null when the
        // intent has no extras, and this line would then throw.
        taskId=getIntent().getExtras().getString("CheckLibTaskId");
        // Starts as an empty list so that a load-more append never runs on null.
        allCheckLibRecordDetailArr = new ArrayList<CJ_CheckLibVehiModel>();
        // Created before the views are set up because the request callbacks and onPause use it.
        checkLibRecordDetailTipLoadDialog = new TipLoadDialog(this);
        _initWithConfigCheckLibRecordDetailView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCheckLibRecordDetailProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a visible tip before the activity leaves the foreground so it is not left
        // attached to a hidden window.
        if (checkLibRecordDetailTipLoadDialog.isShowing()){
            checkLibRecordDetailTipLoadDialog.dismiss();
        }
        isCheckLibRecordDetailProgress = false;
    }

    private void checkLibRecordDetailChoiceButtonClick(){//筛选
        // A new dialog is built on each click; its choices come back through the two listener
        // methods below.
        CJ_CheckLibRecordDetailChoiceDialog checkLibRecordDetailChoiceDialog = new CJ_CheckLibRecordDetailChoiceDialog(this);
        checkLibRecordDetailChoiceDialog.setmListener(this);
        checkLibRecordDetailChoiceDialog.showCheckLibRecordDetailChoiceDialog();
    }

    //初始化盘库单详情列表页
    private void _initWithConfigCheckLibRecordDetailView(){
        vinNumberEditText = (EditText)findViewById(R.id.editText_checkLibRecordDetailList_vinNumber);
        vinSearchImageButton = (ImageButton)findViewById(R.id.imageBtn_checkLibRecordDetailList_vinSearch);
        vinSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                checkLibRecordDetail_searchVinNumberButtonClick();
            }
        });

        checkLibRecordDetailEmptyView = findViewById(R.id.emptyView_checkLibRecordDetail);
        checkLibRecordDetailListView = (ListView)findViewById(R.id.listView_checkLibRecordDetail);
        checkLibRecordDetailAdapter = new CJ_CheckLibRecordDetailAdapter(this, R.layout.item_checklibrecorddetail);
        checkLibRecordDetailListView.setAdapter(checkLibRecordDetailAdapter);

        checkLibRecordDetailRefreshView = (XRefreshView)findViewById(R.id.refreshView_checkLibRecordDetail);
        checkLibRecordDetailRefreshView.setPullRefreshEnable(true);//是否可以刷新
        checkLibRecordDetailRefreshView.setPullLoadEnable(true);//是否可以加载更多
        checkLibRecordDetailRefreshView.restoreLastRefreshTime(lastRefreshTime);//上次刷新的时间//对框架进行配置
        checkLibRecordDetailRefreshView.setMoveHeadWhenDisablePullRefresh(true);//true即使不能往下拉刷新，借助contentView往下跑
        // With auto refresh on, the view starts a pull-down refresh by itself, so the first page
        // arrives through onRefresh with tag 2.
        checkLibRecordDetailRefreshView.setAutoRefresh(true);
        checkLibRecordDetailRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //重载盘库记录列表
                checkLibVehiPageInt = 1;
                // Tag 2 replaces the list with page 1 and ends the pull-down animation.
                _reloadWithCheckLibRecordDetailData(2);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //加载更多
                checkLibVehiPageInt = checkLibVehiPageInt+1;
                // Tag 3 appends the next page; the page number has already been advanced for this
                // request.
                _reloadWithCheckLibRecordDetailData(3);
            }
        });
    }

    // request checkLibVehiArr model
    private void _reloadWithCheckLibRecordDetailData(final int checkLibRecordDetailTag){
        //record detail list
        String checkLibVehiPageStr = String.valueOf(checkLibVehiPageInt);
        String checkLibVehiRowsStr = String.valueOf(checkLibVehiRowsInt);
        // The argument order after the callback is task id, VIN, four filters, page, rows.
        MainReqObject.reloadCheckLibVehiReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                // Parses result then data then rows. If any level is missing, checkLibVehiArr
                // stays empty, so tags 1 and 2 show the empty view.
                HashMap<String,Object> checkLibRecordResultDict= FastJsonHelper.getJsonToBean(result, HashMap.class);
                ArrayList<CJ_CheckLibVehiModel> checkLibVehiArr = new ArrayList<CJ_CheckLibVehiModel>();
                if ( null != checkLibRecordResultDict) {
                    HashMap<String,Object> vehiPageDict=FastJsonHelper.getJsonObjectToBean(checkLibRecordResultDict.get("data"),HashMap.class);
                    if(null!=vehiPageDict){
                        checkLibVehiArr = (ArrayList<CJ_CheckLibVehiModel>)FastJsonHelper.getJsonObjectToList(vehiPageDict.get("rows"),CJ_CheckLibVehiModel.class);
                    }
                }

                // Tag 1 comes from search, filter or reset, not from a gesture, so no refresh
                // animation is stopped. The footer is re-enabled in case an earlier short page
                // disabled it.
                if (checkLibRecordDetailTag ==1){
                    checkLibRecordDetailRefreshView.setLoadComplete(false);//false显示底部 true屏蔽底部
                    allCheckLibRecordDetailArr = checkLibVehiArr;
                }
                else if (checkLibRecordDetailTag ==2){
                    // Stores the header's time in the static field so the next screen restores the
                    // same value.
                    lastRefreshTime = checkLibRecordDetailRefreshView.getLastRefreshTime();
                    checkLibRecordDetailRefreshView.restoreLastRefreshTime(lastRefreshTime);//上次刷新的时间//对框架进行配置
                    checkLibRecordDetailRefreshView.stopRefresh();
                    checkLibRecordDetailRefreshView.setLoadComplete(false);//false显示底部 true屏蔽底部
                    allCheckLibRecordDetailArr = checkLibVehiArr;
                }
                else if (checkLibRecordDetailTag ==3){
                    // A short page means no more data. For example, with 10 rows per page, a reply
                    // of 4 calls setLoadComplete(true) and hides the footer. A reply of exactly 10
                    // only stops the spinner, so a final full page causes one more request that
                    // returns 0 rows.
                    if (checkLibVehiArr.size() < checkLibVehiRowsInt){
                        checkLibRecordDetailRefreshView.setLoadComplete(true);
                    }else {
                        checkLibRecordDetailRefreshView.stopLoadMore();
                    }
                    // Appends into the same list object that the adapter already holds, so the
                    // older rows stay visible.
                    allCheckLibRecordDetailArr.addAll(checkLibVehiArr);
                }
                // Runs for every tag. After an empty load-more, the accumulated list is still
                // non-empty, so the list stays visible.
                setCheckLibRecordDetailDataArr(allCheckLibRecordDetailArr);
            }
            @Override
            public void onError(int code, String msg, String bodyResult) {
                // On a server error, only the animation that started the request is stopped.
                if (checkLibRecordDetailTag ==2){
                    lastRefreshTime = checkLibRecordDetailRefreshView.getLastRefreshTime();
                    checkLibRecordDetailRefreshView.restoreLastRefreshTime(lastRefreshTime);//上次刷新的时间//对框架进行配置
                    checkLibRecordDetailRefreshView.stopRefresh();
                }else if (checkLibRecordDetailTag ==3){
                    // Rolls the page back so the next load-more asks for the same page again, e.g.
                    // a failed page 3 leaves the counter at 2.
                    checkLibVehiPageInt = checkLibVehiPageInt-1;
                    checkLibRecordDetailRefreshView.stopLoadMore();
                }
                //进度条显示错误
                ProgressHUD.showErrorWithStatus(checkLibRecordDetailTipLoadDialog, msg, isCheckLibRecordDetailProgress);
            }
            @Override
            public void onFailure(String hintStr) {
                // Handles failures that carry only a hint string and rolls back state the same way
                // onError does.
                if (checkLibRecordDetailTag ==2){
                    lastRefreshTime = checkLibRecordDetailRefreshView.getLastRefreshTime();
                    checkLibRecordDetailRefreshView.restoreLastRefreshTime(lastRefreshTime);//上次刷新的时间//对框架进行配置
                    checkLibRecordDetailRefreshView.stopRefresh();
                }else if (checkLibRecordDetailTag ==3){
                    checkLibVehiPageInt = checkLibVehiPageInt-1;
                    checkLibRecordDetailRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(checkLibRecordDetailTipLoadDialog, hintStr, isCheckLibRecordDetailProgress);
            }
        }, taskId, mVinNumberStr, mCheckStatusStr, mCrawlTypeStr, mStopLocationStr, mCheckLibTimeStr, checkLibVehiPageStr, checkLibVehiRowsStr);
    }

    // setting checkLibRecordDetailDataArr
    public void setCheckLibRecordDetailDataArr(ArrayList<CJ_CheckLibVehiModel> checkLibRecordDetailDataArr) {
        this.checkLibRecordDetailDataArr = checkLibRecordDetailDataArr;

        // When the list is empty, the adapter is not updated; its old rows stay behind the hidden
        // ListView until the next non-empty result.
        if (checkLibRecordDetailDataArr.size() > 0) {
            checkLibRecordDetailEmptyView.setVisibility(View.GONE);
            checkLibRecordDetailListView.setVisibility(View.VISIBLE);
            checkLibRecordDetailAdapter.setCheckLibVehiModelList(checkLibRecordDetailDataArr);
            checkLibRecordDetailAdapter.notifyDataSetChanged();
        } else {
            checkLibRecordDetailEmptyView.setVisibility(View.VISIBLE);
            checkLibRecordDetailListView.setVisibility(View.GONE);
        }
    }

    //搜索车架号功能
    private void checkLibRecordDetail_searchVinNumberButtonClick(){
        // An empty VIN field only shows a toast; no request is sent and the filters are kept.
        if (TextUtils.isEmpty(vinNumberEditText.getText())){
            Toast.makeText(getApplicationContext(), "请输入车架号！", Toast.LENGTH_SHORT).show();
        }else {
            checkLibVehiPageInt = 1;
            // The VIN is sent as typed, without trimming, and starts a fresh first page with tag
            // 1.
            mVinNumberStr = vinNumberEditText.getText().toString();
            mCheckStatusStr = "";
            mCrawlTypeStr = "";
            mStopLocationStr = "";
            mCheckLibTimeStr = "";
            _reloadWithCheckLibRecordDetailData(1);
        }
    }

    //重置盘库单详情
    @Override
    public void resetCheckLibRecordDetailChoiceButtonClick(){
        checkLibVehiPageInt = 1;
        mVinNumberStr ="";
        // Clears the visible VIN field as well, so the field matches the empty VIN filter sent
        // with the request.
        vinNumberEditText.setText("");
        mCheckStatusStr = "";
        mCrawlTypeStr = "";
        mStopLocationStr ="";
        mCheckLibTimeStr = "";
        _reloadWithCheckLibRecordDetailData(1);
    }

    //筛选盘库单详情
    @Override
    public void confirmCheckLibRecordDetailChoiceButtonClick(String checkStatus, String crawlType, String stopLocation, String checkLibTime){
        checkLibVehiPageInt = 1;
        mVinNumberStr ="";
        // Confirming filters drops any VIN search, both in the request and in the text field.
        vinNumberEditText.setText("");
        mCheckStatusStr = checkStatus;
        mCrawlTypeStr = crawlType;
        mStopLocationStr = stopLocation;
        mCheckLibTimeStr = checkLibTime;
        _reloadWithCheckLibRecordDetailData(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through AppManager. Because super is not called for this
        // key, Activity's default back-key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        System.out.println("执行 onDestroy()");
        // Dismisses the tip and clears the flag, so errors from requests still in flight are not
        // shown for a destroyed screen.
        if (checkLibRecordDetailTipLoadDialog.isShowing()){
            checkLibRecordDetailTipLoadDialog.dismiss();
        }
        isCheckLibRecordDetailProgress = false;
        checkLibRecordDetailTipLoadDialog = null;
    }
}
