/*
 * Shows the warehouses of one supervised shop and returns the one the user taps. onCreate reads
 * the shop passed in the starting intent, builds the list and then requests that shop's warehouses
 * by its id. A successful response is parsed straight into WarehModel objects and handed to
 * setWarehModelArrayList, which fills the adapter or shows the empty view; errors and failures
 * only show a message. A row tap returns the chosen WarehModel with result code 1001 and finishes.
 * The list loads once per launch, with no refresh or paging.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.controller.WarehListAdapter;
import com.belvotra.longcarbank.pages.main.model.PtlShopModel;
import com.belvotra.longcarbank.pages.main.model.WarehModel;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;

/**
 * 仓房列表Activity
 * 记录着传入的PtlShopModel监管站点对象
 */

public class WarehListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private PtlShopModel ptlShopModel;    // 当前监管站点对象
    private View warehEmptyView;    // 仓房列表为空时的背景提示信息区域
    private ListView warehListView;   // 仓房列表视图
    private ArrayList<WarehModel> warehModelArrayList;    // 仓房列表

    private WarehListAdapter mAdapter;   // 自定义仓房列表适配器对象
    boolean isProgress;
    private TipLoadDialog tipLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehlist);

        TextView tvNavTitle = (TextView) this.findViewById(R.id.textView_navTitle);
        tvNavTitle.setText("库房列表");

        final View navBtnBack = this.findViewById(R.id.button_navBack);
        navBtnBack.setVisibility(View.VISIBLE);
        navBtnBack.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                WarehListActivity.this.finish();
            }
        });

        isProgress = true;
        tipLoadDialog = new TipLoadDialog(this);

        // The starting intent must carry extras with a PtlShopModel under
        // DishConstant.PtlShopModel; its id is the only request parameter.
        ptlShopModel = getIntent().getExtras().getParcelable(DishConstant.PtlShopModel);

        this._initWithConfigWarehListView();
        // The list views must be set up before the request, because the success callback writes to
        // the adapter and the empty view.
        this._reloadWithWarehListData();
    }

    /**
     * 初始化配置 仓房列表
     */
    private void _initWithConfigWarehListView() {
        warehEmptyView = this.findViewById(R.id.emptyView_warehList);

        warehListView = (ListView) findViewById(R.id.listView_warehList);
        warehListView.setOnItemClickListener(this);

        mAdapter = new WarehListAdapter(this);
        warehListView.setAdapter(mAdapter);
    }

    /**
     * 重新加载 仓房列表数据
     */
    private void _reloadWithWarehListData() {
        ProgressHUD.showLoadingWithStatus(this.tipLoadDialog, "数据正在加载，请稍候...", this.isProgress);
        // Requests the warehouses of the shop whose id was read from the intent in onCreate.
        MainReqObject.reloadCheckLibTaskWarehListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String response, String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog, isProgress);

                ArrayList<WarehModel> arrayList = new ArrayList<>();
                // An empty or null body leaves the empty list, which shows the empty view.
                if (!GeneralUtils.isNullOrZeroLenght(response)) {
                    // Unlike the shop list, the body is parsed as a JSON array of warehouses, not
                    // an object with "rows".
                    arrayList = (ArrayList<WarehModel>) FastJsonHelper.getJsonToList(response, WarehModel.class);
                }

                setWarehModelArrayList(arrayList);
            }
            @Override
            public void onError(int statusCode, String msg, String bodyResult) {
                ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
            }
            @Override
            public void onFailure(String errorMsg) {
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }
        }, this.ptlShopModel.getId());
    }

    /**
     * 设置仓房数组列表，并根据列表数据将其传给自定义适配器，开始渲染列表显示
     * @param warehModelArrayList
     */
    public void setWarehModelArrayList(ArrayList<WarehModel> warehModelArrayList) {
        this.warehModelArrayList = warehModelArrayList;

        // For an empty list the adapter keeps its earlier data and is only hidden.
        if (this.warehModelArrayList.size() > 0) {
            warehEmptyView.setVisibility(View.GONE);
            warehListView.setVisibility(View.VISIBLE);

            mAdapter.setWarehArrayList(this.warehModelArrayList);
            mAdapter.notifyDataSetChanged();
        } else {
            warehEmptyView.setVisibility(View.VISIBLE);
            warehListView.setVisibility(View.GONE);
        }
    }

    /**
     * 仓房站点列表视图的某行的点击处理
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row id is cast to int and used as an index into warehModelArrayList, so the
        // adapter's item ids must match list positions.
        WarehModel warehModel = warehModelArrayList.get((int) id);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DishConstant.WarehModel, warehModel);
        intent.putExtras(bundle);
        // The caller gets result code 1001 with the selected warehouse under the
        // DishConstant.WarehModel key.
        setResult(1001, intent);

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
            // Back closes only this screen and sets no result.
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
        if (this.tipLoadDialog.isShowing()) {
            this.tipLoadDialog.dismiss();
        }

        // After this, a late request callback passes false and a null dialog to ProgressHUD.
        this.isProgress = false;
        this.tipLoadDialog = null;
    }
}
