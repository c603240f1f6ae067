/*
 * Fills a list of OBD device warning rows from OBDWarnModel objects. setVehicleWarnModels hands
 * over the list, and getCount reports its size. getView reuses a recycled row when one is passed
 * in, recovering its VehicleWarnViewHolder from the view tag; otherwise it inflates a new row. The
 * holder writes vehicle number, device number, price, alarm time, release flag and alarm type into
 * six text views. The alarm type is translated through a map fetched from OBDAlertTypes when the
 * adapter is created.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.OBDWarnModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;
import java.util.Map;

public class CJ_OBDWarnAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;

    private List<OBDWarnModel> vehicleWarnModels;
    /**
     * Fetched once when the adapter is constructed. Each model's alarm type code is looked up here
     * to get the text shown in the row.
     */
    Map<String,String> alertTypeMappings = OBDAlertTypes.getAlertTypeMap();

    public CJ_OBDWarnAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Keeps the caller's list by reference. The caller refreshes the attached view after setting
     * it, since nothing here notifies observers.
     */
    public void setVehicleWarnModels(List<OBDWarnModel> models) {
        this.vehicleWarnModels = models;
    }

    @Override
    public int getCount() {

        if (vehicleWarnModels != null){
            return vehicleWarnModels.size();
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

        VehicleWarnViewHolder viewHolder = null;
        // A null view means there is no row to recycle, so a new row is inflated and its holder
        // stored in the tag. Otherwise the holder stored earlier is read back from the tag.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(mLayoutRes,viewGroup,false);
            viewHolder = new VehicleWarnViewHolder();
            viewHolder.vinNumberTextView = (TextView)view.findViewById(R.id.textView_vehicleWarn_vinNumber);
            viewHolder.warnStatusTextView = (TextView)view.findViewById(R.id.textView_vehicleWarn_warnStatus);
            viewHolder.warnNameTextView = (TextView)view.findViewById(R.id.textView_vehicleWarn_warnName);
            viewHolder.tv_warn_time = (TextView)view.findViewById(R.id.tv_warn_time);
            viewHolder.tv_no = (TextView)view.findViewById(R.id.tv_no);
            viewHolder.tv_retailPrice = (TextView)view.findViewById(R.id.tv_retailPrice);
            view.setTag(viewHolder);
        }else {
            viewHolder = (VehicleWarnViewHolder) view.getTag();
        }
         // Binding runs for new and recycled rows alike, so the holder overwrites whatever the
         // previous model left in each view.
         OBDWarnModel model = vehicleWarnModels.get(i);
        viewHolder.setVehicleWarnModel(model);
        return view;
    }

    private class VehicleWarnViewHolder {

        private TextView vinNumberTextView;
        private TextView warnStatusTextView;
        private TextView warnNameTextView;
        private TextView tv_warn_time;
        private TextView tv_no;
        private TextView tv_retailPrice;
        private OBDWarnModel vehicleWarnModel;

        public void setVehicleWarnModel(OBDWarnModel model) {

            this.vehicleWarnModel = model;

            // Every field writes an empty string in its else branch. Without that, a recycled row
            // would keep text from the model it showed before.
            if (!GeneralUtils.isNullOrZeroLenght(model.getVin())){
                this.vinNumberTextView.setText("车架号:"+model.getVin());
            }else {
                this.vinNumberTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getDevNo())){
                this.tv_no.setText("设备号:"+model.getDevNo());
            }else {
                this.tv_no.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getRetailPrice())){
                this.tv_retailPrice.setText("车辆金额:"+model.getRetailPrice());
            }else {
                this.tv_retailPrice.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(model.getAlarmTime())){
                this.tv_warn_time.setText("警告时间:"+model.getAlarmTime());
            }else {
                this.tv_warn_time.setText("");
            }
            // Flags "0", "1" and "2" map to three status labels. Any other value, and an empty
            // one, clear the text.
            if (!GeneralUtils.isNullOrZeroLenght(model.getRelieveFlag())) {
                if (model.getRelieveFlag().equals("0")) {
                    this.warnStatusTextView.setText("未解除");
                }else if (model.getRelieveFlag().equals("1")) {
                    this.warnStatusTextView.setText("已解除");
                }else if (model.getRelieveFlag().equals("2")) {
                    this.warnStatusTextView.setText("默认");
                }else {
                    this.warnStatusTextView.setText("");
                }
            }else {
                this.warnStatusTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(model.getAlarmType())) {
                // A code absent from the map makes Map.get return null, and that null is what
                // reaches setText.
                this.warnNameTextView.setText(alertTypeMappings.get(model.getAlarmType()));
            }else {
            this.warnNameTextView.setText("");
            }

        }
    }
}
