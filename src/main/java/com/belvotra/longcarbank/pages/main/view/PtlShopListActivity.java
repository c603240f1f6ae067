/*
 * Lets the user pick a supervised shop from a paged, searchable list and hands the choice back to
 * the caller as the activity result. The refresh view drives loading: a pull-down refresh reloads
 * page 1, load-more asks for the next page, and the search button resets paging; all three go
 * through _reloadWithPtlShopListData with a tag that decides how the response is merged into
 * allPtlShopDataArray. setPtlShopArrayList then pushes that list to the adapter or shows the empty
 * view. A row tap returns the chosen PtlShopModel with result code 1000 and finishes.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.controller.PtlShopListAdapter;
import com.belvotra.longcarbank.pages.main.model.PtlShopModel;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 监管店列表Activity
 */

public class PtlShopListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private EditText ptlShopNameEditText;   // 监管店名称输入框
    private ImageButton searchImageButton;    // 搜索按钮
    private View ptlShopEmptyView;    // 监管店列表空白提示信息区域
    private XRefreshView ptlShopRefreshView;
    private ListView ptlShopListView;   // 监管店列表视图

    private PtlShopListAdapter mAdapter;   // 自定义监管店列表适配器对象
    /**
     * Accumulated pages: replaced on search or refresh, appended to on load-more.
     */
    private ArrayList<PtlShopModel> allPtlShopDataArray;   // 所有从服务端获取的监管店数据
    /**
     * Set from allPtlShopDataArray in setPtlShopArrayList, so it holds the same list object and
     * later appends to allPtlShopDataArray appear here too; onItemClick reads from it.
     */
    private ArrayList<PtlShopModel> ptlShopArrayList;   // 根据搜索条件获取的监管店数组数据列表
    /**
     * Static so the last refresh time survives across instances of this activity and is restored
     * into each new refresh view.
     */
    static public long lastRefreshTime;    // 记录刷新时间

    /**
     * Page numbering starts at 1; load-more bumps it before the request and failures roll it back.
     */
    private int mPage;  // 当前页数
    private int mRows;  // 每页加载条数

    /**
     * Passed to every ProgressHUD call; cleared in onDestroy together with the dialog.
     */
    boolean isProgress;
    private TipLoadDialog tipLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptlshoplist);

        TextView tvNavTitle = (TextView) this.findViewById(R.id.textView_navTitle);
        tvNavTitle.setText("监管店列表");

        final View navBtnBack = this.findViewById(R.id.button_navBack);
        navBtnBack.setVisibility(View.VISIBLE);
        navBtnBack.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                PtlShopListActivity.this.finish();
            }
        });

        isProgress = true;
        tipLoadDialog = new TipLoadDialog(this);

        // Start at page 1 with 10 rows per page; onCreate requests nothing itself, the refresh
        // view's auto refresh triggers the first load.
        mPage = 1;
        mRows = 10;
        allPtlShopDataArray = new ArrayList<>();

        this._initWithConfigPtlShopListView();
    }

    /**
     * 初始化配置 监管店访问结点列表
     */
    private void _initWithConfigPtlShopListView() {
        ptlShopNameEditText = (EditText) this.findViewById(R.id.editText_ptlShopList_name);
        searchImageButton = (ImageButton) this.findViewById(R.id.imageBtn_ptlShopList_search);
        searchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                ptlShop_searchImageButton();
            }
        });

        ptlShopEmptyView = this.findViewById(R.id.emptyView_ptlShopList);

        // 刷新 和 加载更多
        ptlShopRefreshView = (XRefreshView) this.findViewById(R.id.refreshView_ptlShopList);
        ptlShopRefreshView.setPullRefreshEnable(true);
        ptlShopRefreshView.setPullLoadEnable(true);
        // Restores the time kept in the static field from any earlier instance.
        ptlShopRefreshView.restoreLastRefreshTime(lastRefreshTime);
        ptlShopRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // With auto refresh on, the view starts a refresh by itself, which calls onRefresh below
        // and loads page 1.
        ptlShopRefreshView.setAutoRefresh(true);
        ptlShopRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh always restarts from page 1 and replaces the accumulated list (tag 2).
                mPage = 1;
                PtlShopListActivity.this._reloadWithPtlShopListData(2);
            }
            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; if it fails, onError or onFailure
                // decrements it so the same page is asked for again, e.g. page 3 fails, mPage
                // returns to 2, and the next load-more requests 3 again.
                mPage++;
                PtlShopListActivity.this._reloadWithPtlShopListData(3);
            }
            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
        ptlShopRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        ptlShopListView = (ListView) this.findViewById(R.id.listView_ptlShopList);
        ptlShopListView.setOnItemClickListener(this);
        mAdapter = new PtlShopListAdapter(this);
        ptlShopListView.setAdapter(mAdapter);
    }

    /**
     * 重新加载 监管店列表数据
     * @param tag pullTag 1:搜索 2:下拉刷新 3:加载更多
     */
    private void _reloadWithPtlShopListData(final int tag) {
        String pageStr = String.valueOf(this.mPage);
        String rowsStr = String.valueOf(this.mRows);
        // An empty search box sends an empty name rather than the box contents.
        String ptlShopNameStr = "";
        if (!TextUtils.isEmpty(ptlShopNameEditText.getText())) {
            ptlShopNameStr = ptlShopNameEditText.getText().toString();
        }

        ProgressHUD.showLoadingWithStatus(this.tipLoadDialog, "数据正在加载，请稍候...", this.isProgress);
        MainReqObject.reloadCheckLibTaskPtlShopListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String response, String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog, isProgress);

                ArrayList<PtlShopModel> arrayList = new ArrayList<>();
                // The response is expected to be a JSON object whose "rows" entry holds the shop
                // list; without it, or if parsing gives null, arrayList stays empty and the empty
                // view is shown for a search or refresh.
                HashMap<String, Object> resultDict = FastJsonHelper.getJsonToBean(response, HashMap.class);
                if (resultDict != null) {
                    Object rowsObject = resultDict.get("rows");
                    if (rowsObject != null) {
                        arrayList = (ArrayList<PtlShopModel>) FastJsonHelper.getJsonObjectToList(rowsObject, PtlShopModel.class);
                    }
                }
                // Search replaces the data and re-enables load-more, since the previous query may
                // have reached its last page.
                if (tag == 1) {
                    ptlShopRefreshView.setLoadComplete(false);
                    allPtlShopDataArray = arrayList;

                } else if (tag == 2) {
                    // Reads back the refresh time from the view into the static field so later
                    // instances can restore it, then ends the pull-down animation.
                    lastRefreshTime = ptlShopRefreshView.getLastRefreshTime();
                    ptlShopRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    ptlShopRefreshView.stopRefresh();
                    ptlShopRefreshView.setLoadComplete(false);
                    allPtlShopDataArray = arrayList;

                } else if (tag == 3) {
                    // A short page means no more data: with mRows 10, a page of 7 marks loading
                    // complete; a full page of 10 only stops the animation so another load-more
                    // can follow.
                    if (arrayList.size() < mRows) {
                        ptlShopRefreshView.setLoadComplete(true);
                    } else {
                        ptlShopRefreshView.stopLoadMore();
                    }
                    allPtlShopDataArray.addAll(arrayList);
                }

                // All three tags end here, so the adapter always receives the full accumulated
                // list rather than just the new page.
                setPtlShopArrayList(allPtlShopDataArray);
            }
            @Override
            public void onError(int statusCode, String msg, String bodyResult) {
                if (tag == 2) {
                    lastRefreshTime = ptlShopRefreshView.getLastRefreshTime();
                    ptlShopRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    ptlShopRefreshView.stopRefresh();
                } else if (tag == 3) {
                    // Undo the page increment made in onLoadMore so a retry asks for the same
                    // page.
                    mPage--;
                    ptlShopRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
            }
            @Override
            public void onFailure(String errorMsg) {
                if (tag == 2) {
                    lastRefreshTime = ptlShopRefreshView.getLastRefreshTime();
                    ptlShopRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    ptlShopRefreshView.stopRefresh();
                } else if (tag == 3) {
                    mPage--;
                    ptlShopRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }
        }, ptlShopNameStr, pageStr, rowsStr);
    }

    /**
     * 设置监管店数组列表，并根据列表数据将其传给自定义适配器，开始渲染列表显示
     * @param ptlShopArrayList
     */
    public void setPtlShopArrayList(ArrayList<PtlShopModel> ptlShopArrayList) {
        this.ptlShopArrayList = ptlShopArrayList;

        // For an empty list the adapter is left untouched and only hidden, so the previous rows
        // are not shown.
        if (this.ptlShopArrayList.size() > 0) {
            ptlShopEmptyView.setVisibility(View.GONE);
            ptlShopListView.setVisibility(View.VISIBLE);

            mAdapter.setPtlShopModelList(this.ptlShopArrayList);
            mAdapter.notifyDataSetChanged();

        } else {
            ptlShopEmptyView.setVisibility(View.VISIBLE);
            ptlShopListView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索 按钮点击
     */
    private void ptlShop_searchImageButton() {
        // Searching restarts paging at page 1 with 10 rows, the same values onCreate uses.
        mPage = 1;
        mRows = 10;
        this._reloadWithPtlShopListData(1);
    }

    /**
     * 监管店站点列表视图的某行的点击处理
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row id is cast to int and used as the index into ptlShopArrayList, so the adapter's
        // item ids must match positions in that list.
        PtlShopModel ptlShopModel = ptlShopArrayList.get((int) id);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DishConstant.PtlShopModel, ptlShopModel);
        intent.putExtras(bundle);
        // The caller gets result code 1000 with the selected shop under the
        // DishConstant.PtlShopModel key.
        setResult(1000 ,intent);

        this.finish();
    }

    /**  按Back键的响应 **/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    /**  重写onKeyDown方法 监听手机中用户按键操作**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            System.out.println("按下了back键  onKeyDown()");
            // Back only closes this screen, without setting a result.
            this.finish();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Dismiss a loading or error dialog still showing so it does not outlive the activity.
        if (this.tipLoadDialog.isShowing()) {
            this.tipLoadDialog.dismiss();
        }

        // Request callbacks that arrive after destruction then pass false and a null dialog to
        // ProgressHUD.
        this.isProgress = false;
        this.tipLoadDialog = null;
    }
}
