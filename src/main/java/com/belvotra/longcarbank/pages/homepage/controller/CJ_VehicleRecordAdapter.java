/*
 * Fills a list of vehicle operation records from CJ_VehicleRecordModel objects.
 * setVehicleRecordModels hands over the list, and getCount reports its size. For each position,
 * getView inflates a fresh row, binds six text views into a VehicleRecordViewHolder, and lets the
 * holder copy in the model's operation type, time, warehouse name, type, address and operator.
 * Null or empty fields show empty text, except the operator line, which keeps its label.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleRecordModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_VehicleRecordAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;

    /**
     * Null until setVehicleRecordModels is called; getCount then reports zero rows, so getView is
     * not asked for any.
     */
    private List<CJ_VehicleRecordModel> vehicleRecordModels;

    public CJ_VehicleRecordAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Keeps the caller's list by reference and does not notify observers, so the caller refreshes
     * the list view afterwards.
     */
    public void setVehicleRecordModels(List<CJ_VehicleRecordModel> models) {
        this.vehicleRecordModels = models;
    }

    @Override
    public int getCount() {

        if (vehicleRecordModels != null){
            return vehicleRecordModels.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Every call inflates a new row and holder, replacing the view passed in, so nothing from
        // an earlier record can remain on screen.
        view = LayoutInflater.from(mContext).inflate(mLayoutRes,viewGroup,false);
        VehicleRecordViewHolder viewHolder = new VehicleRecordViewHolder();
        viewHolder.operatorTypeTextView = (TextView)view.findViewById(R.id.textView_vehicleRecord_operatorType);
        viewHolder.operatorDateTextView = (TextView)view.findViewById(R.id.textView_vehicleRecord_operatorDate);
        viewHolder.agencyNameTextView = (TextView)view.findViewById(R.id.textView_vehicleRecord_agencyName);
        viewHolder.warehTypeTextView = (TextView)view.findViewById(R.id.textView_vehicleRecord_warehType);
        viewHolder.warehAddrTextView = (TextView)view.findViewById(R.id.textView_vehicleRecord_warehAddr);
        viewHolder.operatorManTextView = (TextView)view.findViewById(R.id.textView_vehicleRecord_operatorMan);

        view.setTag(viewHolder);

        // The list view asks only for positions below getCount, so i is valid unless the list
        // shrank without a refresh.
        CJ_VehicleRecordModel model = vehicleRecordModels.get(i);
        viewHolder.setVehicleRecordModel(model);
        return view;
    }

    private class VehicleRecordViewHolder {

        private TextView operatorTypeTextView;
        private TextView operatorDateTextView;
        private TextView agencyNameTextView;
        private TextView warehTypeTextView;
        private TextView warehAddrTextView;
        private TextView operatorManTextView;
        private CJ_VehicleRecordModel vehicleRecordModel;
        public void setVehicleRecordModel(CJ_VehicleRecordModel model) {

            this.vehicleRecordModel = model;

            // A null or empty value takes the else branch and clears the view rather than passing
            // null through.
            if (!GeneralUtils.isNullOrZeroLenght(model.getOptTypeName())){
                this.operatorTypeTextView.setText(model.getOptTypeName());
            }else {
                this.operatorTypeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getInsertTime())) {
                // The insert time is shown exactly as the model holds it, with no label or
                // formatting, unlike the operator line below.
                this.operatorDateTextView.setText(model.getInsertTime());
            }else {
                this.operatorDateTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getWarehName())){
                this.agencyNameTextView.setText(model.getWarehName());
            }else {
                this.agencyNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getWarehTypeName())) {
                this.warehTypeTextView.setText(model.getWarehTypeName());
            }else {
                this.warehTypeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getWarehAddr())) {
                this.warehAddrTextView.setText(model.getWarehAddr());
            }else {
                this.warehAddrTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getInsertUser())) {
                // The operator name follows the label after a space. With no name, only the label
                // remains, without the space.
                this.operatorManTextView.setText("操作人: ".concat(model.getInsertUser()));
            }else {
                this.operatorManTextView.setText("操作人:");
            }
        }
    }
}
