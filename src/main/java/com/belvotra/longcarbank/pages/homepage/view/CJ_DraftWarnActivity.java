/*
 * Shows a paged, filterable list of draft warnings with three summary totals above it, and opens a
 * detail screen when a row is tapped. Every load goes through _reloadWithDraftWarnData with a tag:
 * 1 for search, filter confirm or reset, 2 for pull-to-refresh, and 3 for load-more. Each trigger
 * first sets the shared page number and filter fields, and the request reads them when it is
 * built. Results collect in allDraftWarnArr, which setDraftWarnArrayList hands to the adapter and
 * keeps for item clicks.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_DraftWarnAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_DraftWarnModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_WarnChoiceDialog;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 汇票预警
 */
public class CJ_DraftWarnActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, CJ_WarnChoiceDialog.WarnChoiceListener {
    private EditText draftNumberEditText;
    private ImageButton draftNumberSearchImageButton;
    private TextView sumStoreNumTextView;
    private TextView abnormalDraftNumTextView;
    private TextView abnormalMoneyTextView;
    private View draftWarnEmptyView;
    private ListView draftWarnListView;
    private XRefreshView draftWarnRefreshView;
    /**
     * Set true in onResume and false in onPause and onDestroy, and passed to every ProgressHUD
     * call, so dialog calls made while the screen is paused or gone get false.
     */
    boolean isProgress;//是否显示加载进度条
    private CJ_WarnChoiceDialog draftWarnChoiceDialog;
    /**
     * Starts at 1; load-more increments it before requesting, and a failed load-more decrements it
     * again so the next attempt asks for the same page.
     */
    private int draftWarnPageInt;//页码
    private int draftWarnRowsInt;//每页展示数据的条数
    private String agencyNameStr;
    private String draftNumberStr;
    private String warnNameStr;
    private String warnStatusStr;
    private String warnLevelStr;
    /**
     * Rows shown so far; replaced on tags 1 and 2 and appended to on tag 3.
     */
    private ArrayList<CJ_DraftWarnModel> allDraftWarnArr;
    private CJ_DraftWarnAdapter draftWarnAdapter;
    /**
     * Holds the same list object passed to setDraftWarnArrayList, so item clicks index the rows
     * the adapter was given.
     */
    private ArrayList<CJ_DraftWarnModel> draftWarnArrayList;
    private TipLoadDialog tipLoadDialog;
    //在进入 或 重新回到该界面时，显示当时刷新的时间
    public static long lastRefreshTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draftwarn);
        TextView title=(TextView)findViewById(R.id.textView_navTitle);
        title.setText("汇票预警");
        AppManager.getInstance().addActivity(this);

        //返回
        View backButton=findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_DraftWarnActivity.this);
            }
        });
        //筛选
        Button warnChoiceButton=(Button)findViewById(R.id.button_navRight);
        warnChoiceButton.setVisibility(View.VISIBLE);
        warnChoiceButton.setText("筛选");
        warnChoiceButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _draftWarnSelectButtonClick();
            }
        });
        // Page size 10 is also the threshold used on load-more to decide that no further pages
        // exist.
        draftWarnRowsInt=10;
        draftWarnPageInt=1;
        agencyNameStr="";
        draftNumberStr="";
        warnNameStr="";
        // This default status value is written again by search and reset, so those two paths
        // always query with it.
        warnStatusStr="6017001";
        warnLevelStr="";
        allDraftWarnArr=new ArrayList<>();

        tipLoadDialog=new TipLoadDialog(this);
        //汇票预警功能配置
        _initWithConfigDraftWarnView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables progress dialogs each time the screen returns to the foreground.
        isProgress=true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any visible loading dialog so it does not stay up over another screen.
        if(tipLoadDialog.isShowing()){
            tipLoadDialog.dismiss();
        }
        isProgress=false;
    }

    /**
     * A new dialog is built on every tap, with this activity as listener, so its confirm and reset
     * callbacks arrive at warnChoiceConfirmButtonClick and warnChoiceResetButtonClick.
     */
    private void _draftWarnSelectButtonClick(){
        //筛选
        draftWarnChoiceDialog=new CJ_WarnChoiceDialog(this,"汇票号",this);
        draftWarnChoiceDialog.showWarnChoiceDialog();
    }
    private void _initWithConfigDraftWarnView(){
        //汇票号
        draftNumberEditText=(EditText)findViewById(R.id.editText_draftWarn_draftNumber);
        draftNumberSearchImageButton=(ImageButton)findViewById(R.id.imageBtn_draftWarn_draftNumberSearch);
        draftNumberSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _searchDraftNumberWithDraftWarnButtonClick();
            }
        });

        //总库存数量
        sumStoreNumTextView=(TextView)findViewById(R.id.textView_draftWarn_sumStoreNum);
        //异常汇票张数
        abnormalDraftNumTextView=(TextView)findViewById(R.id.textView_draftWarn_abnormalDraftNum);
        //异常金额
        abnormalMoneyTextView=(TextView)findViewById(R.id.textView_draftWarn_abnormalMoney);

        //draftWarnListView
        draftWarnEmptyView=findViewById(R.id.emptyView_draftWarn);
        draftWarnListView=(ListView)findViewById(R.id.listView_draftWarn);
        draftWarnListView.setOnItemClickListener(this);
        // The adapter starts with no data; rows reach it only through setDraftWarnArrayList after
        // a load.
        draftWarnAdapter=new CJ_DraftWarnAdapter(this,R.layout.item_draftwarn);
        draftWarnListView.setAdapter(draftWarnAdapter);

        //draftWarnRefreshView
        draftWarnRefreshView=(XRefreshView)findViewById(R.id.refreshView_draftWarn);
        //设置是否可以下拉刷新
        draftWarnRefreshView.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        draftWarnRefreshView.setPullLoadEnable(true);
        //设置上次刷新的时间
        draftWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
        //禁用下拉刷新时仍可拖动头部
        draftWarnRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        //设置自动刷新
        draftWarnRefreshView.setAutoRefresh(true);

        // onCreate makes no request directly, so the first page depends on the auto refresh set
        // above reaching onRefresh here.
        draftWarnRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

                // Pull-down always restarts from page 1, and tag 2 replaces the list instead of
                // appending.
                draftWarnPageInt=1;
                _reloadWithDraftWarnData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The page is advanced before the request; tag 3 appends the result or rolls this
                // increment back on error.
                draftWarnPageInt++;
                _reloadWithDraftWarnData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // Positive direction is treated as a pull-down release and anything else as a
                // pull-up, and each only shows a short toast.
                if (direction > 0) {

                    toast("下拉");
                } else {

                    toast("上拉");
                }
            }
        });
        draftWarnRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }
    public void toast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
    //重新加载汇票预警数据
    private void _reloadWithDraftWarnData(final int draftWarnPullTag){
        // Page and rows are read here, so any change a caller makes before this call is what the
        // request uses.
        String pageString=String.valueOf(draftWarnPageInt);
        String rowsString=String.valueOf(draftWarnRowsInt);

        ProgressHUD.showLoadingWithStatus(tipLoadDialog,"正在加载...",isProgress);
        MainReqObject.reloadDraftWarnReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String response,String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog,isProgress);
                // The whole response is parsed as a map; if parsing yields null, draftWarnModels
                // stays empty and the totals are not updated.
                HashMap<String,Object> resultMap=FastJsonHelper.getJsonToBean(response, HashMap.class);
                ArrayList<CJ_DraftWarnModel> draftWarnModels=new ArrayList<>();
                if (resultMap!=null)
                {
                    // Missing keys leave these at zero, so the totals show 0, 0 and 0.0 rather
                    // than stale values.
                    int loanInt=0;
                    int ptlInt=0;
                    double amoDouble=0.0;
                    if (resultMap.get("loan")!=null)
                    {
                        loanInt=FastJsonHelper.getJsonObjectToBean(resultMap.get("loan"),Integer.class);
                    }
                    if (resultMap.get("ptl")!=null)
                    {
                        ptlInt=FastJsonHelper.getJsonObjectToBean(resultMap.get("ptl"),Integer.class);
                    }
                    if (resultMap.get("amo")!=null)
                    {
                        amoDouble=FastJsonHelper.getJsonObjectToBean(resultMap.get("amo"),Double.class);
                    }

                    // ptl fills the total stock count, loan the abnormal draft count, and amo the
                    // abnormal amount, for example amo 1250.5 shows as 1250.5.
                    sumStoreNumTextView.setText(String.format("%s",ptlInt));
                    abnormalDraftNumTextView.setText(String.format("%s",loanInt));
                    abnormalMoneyTextView.setText(String.format("%s",amoDouble));
                    // Without a data key the page counts as empty; on tag 3 that means size 0 is
                    // under 10 and loading is marked complete.
                    if (resultMap.get("data")!=null)
                    {
                        draftWarnModels=(ArrayList<CJ_DraftWarnModel>)FastJsonHelper.getJsonObjectToList(resultMap.get("data"),CJ_DraftWarnModel.class);
                    }
                }
                // Tag 1 resets the footer's load-complete state so load-more works again after a
                // new search or filter.
                if (draftWarnPullTag==1){
                    //加载
                    draftWarnRefreshView.setLoadComplete(false);
                    allDraftWarnArr=draftWarnModels;
                }
                else if (draftWarnPullTag==2){
                    //下拉刷新结束
                    lastRefreshTime=draftWarnRefreshView.getLastRefreshTime();
                    // Stores the refresh time in the static field so a later instance of this
                    // screen restores it.
                    draftWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    draftWarnRefreshView.stopRefresh();
                    draftWarnRefreshView.setLoadComplete(false);
                    allDraftWarnArr=draftWarnModels;
                }
                else if (draftWarnPullTag==3){
                    //上拉加载更多结束
                    if (draftWarnModels.size()<draftWarnRowsInt) {
                        // A short page, for example 7 rows when rows is 10, marks the end so no
                        // further load-more is offered.
                        draftWarnRefreshView.setLoadComplete(true);
                    }
                    else{
                        draftWarnRefreshView.stopLoadMore();
                    }
                    // Appends to the existing list, so rows from earlier pages stay in order
                    // before the new ones.
                    allDraftWarnArr.addAll(draftWarnModels);
                }

                //展示数据
                setDraftWarnArrayList(allDraftWarnArr);

            }

            @Override
            public void onError(int state, String message,String bodyResult) {

                // Only refresh and load-more end their footer or header here; a tag 1 failure just
                // shows the error message.
                if (draftWarnPullTag==2){
                    //下拉刷新结束
                    lastRefreshTime=draftWarnRefreshView.getLastRefreshTime();
                    draftWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    draftWarnRefreshView.stopRefresh();
                }
                else if (draftWarnPullTag==3){
                    //上拉
                    draftWarnPageInt--;
                    // Also ends the load-more footer, while the page decrement above makes the
                    // next load-more ask for the failed page again.
                    draftWarnRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog,message,isProgress);
            }

            @Override
            public void onFailure(String msg) {

                // Same cleanup as onError, so refresh and load-more end the same way whichever
                // callback reports the problem.
                if (draftWarnPullTag==2){
                    //下拉刷新结束
                    lastRefreshTime=draftWarnRefreshView.getLastRefreshTime();
                    draftWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    draftWarnRefreshView.stopRefresh();
                }
                else if (draftWarnPullTag==3){
                    //上拉
                    draftWarnPageInt--;
                    draftWarnRefreshView.stopLoadMore();
                }
                // No server message is available here, so the failure text is shown.
                ProgressHUD.showErrorWithStatus(tipLoadDialog,msg,isProgress);
            }
        },draftNumberStr,agencyNameStr,warnStatusStr,warnLevelStr,warnNameStr,"2",pageString,rowsString);

    }

    //展示汇票预警列表
    public void setDraftWarnArrayList(ArrayList<CJ_DraftWarnModel> draftWarnArray){
        // The list is kept by reference, so a later addAll on allDraftWarnArr changes this list
        // too.
        this.draftWarnArrayList=draftWarnArray;

        // The adapter is updated only when rows exist; for an empty result it keeps its old rows
        // but the list view is hidden.
        if (draftWarnArray.size()>0){
            draftWarnEmptyView.setVisibility(View.GONE);
            draftWarnListView.setVisibility(View.VISIBLE);
            draftWarnAdapter.setDraftWarnModels(draftWarnArray);
            draftWarnAdapter.notifyDataSetChanged();
        }
        else {
            draftWarnEmptyView.setVisibility(View.VISIBLE);
            draftWarnListView.setVisibility(View.GONE);
        }
    }

    //汇票搜索
    private void _searchDraftNumberWithDraftWarnButtonClick(){
        // An empty draft number only shows a toast and sends no request.
        if (TextUtils.isEmpty(draftNumberEditText.getText())){
            Toast.makeText(getApplicationContext(),"请输入汇票号！",Toast.LENGTH_SHORT).show();
        }
        else {

            // Search clears every filter except the draft number and reloads from page 1 with tag
            // 1.
            draftWarnPageInt=1;
            agencyNameStr="";
            draftNumberStr=draftNumberEditText.getText().toString();
            warnNameStr="";
            warnStatusStr="6017001";
            warnLevelStr="";
            _reloadWithDraftWarnData(1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row is looked up by the id argument, not position, in the list last passed to
        // setDraftWarnArrayList.
        CJ_DraftWarnModel draftWarnModel=draftWarnArrayList.get((int) id);

        //向其他界面跳转
        Intent onlyIntent = new Intent();
        onlyIntent.setClass(CJ_DraftWarnActivity.this, CJ_DraftWarnDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key DraftWarnModel must match the one CJ_DraftWarnDetailActivity reads from its
        // extras.
        bundle.putParcelable("DraftWarnModel", draftWarnModel);
        onlyIntent.putExtras(bundle);
        startActivity(onlyIntent);

    }


    @Override
    public void warnChoiceResetButtonClick() {

        // Reset clears the search box and restores the same defaults as onCreate before reloading
        // page 1.
        draftNumberEditText.setText("");
        draftWarnPageInt=1;
        agencyNameStr="";
        draftNumberStr="";
        warnNameStr="";
        warnStatusStr="6017001";
        warnLevelStr="";
        _reloadWithDraftWarnData(1);

    }

    @Override
    public void warnChoiceConfirmButtonClick(String warnNameStr,String agencyNameStr,String draftNumberStr,String warnStatusStr,String warnLevelStr) {

        // The search box is cleared, but the draft number from the dialog becomes the filter.
        draftNumberEditText.setText("");
        draftWarnPageInt=1;
        this.agencyNameStr=agencyNameStr;
        this.draftNumberStr=draftNumberStr;
        this.warnNameStr=warnNameStr;
        this.warnStatusStr=warnStatusStr;
        this.warnLevelStr=warnLevelStr;
        _reloadWithDraftWarnData(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
        //监听到系统的back键
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through AppManager.finishActivity instead of the default key handling, and
        // other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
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
        if(tipLoadDialog.isShowing()){
            tipLoadDialog.dismiss();
        }
        isProgress=false;
        // Set to null after the dismiss check, so any later use of this dialog in this instance
        // would fail.
        tipLoadDialog=null;
        System.out.println( "执行 onDestroy()");
    }
}
