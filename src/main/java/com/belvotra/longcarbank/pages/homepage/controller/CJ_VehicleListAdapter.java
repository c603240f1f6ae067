/*
 * Fills a vehicle list whose rows show a vehicle's number, brand, storage type, status, shop and
 * two times, and forwards taps to a CheckVehicleListener given at construction. getView reuses
 * recycled rows through a VehicleListViewHolder kept in the view tag and binds the row's
 * CJ_VehicleListModel. It then attaches fresh click handlers to the location button, the note
 * button, the record button and the row itself. Each handler passes that row's model to one
 * listener method, leaving the host screen to decide what each tap does. Brand, storage type and
 * status views are hidden when their value is empty.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleListModel;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.List;

public class CJ_VehicleListAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;
    /**
     * Called on every tap without a null check, so the constructor must be given a listener.
     */
    private CheckVehicleListener mListener;

    private List<CJ_VehicleListModel> vehicleListModels;

    public CJ_VehicleListAdapter(Context context, int layoutRes, CheckVehicleListener listener) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list by reference without notifying observers. The caller refreshes the
     * list view after replacing it.
     */
    public void setVehicleListModels(List<CJ_VehicleListModel> models) {
        this.vehicleListModels = models;
    }

    @Override
    public int getCount() {

        if (vehicleListModels != null){
            return vehicleListModels.size();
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

        VehicleListViewHolder viewHolder = null;
        // A null view means nothing to recycle, so a row is inflated and its holder tagged. A
        // non-null view already carries the holder built when it was first inflated.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(mLayoutRes,viewGroup,false);
            viewHolder = new VehicleListViewHolder();
            viewHolder.vinNumberTextView = (TextView)view.findViewById(R.id.textView_vehicle_vinNumber);
            viewHolder.vehicleLocationImageButton = (ImageButton)view.findViewById(R.id.imageBtn_vehicle_vehicleLocation);
            viewHolder.brandNameTextView = (TextView)view.findViewById(R.id.textView_vehicle_brandName);
            viewHolder.vehicleInLibTypeTextView = (TextView)view.findViewById(R.id.textView_vehicle_vehicleInLibType);
            viewHolder.vehicleStatusTextView = (TextView)view.findViewById(R.id.textView_vehicle_vehicleStatus);
            viewHolder.agencyNameTextView = (TextView)view.findViewById(R.id.textView_vehicle_agencyName);
            viewHolder.inLibDateTextView = (TextView)view.findViewById(R.id.textView_vehicle_inLibDate);
            viewHolder.checkLibDateTextView = (TextView)view.findViewById(R.id.textView_vehicle_checkLibDate);
            viewHolder.vehicleNoteButton = (TextView) view.findViewById(R.id.button_vehicle_vehicleNote);
            viewHolder.checkLibRecordButton = (TextView) view.findViewById(R.id.button_vehicle_checkLibRecord);
            view.setTag(viewHolder);
        }else {
            viewHolder = (VehicleListViewHolder) view.getTag();
        }

        // Declared final so the anonymous handlers below can capture this row's model.
        final CJ_VehicleListModel vehicleListM = vehicleListModels.get(i);
        viewHolder.setVehicleListModel(vehicleListM);

        // Handlers are replaced on every bind, not only on first inflation. A recycled row
        // therefore reports the model it currently shows rather than one it showed before.
        viewHolder.vehicleLocationImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.putIntoVehicleLocationClick(vehicleListM);
            }
        });
        viewHolder.vehicleNoteButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkVehicleOperationNoteClick(vehicleListM);
            }
        });

        // The check-library record button is hidden for every row.
        viewHolder.checkLibRecordButton.setVisibility(View.GONE);

        // The handler is still attached to the hidden button and would forward to
        // checkVehicleCheckLibRecordClick if the button were made visible.
        viewHolder.checkLibRecordButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkVehicleCheckLibRecordClick(vehicleListM);
            }
        });
        // A tap on the row outside the buttons goes to the detail callback. Taps on the buttons go
        // to their own handlers instead.
        view.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.putIntoVehicleDetailClick(vehicleListM);
            }
        });
        return view;
    }

    private class VehicleListViewHolder {

        private TextView vinNumberTextView;
        private ImageButton vehicleLocationImageButton;
        private TextView brandNameTextView;
        private TextView vehicleInLibTypeTextView;
        private TextView vehicleStatusTextView;
        private TextView agencyNameTextView;
        private TextView inLibDateTextView;
        private TextView checkLibDateTextView;
        private TextView vehicleNoteButton;
        private TextView checkLibRecordButton;

        private CJ_VehicleListModel vehicleListModel;

        public void setVehicleListModel(CJ_VehicleListModel model) {

            this.vehicleListModel = model;

            if (!GeneralUtils.isNullOrZeroLenght(model.getVin())){
                this.vinNumberTextView.setText(model.getVin());
            }else {
                this.vinNumberTextView.setText("");
            }
            // Brand, storage type and status set visibility in both directions. A recycled row may
            // arrive with the view hidden by an earlier model, and only setting GONE would leave
            // it hidden for every later model.
            if (!GeneralUtils.isNullOrZeroLenght(model.getBrandName())) {
                this.brandNameTextView.setVisibility(View.VISIBLE);
                this.brandNameTextView.setText(model.getBrandName());
            }else {
                this.brandNameTextView.setVisibility(View.GONE);
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getWarehTypeName())){
                this.vehicleInLibTypeTextView.setVisibility(View.VISIBLE);
                this.vehicleInLibTypeTextView.setText(model.getWarehTypeName());
            }else {
                this.vehicleInLibTypeTextView.setVisibility(View.GONE);
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getIsVehiApprName())) {
                this.vehicleStatusTextView.setVisibility(View.VISIBLE);
                this.vehicleStatusTextView.setText(model.getIsVehiApprName());
            }else {
                this.vehicleStatusTextView.setVisibility(View.GONE);
            }
            // Shop name and the two times stay visible whatever their value and fall back to empty
            // text or a bare label.
            if (!GeneralUtils.isNullOrZeroLenght(model.getPtlShopName())) {
                this.agencyNameTextView.setText(model.getPtlShopName());
            }else {
                this.agencyNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getStorageTime())) {
                // The time string is appended after the label exactly as the model holds it, with
                // no parsing or formatting. When it is empty, the label has no trailing space.
                this.inLibDateTextView.setText("入库时间: ".concat(model.getStorageTime()));
            }else {
                this.inLibDateTextView.setText("入库时间:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getCheckTime())) {
                this.checkLibDateTextView.setText("盘库时间: ".concat(model.getCheckTime()));
            }else {
                this.checkLibDateTextView.setText("盘库时间:");
            }
        }
    }

    /**
     * Implemented by the screen hosting the list. Each method receives the model of the row that
     * was tapped, captured when that row was last bound in getView.
     */
    public interface CheckVehicleListener {
         // 车辆位置点击
         void putIntoVehicleLocationClick(CJ_VehicleListModel vehicleListModel);
         // 车辆基本信息点击
         void putIntoVehicleDetailClick(CJ_VehicleListModel vehicleListModel);
         // 车辆操作记录点击
         void checkVehicleOperationNoteClick(CJ_VehicleListModel vehicleListModel);
         // 车辆盘库记录点击
         void checkVehicleCheckLibRecordClick(CJ_VehicleListModel vehicleListModel);
    }
}
