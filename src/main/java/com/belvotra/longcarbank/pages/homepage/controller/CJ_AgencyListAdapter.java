/*
 * Binds a list of agency models to list rows and forwards row actions to a listener. The owner
 * supplies the list through setmAgencyListModels and the listener at construction. getView
 * inflates a row or reuses one, caches its views in AgencyListViewHolder through the view tag,
 * fills them from the model and attaches four click handlers. Each handler passes the row's model
 * to CheckAgencyActionListener. Setting a new list does not notify the adapter, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyListModel;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.List;

public class CJ_AgencyListAdapter extends BaseAdapter {
    private Context mContext;
    private int     mLayoutRes;
    private List<CJ_AgencyListModel>  mAgencyListModels;
    /**
     * Receives every button and row tap; it is called without a null check, so it must be non-null
     * before any row is clicked.
     */
    private CJ_AgencyListAdapter.CheckAgencyActionListener mListener;

    public CJ_AgencyListAdapter(Context context, int layoutRes, CJ_AgencyListAdapter.CheckAgencyActionListener listener) {
        mContext = context;
        mLayoutRes = layoutRes;
        mListener = listener;
    }

    /**
     * Stores the given list reference as is; null is allowed and counts as zero rows.
     */
    public void setmAgencyListModels(List<CJ_AgencyListModel> agencyListModels) {
        this.mAgencyListModels = agencyListModels;
    }

    @Override
    public int getCount() { return this.mAgencyListModels != null ? this.mAgencyListModels.size() : 0; }

    @Override
    public Object getItem(int position) { return null; }

    /**
     * The id is the row position itself.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

       final CJ_AgencyListAdapter.AgencyListViewHolder holder;

        // Inflating with the parent but without attaching gives the row the parent's layout
        // params.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new CJ_AgencyListAdapter.AgencyListViewHolder();

            holder.agencyNameTextView        = (TextView)convertView.findViewById(R.id.textView_agency_agencyName);
            holder.agencyBrandNameTextView   = (TextView)convertView.findViewById(R.id.textView_agency_agencyBrandName);
            holder.inLibNumberTextView       = (TextView)convertView.findViewById(R.id.textView_agency_inLibNumber);
            holder.onWayNumberTextView       = (TextView)convertView.findViewById(R.id.textView_agency_onWayNumber);
            holder.agencyLocationButton      = convertView.findViewById(R.id.button_agency_agencyLocation);
            holder.agencyAddressTextView     = (TextView)convertView.findViewById(R.id.textView_agency_agencyAddress);
            holder.checkWarehouseInforButton = (TextView)convertView.findViewById(R.id.button_agency_checkWarehouseInfor);
            holder.checkVehicleInforButton   = (TextView)convertView.findViewById(R.id.button_agency_checkVehicleInfor);

            // The holder is kept in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }
        else {

            holder = (CJ_AgencyListAdapter.AgencyListViewHolder) convertView.getTag();
        }

        // Captured as final so the click handlers below report the model of this bind, not a later
        // one.
        final CJ_AgencyListModel agencyListModel = mAgencyListModels.get(position);
        holder.setAgencyListModel(agencyListModel);

        // 绑定事件
        // 1、地图定位点击
        holder.agencyLocationButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkAgencyWithLocationClick(agencyListModel);
            }
        });

        // 2、查看仓库信息点击
        holder.checkWarehouseInforButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkAgencyWithWarehouseListClick(agencyListModel);
            }
        });

        // 3、查看车辆信息点击
        holder.checkVehicleInforButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkAgencyWithVehicleListClick(agencyListModel);
            }
        });

        // 4、进入经销商详情
        convertView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.putIntoAgencyDetailClick(agencyListModel);
            }
        });

        return convertView;
    }



    /**
     * 代理事件监听器
     */
    public interface CheckAgencyActionListener {
        /**
         * One callback per action, each given the model of the row that was tapped.
         */
        void checkAgencyWithLocationClick         (CJ_AgencyListModel agencyListModel);
        void checkAgencyWithWarehouseListClick    (CJ_AgencyListModel agencyListModel);
        void checkAgencyWithVehicleListClick      (CJ_AgencyListModel agencyListModel);
        // 进入经销详情界面
        void putIntoAgencyDetailClick             (CJ_AgencyListModel agencyListModel);
    }


    /**
     * Caches a row's views; setAgencyListModel rewrites every field on each bind.
     */
    private class AgencyListViewHolder {
        private CJ_AgencyListModel  agencyListModel;
        private TextView            agencyNameTextView;
        private TextView            agencyBrandNameTextView;
        private TextView            inLibNumberTextView;
        private TextView            onWayNumberTextView;
        private View                agencyLocationButton;
        private TextView            agencyAddressTextView;
        private TextView            checkWarehouseInforButton;
        private TextView            checkVehicleInforButton;

        public void setAgencyListModel(CJ_AgencyListModel agencyListModel) {

            this.agencyListModel = agencyListModel;

            // 经销商名称
            if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getName())) {
                agencyNameTextView.setText(agencyListModel.getName());
            }
            else {
                agencyNameTextView.setText("");
            }

            // 品牌名称，为空时隐藏
            if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getBrandName())) {
                agencyBrandNameTextView.setVisibility(View.VISIBLE);
                agencyBrandNameTextView.setText(agencyListModel.getBrandName());
            }
            else {
                agencyBrandNameTextView.setVisibility(View.GONE);
            }

            // 车位库存数量
            if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getReceVehiNum())) {
                inLibNumberTextView.setText(agencyListModel.getReceVehiNum());
            }
            else {
                inLibNumberTextView.setText("0");
            }

            // 在途车辆数量
            if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getDepVehiNum())) {
                // Same rule as the stock count: a missing value shows "0".
                onWayNumberTextView.setText(agencyListModel.getDepVehiNum());
            }
            else {
                onWayNumberTextView.setText("0");
            }

            // 地址
            if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getAddr())) {
                agencyAddressTextView.setText(agencyListModel.getAddr());
            }
            else {
                agencyAddressTextView.setText("");
            }
        }
    }
}
