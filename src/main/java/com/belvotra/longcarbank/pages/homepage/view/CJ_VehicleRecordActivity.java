/*
 * Shows the paged operation log of one vehicle, which the caller passes in the intent. The
 * pull-to-refresh view drives all loading. A pull-down resets the page to 1 and sends request tag
 * 2, and a load-more moves to the next page and sends tag 3. Each request sends the VIN, page and
 * row count. On success the records under "vehi" either replace or extend the loaded list, and
 * `setVehicleRecordDataArr` then shows either that list or the empty view. `isProgress`, which is
 * true only while the activity is resumed, decides whether the loading and error dialog is used.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_VehicleRecordAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleListModel;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleRecordModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CJ_VehicleRecordActivity extends AppCompatActivity {

    /**
     * Supplies the VIN for every request, so it must be set before the refresh view starts
     * loading.
     */
    private CJ_VehicleListModel vehicleListModel; //全局车辆对象model

    /**
     * One-based page number. It is raised before a load-more request and lowered again in
     * `onError` and `onFailure`, so a failed page is requested again next time.
     */
    private int mVehicleRecordPageInt;     //请求车辆操作日志的当前页
    /**
     * Page size sent to the server. It is also the end-of-data test: a load-more page with fewer
     * rows than this marks loading as complete.
     */
    private int mVehicleRecordRowsInt;     //请求车辆操作日志的一次请求的部分行数

    private View vehicleRecordEmptyView;    //当无车辆操作日志时显示
    private ListView vehicleRecordListView; //列表显示车辆的操作日志记录
    private CJ_VehicleRecordAdapter vehicleRecordAdapter;//车辆操作日志列表适配器
    /**
     * Replaced by a fresh list on pull-down and appended to on load-more. The same object is then
     * handed to the adapter.
     */
    private ArrayList<CJ_VehicleRecordModel> allVehicleRecordArr;//已经加载的所有车辆操作日志记录
    private ArrayList<CJ_VehicleRecordModel> vehicleRecordDataArr;//车辆操作日志记录model
    private XRefreshView vehicleRecordRefreshView;//刷新视图
    /**
     * Static, so a later instance of this screen restores the header's last-refresh time instead
     * of starting blank.
     */
    public static long lastRefreshTime; //上次的刷新时间
    private TipLoadDialog tipLoadDialog; //loading 提示框
    /**
     * Set true in `onResume` and false in `onPause` and `onDestroy`, so the dialog is only shown
     * or dismissed while the screen is in the foreground.
     */
    boolean isProgress ;  //显示LOADING  状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclerecord);

        //这这里设置页面名称
        TextView title_action = (TextView) findViewById(R.id.textView_navTitle);
        title_action.setText("车辆操作日志");

        //把当前Acitvity加入管理器中
        AppManager.getInstance().addActivity(this);

        //左侧返回按钮
        View bt_back = findViewById(R.id.button_navBack);
        bt_back.setVisibility(View.VISIBLE);
        bt_back.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_VehicleRecordActivity.this);
            }
        });

        //传入的车辆对象
        vehicleListModel = getIntent().getExtras().getParcelable("VehicleModel");

        //默认刷新属性
        mVehicleRecordPageInt = 1;
        // With these defaults the first request sends page "1" and rows "10".
        mVehicleRecordRowsInt = 10 ;

        allVehicleRecordArr = new ArrayList<>();//默认空集合
        tipLoadDialog = new TipLoadDialog(this); //提示框

        //配置刷新视图
        _initWithConfigVehicleRecordView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isProgress =true ;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tipLoadDialog.isShowing()){
            tipLoadDialog.dismiss();
        }
        isProgress =false ;
    }

    //1.配置刷新视图
    private void _initWithConfigVehicleRecordView() {
        vehicleRecordEmptyView = findViewById(R.id.emptyView_vehicleRecord);
        vehicleRecordListView = (ListView) findViewById(R.id.listView_vehicleRecord);

        //适配器
        vehicleRecordAdapter = new CJ_VehicleRecordAdapter(this,R.layout.item_vehiclerecord);
        vehicleRecordListView.setAdapter(vehicleRecordAdapter);

        vehicleRecordRefreshView = (XRefreshView) findViewById(R.id.refreshView_vehicleRecord);
        vehicleRecordRefreshView.setPullRefreshEnable(true);              // 设置是否可以下拉刷新
        vehicleRecordRefreshView.setPullLoadEnable(true);               // 设置是否可以上拉加载
        vehicleRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);           //恢复上次刷新的时间
        vehicleRecordRefreshView.setMoveHeadWhenDisablePullRefresh(true);  //设置禁用下拉刷新时，仍然下拉头部
        // Nothing else in this class starts a request, so this auto refresh, which fires
        // `onRefresh`, is what triggers the first load.
        vehicleRecordRefreshView.setAutoRefresh(true);
        vehicleRecordRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            //刷新操作
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down always restarts from the first page, discarding any load-more
                // progress.
                mVehicleRecordPageInt = 1;
                _reloadWithVehicleRecordData(2);
            }

            //翻页  加载更多操作
            @Override
            public void onLoadMore(boolean isSilence) {

                // For example, after pages 1 and 2 have loaded, this asks for page 3. If that
                // request fails, the page drops back to 2.
                mVehicleRecordPageInt++ ;
                _reloadWithVehicleRecordData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    //获取车辆操作日志数据请求
    private void _reloadWithVehicleRecordData(final int vehicleRecordPullTag) {//上拉为3,下拉为2

        //VIN请求参数
        String vinStr = vehicleListModel.getVin();
         String pageStr = String.valueOf(mVehicleRecordPageInt);
        String rowStr = String.valueOf(mVehicleRecordRowsInt);


        if (isProgress){
            ProgressHUD.showLoadingWithStatus(tipLoadDialog,"正在加载...",isProgress);
        }

        //获取车辆操作日志记录数据列表
        MainReqObject.reloadVehicleRecordListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String content, String businessJson) {

                if (isProgress){
                    ProgressHUD.dismiss(tipLoadDialog, isProgress);
                }

                ArrayList<CJ_VehicleRecordModel> addRecordModelArr;
                // The response body is read as a map. A missing or null "vehi" entry leaves the
                // new page empty rather than failing.
                HashMap<String, Object> vehicleRecordHashMap = FastJsonHelper.getJsonToBean(content, HashMap.class);
                Object vehiObject = vehicleRecordHashMap.get("vehi");

                //默认为空集合
                addRecordModelArr = new ArrayList<CJ_VehicleRecordModel>();
                //如果对象不为空
                if (vehiObject != null) {
                    addRecordModelArr = (ArrayList<CJ_VehicleRecordModel>) FastJsonHelper.getJsonObjectToList(vehiObject, CJ_VehicleRecordModel.class);
                }

                //下拉刷新状态
                if (vehicleRecordPullTag == 2) {
                    // Saves the header's refresh time into the static field so it can be restored
                    // in a later instance.
                    lastRefreshTime = vehicleRecordRefreshView.getLastRefreshTime();
                    vehicleRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleRecordRefreshView.stopRefresh();
                    // Re-enables load-more in case an earlier short page had marked the list
                    // complete.
                    vehicleRecordRefreshView.setLoadComplete(false);
                    //下拉刷新时用新数据替换已加载的数据
                    allVehicleRecordArr = addRecordModelArr;
                } else if (vehicleRecordPullTag == 3) {
                    //加载更多的状态
                    if (addRecordModelArr.size() < mVehicleRecordRowsInt) {
                        vehicleRecordRefreshView.setLoadComplete(true);
                    } else {
                        vehicleRecordRefreshView.stopLoadMore();
                    }
                    allVehicleRecordArr.addAll(addRecordModelArr);
                }

                // Both tags end here, so the screen always reflects `allVehicleRecordArr` after a
                // success.
                setVehicleRecordDataArr(allVehicleRecordArr);
            }

            @Override
            public void onError(int statusCode, String error_msg, String content) {
                if (vehicleRecordPullTag == 2) {
                    lastRefreshTime = vehicleRecordRefreshView.getLastRefreshTime();
                    vehicleRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleRecordRefreshView.stopRefresh();

                } else if (vehicleRecordPullTag == 3) {
                    // Undoes the increment made in `onLoadMore`, so the next load-more asks for
                    // the same page.
                    mVehicleRecordPageInt--;
                    vehicleRecordRefreshView.stopLoadMore();
                }
                if (isProgress){
                    // Shows the server's message only when the screen is in the foreground.
                    ProgressHUD.showErrorWithStatus(tipLoadDialog,error_msg,isProgress);
                }
            }

            @Override
            public void onFailure(String errorContent) {

                // Same cleanup as `onError`: stop the active indicator and, for load-more, roll
                // back the page.
                if (vehicleRecordPullTag == 2) {
                    lastRefreshTime = vehicleRecordRefreshView.getLastRefreshTime();
                    vehicleRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleRecordRefreshView.stopRefresh();

                } else if (vehicleRecordPullTag == 3) {
                    mVehicleRecordPageInt--;
                    vehicleRecordRefreshView.stopLoadMore();
                }
                if (isProgress){
                    ProgressHUD.showErrorWithStatus(tipLoadDialog,errorContent,isProgress);
                }

            }
        }, vinStr, pageStr, rowStr);
    }

    //根据返回组装该页面数据进行显示
    public void setVehicleRecordDataArr(ArrayList<CJ_VehicleRecordModel> vehicleRecordMs) {
        vehicleRecordDataArr = vehicleRecordMs;
        // On an empty list the adapter keeps its previous records, but the list view is hidden
        // behind the empty view.
        if (vehicleRecordMs.size() > 0) {
            vehicleRecordEmptyView.setVisibility(View.GONE);
            vehicleRecordListView.setVisibility(View.VISIBLE);
            vehicleRecordAdapter.setVehicleRecordModels(vehicleRecordMs);
            vehicleRecordAdapter.notifyDataSetChanged();
        } else {
            vehicleRecordEmptyView.setVisibility(View.VISIBLE);
            vehicleRecordListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); //super.onBackPressed()会自动调用finish()方法,关闭
        System.out.println("按下了back键  onBackPressed");
    }


    //监听返回按钮，
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键  onKeyDown()");
            // Finishing through `AppManager` both closes the activity and removes it from the
            // manager it joined in `onCreate`.
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Closes any dialog still open before the activity goes away, then drops the dialog
        // reference.
        if (tipLoadDialog.isShowing()){
            tipLoadDialog.dismiss();
        }
        isProgress =false ;
        tipLoadDialog = null ;

    }
}
