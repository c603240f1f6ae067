/*
 * Feeds a list view with one row per dealer, showing its name and a prefixed address. Rows are
 * inflated once and their two text views cached in a holder kept as the view's tag; each bind
 * writes both views, leaving them blank or prefix-only when a value is missing, so recycled rows
 * drop the earlier dealer's text. The list set through setVehicleWarnModels may stay null, which
 * shows zero rows.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.DealerModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class DealerAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes; // 布局id
    private List<DealerModel> dealerModels; // 数据源

    public DealerAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Stores the dealer list by reference; the list view shows it only after the caller refreshes
     * it.
     */
    public void setVehicleWarnModels(List<DealerModel> dealerModels) {
        this.dealerModels = dealerModels;
    }

    @Override
    public int getCount() {
        return dealerModels != null ? dealerModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleWarnViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent,false);
            viewHolder = new VehicleWarnViewHolder();
            // Only these two ids are looked up, so the layout given at construction must contain
            // both for the binds below to work.
            viewHolder.agencyNameTextView = convertView.findViewById(R.id.textView_vehicleWarn_agencyName);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VehicleWarnViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so every bind replaces both texts with this
        // position's dealer.
        viewHolder.setVehicleWarnModel(dealerModels.get(position));

        return convertView;
    }

    private class VehicleWarnViewHolder {
        private DealerModel dealerModel;
        // 经销商名称
        private TextView agencyNameTextView;
        //地址
        private TextView tv_address;

        public void setVehicleWarnModel(final DealerModel dealerModel) {
            this.dealerModel = dealerModel;
            if (!GeneralUtils.isNullOrZeroLenght(dealerModel.getName())){
                this.agencyNameTextView.setText(dealerModel.getName());
            }else {
                this.agencyNameTextView.setText("");
            }
            // An address "X" renders as the prefix followed by X; a missing one leaves only the
            // prefix.
            if (!GeneralUtils.isNullOrZeroLenght(dealerModel.getAddr())){
                this.tv_address.setText("地址: "+ dealerModel.getAddr());
            }else {
                this.tv_address.setText("地址:");
            }
        }
    }
}
