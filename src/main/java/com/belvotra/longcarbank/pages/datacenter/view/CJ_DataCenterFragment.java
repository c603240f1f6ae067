/*
 * Shows a grid of data-center entries whose contents depend on a server check, and routes taps on
 * them to other screens. onCreateView inflates the layout and wires the grid to a CJ_MainAdapter,
 * then asks ApprTaskReqObject whether batch approval is enabled. Every callback of that request
 * calls showDataCenterWithTag, which builds the entry list and hands it to the adapter.
 * onItemClick dispatches on each entry's mainTag. Five tags send a type code through
 * _reloaddQiHengSeeClickData, which opens CJ_DataWebActivity once that request succeeds. Tag 106
 * opens CJ_WaitTaskActivity in batch mode. dataCenterList is shared by the list builder and the
 * click handler.
 */
package com.belvotra.longcarbank.pages.datacenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.controller.CJ_MainAdapter;
import com.belvotra.longcarbank.pages.main.model.CJ_MainModel;
import com.belvotra.longcarbank.pages.waittask.view.CJ_WaitTaskActivity;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.SPUtils;

import java.util.ArrayList;

public class CJ_DataCenterFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Root view inflated in onCreateView; the init helper looks up the grid inside it, so this
     * must be assigned first.
     */
    private View                    bgDataCenterView;
    private GridView                dataCenterGridView; // grid

    /**
     * Rebuilt from scratch on each showDataCenterWithTag call and read by onItemClick; it stays
     * null until a callback of the batch-approval check has run.
     */
    private ArrayList<CJ_MainModel> dataCenterList;
    /**
     * Created once in the init helper; later updates replace its data set instead of creating a
     * new adapter.
     */
    private CJ_MainAdapter          mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        bgDataCenterView =  inflater.inflate(R.layout.fragment_datacenter, container, false);

        // The init helper must run before the batch check is issued, because every callback of
        // that check writes into mAdapter.
        TextView titleTv = (TextView) bgDataCenterView.findViewById(R.id.textView_navTitle);
        titleTv.setText("数据中心");

        // init
        _initWithConfigDataCenterView();
        // 判断是否开启批量审批
        _reloadWithJudgeApproveBatchData();

        return bgDataCenterView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化
     */
    private void _initWithConfigDataCenterView() {
        // The fragment is its own item click listener, so every tap on a cell ends up in
        // onItemClick.
        dataCenterGridView = (GridView) bgDataCenterView.findViewById(R.id.gridview_dataCenter);
        dataCenterGridView.setOnItemClickListener(this);

        // Uses the hosting activity as context and item_maingrid as the cell layout; getActivity
        // is non-null here because onCreateView runs while the fragment is attached.
        mAdapter = new CJ_MainAdapter(this.getActivity(), R.layout.item_maingrid);
        dataCenterGridView.setAdapter(mAdapter);
    }


    /**
     * 判断是否能够开启批量审批
     */
    private void _reloadWithJudgeApproveBatchData() {

        // 接口请求
        ApprTaskReqObject.reloadJudgeApproveBatchReqUrl(this.getActivity(), new ITRequestResult() {
            // Success means batch approval is allowed, so tag 2 adds the sixth entry.
            @Override
            public void onSuccessful(String result, String bodyResult) {
                // 显示
                showDataCenterWithTag(2);
            }

            // A server-side error falls back to tag 1, showing the five entries without batch
            // approval rather than leaving the grid empty.
            @Override
            public void onError(int code, String errorMsg, String bodyResult) {
                // 显示
                showDataCenterWithTag(1);
            }

            // A transport failure takes the same fallback as a server error.
            @Override
            public void onFailure(String msg) {
                // 显示
                showDataCenterWithTag(1);
            }
        });
    }


    /**
     * 下发界面配置
     * @param tag 2：下发数据中心（含批量审批） 1：下发数据中心（不含批量审批）
     */
    private void showDataCenterWithTag(int tag) {

        dataCenterList = new ArrayList<>();

        // One variable is reused, but a new model is created for each entry, so the list never
        // holds the same object twice.
        CJ_MainModel mainModel;

        // 舆情分析
        mainModel = new CJ_MainModel();
        // Tags 101 to 105 are the keys onItemClick maps to request type codes; changing one here
        // means changing the matching branch there.
        mainModel.setMainTag(101);
        mainModel.setIconId(R.mipmap.bg_datacenter_01);
        mainModel.setIconName("舆情");
        dataCenterList.add(mainModel);

        // 网络分布
        mainModel = new CJ_MainModel();
        mainModel.setMainTag(102);
        mainModel.setIconId(R.mipmap.bg_datacenter_02);
        mainModel.setIconName("网络分布");
        dataCenterList.add(mainModel);

        // 市场表现
        mainModel = new CJ_MainModel();
        mainModel.setMainTag(103);
        mainModel.setIconId(R.mipmap.bg_datacenter_03);
        mainModel.setIconName("市场表现");
        dataCenterList.add(mainModel);

        // 风险表现
        mainModel = new CJ_MainModel();
        mainModel.setMainTag(104);
        mainModel.setIconId(R.mipmap.bg_datacenter_04);
        mainModel.setIconName("风险表现");
        dataCenterList.add(mainModel);

        // 品牌评价
        mainModel = new CJ_MainModel();
        mainModel.setMainTag(105);
        mainModel.setIconId(R.mipmap.bg_datacenter_05);
        mainModel.setIconName("品牌评价");
        dataCenterList.add(mainModel);

        // 批量审批
        if (tag == 2) {
            // Only tag 2 adds entry 106. Any other value, such as the 1 passed from onError,
            // yields exactly five cells.
            mainModel = new CJ_MainModel();
            mainModel.setMainTag(106);
            mainModel.setIconId(R.mipmap.bg_datacenter_06);
            mainModel.setIconName("批量审批");
            dataCenterList.add(mainModel);
        }

        // 设置 adapter的数据集
        mAdapter.setMainDataArr(dataCenterList);
        // Without this the grid keeps drawing the old data set.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 点击跳转
     * @param type 点击类型编码
     */
    private void _reloaddQiHengSeeClickData(final String type) {

        // Built before the request so the callback can use it; userId comes from SPUtils with an
        // empty default, so a missing value leaves the parameter empty rather than failing.
        String url = "http://data-app.example:8080/qiheng/#/homePage?userId=" + (SPUtils.getValue(CJ_DataCenterFragment.this.getActivity().getApplicationContext(), "userId", "")).toString();

        // 接口请求
        MainReqObject.reloadQiHengSeeClickReqUrl(this.getActivity(), new ITRequestResult() {
            // Picks the dataType suffix from the type code. For example, "6062021" appends
            // "&dataType=1", and "6062020" appends "&dataType=2", so the suffix order does not
            // follow the numeric order of the codes.
            @Override
            public void onSuccessful(String result, String bodyResult) {

                Intent intent = new Intent();
                intent.setClass(CJ_DataCenterFragment.this.getActivity(), CJ_DataWebActivity.class);
                if (type.equals("6062019")) {
                    intent.putExtra("WebBaseUrl",url + "&dataType=0");
                }
                else if (type.equals("6062021")) {
                    intent.putExtra("WebBaseUrl",url + "&dataType=1");
                }
                else if (type.equals("6062020")) {
                    intent.putExtra("WebBaseUrl",url + "&dataType=2");
                }
                else if (type.equals("6062024")) {
                    intent.putExtra("WebBaseUrl",url + "&dataType=3");
                }
                else if (type.equals("6062025")) {
                    intent.putExtra("WebBaseUrl",url + "&dataType=4");
                }
                // A type outside the five handled codes still starts the activity, but without a
                // WebBaseUrl extra.
                startActivity(intent);
            }

            @Override
            public void onError(int code, String errorMsg, String bodyResult) {
                // Shows the server's error text as a short toast; no page is opened.
                Toast.makeText(CJ_DataCenterFragment.this.getActivity().getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                // A network failure shows its message the same way and opens nothing.
                Toast.makeText(CJ_DataCenterFragment.this.getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }, type);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is found by id cast to int, and the branch is chosen by its mainTag, so the
        // order in which entries were added does not decide the action.
        CJ_MainModel mainModel = dataCenterList.get((int) id);
        // The first five tags send a type code to the server, and the web page opens only after
        // that request succeeds.
        if (mainModel.getMainTag() == 101) {

            // 舆情
            _reloaddQiHengSeeClickData("6062019");

        } else if (mainModel.getMainTag() == 102) {

            // 网络分布
            _reloaddQiHengSeeClickData("6062021");

        } else if (mainModel.getMainTag() == 103) {

            // 市场表现
            _reloaddQiHengSeeClickData("6062020");

        } else if (mainModel.getMainTag() == 104) {

            // 风险表现
            _reloaddQiHengSeeClickData("6062024");

        } else if (mainModel.getMainTag() == 105) {

            // 品牌评价
            _reloaddQiHengSeeClickData("6062025");

        } else if (mainModel.getMainTag() == 106) {

            // 批量审批
            Intent intent = new Intent();
            // The batch entry opens the task screen directly, without a request, and passes
            // IsBatchApprove as 2.
            intent.setClass(CJ_DataCenterFragment.this.getActivity(), CJ_WaitTaskActivity.class);
            intent.putExtra(DishConstant.IsBatchApprove, 2);
            startActivity(intent);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
