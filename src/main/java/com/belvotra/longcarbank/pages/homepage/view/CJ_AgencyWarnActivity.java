/*
 * Shows a pageable, filterable list of dealer business warnings and opens a detail page for a
 * tapped row. Five filter strings and a page counter feed every request made by
 * _reloadWithAgencyWarnData. The search button, the filter dialog's reset and confirm callbacks,
 * and the refresh view's pull-down and load-more callbacks each set those fields first, then call
 * it with a tag of 1, 2 or 3. The success callback parses the response and either replaces or
 * extends allAgencyWarnArr according to the tag. It then hands the result to
 * setAgencyWarnArrayList, which switches between the list and the empty view.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_AgencyWarnAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyWarnModel;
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
 * 经销商预警中心页
 */
public class CJ_AgencyWarnActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, CJ_WarnChoiceDialog.WarnChoiceListener {

    private TextView abnormalStoreTextView;             //业务异常门店数
    private EditText agencyNameEditText;                //经销商名称编辑
    private ImageButton agencyNameSearchImageButton;    //经销商名称搜索按钮

    private View agencyWarnEmptyView;
    private ListView agencyWarnListView;
    private XRefreshView agencyWarnRefreshView;

    /**
     * Page size stays 10 and the page number starts at 1. Both are sent as strings with each
     * request, and a load-more response shorter than the page size ends paging.
     */
    private int agencyWarnRowsInt;
    private int agencyWarnPageInt;

    /**
     * Rows gathered so far across pages. A tag 1 or 2 response replaces it with the new page, and
     * a tag 3 response appends to it.
     */
    private ArrayList<CJ_AgencyWarnModel> allAgencyWarnArr;
    private ArrayList<CJ_AgencyWarnModel> agencyWarnArrayList;
    private CJ_AgencyWarnAdapter agencyWarnAdapter;

    private CJ_WarnChoiceDialog agencyWarnChoiceDialog;

    /**
     * Current filter values sent with each request. All start empty except the warn status, which
     * holds the same default that search and reset restore.
     */
    private String agencyNameStr;
    private String brandNameStr;
    private String warnNameStr;
    private String warnStatusStr;
    private String warnLevelStr;

    /**
     * Static, so the last pull-down refresh time outlives this activity and is restored into the
     * refresh view when the page is created again.
     */
    public static long lastRefreshTime;//下拉上啦刷新记录刷新时间
    private TipLoadDialog tipLoadDialog;
    /**
     * True only between onResume and onPause. It is handed to every ProgressHUD call made for a
     * request.
     */
    boolean isProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agencywarn);

        TextView titleTextView =  (TextView) this.findViewById(R.id.textView_navTitle);
        titleTextView.setText("业务预警");

        AppManager.getInstance().addActivity(this);
        final View leftBackButton = findViewById(R.id.button_navBack);
        leftBackButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                AppManager.getInstance().finishActivity(CJ_AgencyWarnActivity.this);
            }
        });

        Button rightButton = (Button) findViewById(R.id.button_navRight);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("筛选");
        rightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _agencyWarnSelectButtonClick();
            }
        });

        agencyWarnRowsInt = 10;
        agencyWarnPageInt = 1;

        agencyNameStr = "";
        brandNameStr = "";
        warnNameStr = "";
        warnStatusStr = "6017001";
        warnLevelStr = "";

        allAgencyWarnArr = new ArrayList<>();

        tipLoadDialog = new TipLoadDialog(this);
        // The views must be bound before any request is made, because every request callback
        // writes to them.
        _initWithConfigAgencyWarnView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismiss the loading dialog so it is not left showing while the page is hidden.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
    }

    /**
     * 筛选按钮点击事件
     */
    private void _agencyWarnSelectButtonClick() {
        // A new dialog is built on every tap, with this activity as the listener that receives its
        // reset and confirm results.
        agencyWarnChoiceDialog = new CJ_WarnChoiceDialog(this, "品牌", this);
        agencyWarnChoiceDialog.showWarnChoiceDialog();
    }

    //页面栏目布局
    private void _initWithConfigAgencyWarnView() {

        agencyNameEditText = (EditText) findViewById(R.id.editText_agencyWarn_agencyName);
        agencyNameSearchImageButton = (ImageButton) findViewById(R.id.imageBtn_agencyWarn_agencyNameSearch);
        agencyNameSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _searchAgencyNameWithAgencyWarnButtonClick();
            }
        });

        abnormalStoreTextView = (TextView) findViewById(R.id.textView_agencyWarn_abnormalStore);

        agencyWarnEmptyView = findViewById(R.id.emptyView_agencyWarn);
        agencyWarnListView = (ListView) findViewById(R.id.listView_agencyWarn);
        agencyWarnListView.setOnItemClickListener(this);
        agencyWarnAdapter = new CJ_AgencyWarnAdapter(this, R.layout.item_agencywarn);
        agencyWarnListView.setAdapter(agencyWarnAdapter);

        agencyWarnRefreshView = (XRefreshView) findViewById(R.id.refreshView_agencyWarn);
        agencyWarnRefreshView.setPullRefreshEnable(true);
        agencyWarnRefreshView.setPullLoadEnable(true);
        // Shows the time saved by an earlier pull-down refresh, which may come from a previous
        // instance of this page.
        agencyWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);//上一次刷新时间
        agencyWarnRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        agencyWarnRefreshView.setAutoRefresh(true);
        agencyWarnRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down always restarts from page 1, and the tag 2 response then replaces
                // the gathered list.
                agencyWarnPageInt = 1;
                _reloadWithAgencyWarnData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request so that the request carries the next
                // page. The error and failure paths step it back: if page 3 fails the counter
                // returns to 2, and the next load-more asks for 3 again.
                agencyWarnPageInt++;
                _reloadWithAgencyWarnData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    /**
     * 请求加载
     *
     * @param agencyWarnPullTag 1：默认请求 2：下拉刷新 3：加载更多
     */
    private void _reloadWithAgencyWarnData(final int agencyWarnPullTag) {

        // Page and row counts are read once here, so changes made while the request is in flight
        // do not affect it.
        String pageStr = String.valueOf(agencyWarnPageInt);
        String rowsStr = String.valueOf(agencyWarnRowsInt);
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);
        MainReqObject.reloadAgencyWarnReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String successJson, String bodyResult) {

                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                ArrayList<CJ_AgencyWarnModel> reloadAgencyWarnArray = new ArrayList<>();
                // A null parse result leaves the count label untouched and yields an empty page,
                // which for tags 1 and 2 empties the list.
                HashMap<String, Object> wHashMap = FastJsonHelper.getJsonToBean(successJson, HashMap.class);
                if (wHashMap != null) {
                    int abnormal = 0;
                    // A response without this key shows a count of 0.
                    if (wHashMap.get("ptl") != null) {
                        abnormal = FastJsonHelper.getJsonObjectToBean(wHashMap.get("ptl"), Integer.class);
                    }
                    abnormalStoreTextView.setText(String.valueOf(abnormal));

                    if (wHashMap.get("data") != null) {
                        reloadAgencyWarnArray = (ArrayList<CJ_AgencyWarnModel>) FastJsonHelper.getJsonObjectToList(wHashMap.get("data"), CJ_AgencyWarnModel.class);
                    }
                }

                //类型判断
                if (agencyWarnPullTag == 1) {
                    //默认请求
                    agencyWarnRefreshView.setLoadComplete(false);
                    // Replacing the list rather than appending is what makes tag 1 a fresh start.
                    // Load-more is re-enabled just above because an earlier short page may have
                    // switched it off.
                    allAgencyWarnArr = reloadAgencyWarnArray;
                } else if (agencyWarnPullTag == 2) {

                    //下拉刷新
                    lastRefreshTime = agencyWarnRefreshView.getLastRefreshTime();
                    // Copies the refresh view's time into the static field before stopping the
                    // header, so a later instance can show it.
                    agencyWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    agencyWarnRefreshView.stopRefresh();
                    agencyWarnRefreshView.setLoadComplete(false);

                    allAgencyWarnArr = reloadAgencyWarnArray;
                } else if (agencyWarnPullTag == 3) {

                    //加载更多
                    if (reloadAgencyWarnArray.size() < agencyWarnRowsInt) {
                        // Fewer rows than the page size, e.g. 7 of 10, means there are no further
                        // pages, so load-more is switched off. A full page only stops the footer.
                        agencyWarnRefreshView.setLoadComplete(true);
                    } else {
                        agencyWarnRefreshView.stopLoadMore();
                    }
                    // Appends to allAgencyWarnArr in place, so earlier pages stay ahead of the new
                    // rows.
                    allAgencyWarnArr.addAll(reloadAgencyWarnArray);
                }

                // Called for every tag, so an empty page on tag 1 or 2 shows the empty view.
                setAgencyWarnArrayList(allAgencyWarnArr);
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {

                // On error, a pull-down still saves the refresh time and closes its header. A
                // load-more steps the page back so the failed page is asked for again, then closes
                // the footer. The gathered rows stay as they were, and the error message is shown
                // for every tag.
                if (agencyWarnPullTag == 2) {

                    //下拉刷新
                    lastRefreshTime = agencyWarnRefreshView.getLastRefreshTime();
                    agencyWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    agencyWarnRefreshView.stopRefresh();

                } else if (agencyWarnPullTag == 3) {

                    //加载更多
                    agencyWarnPageInt--;
                    agencyWarnRefreshView.stopLoadMore();

                }

                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }

            @Override
            public void onFailure(String errorMsg) {

                // Same recovery as onError, for requests that got no response.
                if (agencyWarnPullTag == 2) {

                    //下拉刷新
                    lastRefreshTime = agencyWarnRefreshView.getLastRefreshTime();
                    agencyWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    agencyWarnRefreshView.stopRefresh();

                } else if (agencyWarnPullTag == 3) {

                    //加载更多
                    agencyWarnPageInt--;
                    agencyWarnRefreshView.stopLoadMore();

                }

                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }
        }, brandNameStr, agencyNameStr, warnStatusStr, warnLevelStr, warnNameStr, "2", pageStr, rowsStr);
    }

    /**
     * Stores the list for onItemClick and shows either the list or the empty view. For an empty
     * list the adapter is not given the new list.
     */
    public void setAgencyWarnArrayList(ArrayList<CJ_AgencyWarnModel> inputArrayList) {

        agencyWarnArrayList = inputArrayList;
        if (agencyWarnArrayList.size() > 0) {
            agencyWarnEmptyView.setVisibility(View.GONE);
            agencyWarnListView.setVisibility(View.VISIBLE);
            agencyWarnAdapter.setAgencyWarnModels(agencyWarnArrayList);
            agencyWarnAdapter.notifyDataSetChanged();
        } else {
            agencyWarnEmptyView.setVisibility(View.VISIBLE);
            agencyWarnListView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索按钮点击
     */
    private void _searchAgencyNameWithAgencyWarnButtonClick() {

        // An empty box only shows a toast. No request is made and the filters stay as they are.
        if (TextUtils.isEmpty(agencyNameEditText.getText())) {
            Toast.makeText(getApplicationContext(), "请输入经销商名称!", Toast.LENGTH_SHORT).show();
        } else {
            agencyWarnPageInt = 1;
            agencyNameStr = agencyNameEditText.getText().toString();

            // A name search drops every dialog filter and restores the default warn status, so
            // only the typed name narrows the result.
            brandNameStr = "";
            warnNameStr = "";
            warnStatusStr = "6017001";
            warnLevelStr = "";

            _reloadWithAgencyWarnData(1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row id, cast to int, is the index into the list last passed to
        // setAgencyWarnArrayList. The chosen model goes to the detail page as a parcelable under
        // the key that page reads.
        CJ_AgencyWarnModel wAgencyWarnModel = agencyWarnArrayList.get((int) id);
        Intent wIntent = new Intent();
        wIntent.setClass(this, CJ_AgencyWarnDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("AgencyWarnModel", wAgencyWarnModel);
        wIntent.putExtras(mBundle);
        startActivity(wIntent);

    }

    @Override
    public void warnChoiceResetButtonClick() {

        // Also clears the search box, so reset leaves no name filter in either place, then reloads
        // page 1 with the default status.
        agencyNameEditText.setText("");
        agencyWarnPageInt = 1;
        agencyNameStr = "";
        brandNameStr = "";
        warnNameStr = "";
        warnStatusStr = "6017001";
        warnLevelStr = "";
        _reloadWithAgencyWarnData(1);
    }

    @Override
    public void warnChoiceConfirmButtonClick(String warnName,
                                             String agencyName, String dealerBrand, String warnStatus, String warnLevel) {

        // The search box is cleared, but the dialog's agency name becomes the name filter. All
        // five filters come from the dialog, and paging restarts at 1.
        agencyNameEditText.setText("");
        agencyWarnPageInt = 1;
        agencyNameStr = agencyName;
        brandNameStr = dealerBrand;
        warnNameStr = warnName;
        warnStatusStr = warnStatus;
        warnLevelStr = warnLevel;
        _reloadWithAgencyWarnData(1);

    }

    /*
    按下Back键
     */
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");

    }

    /*
    物理按键onKeyDown()方法
    返回键：关闭当前页面并返回false
    */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the page through AppManager, where onCreate registered it, and
        // returns without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    /*
        activity销毁时执行
     */
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen before the reference is dropped.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        tipLoadDialog = null;
        System.out.println("执行 onDestroy()");
    }
}
