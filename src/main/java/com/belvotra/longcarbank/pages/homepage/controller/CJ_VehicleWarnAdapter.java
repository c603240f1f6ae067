/*
 * Feeds a list view with one row per vehicle warning, taken from a list the caller supplies
 * through setVehicleWarnModels. getView inflates the row layout only when no recycled view is
 * offered, caches its eight text views in a holder stored as the view's tag, and hands the model
 * at that position to the holder, which writes every text view. The list is read at draw time and
 * the adapter never notifies its observers, so the caller must refresh the list view after
 * changing the data; until a list is set the adapter reports zero rows.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleWarnModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_VehicleWarnAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes; // 布局id
    /**
     * May be null until set; getCount then reports zero, so the list view asks getView for no rows
     * before a list arrives.
     */
    private List<CJ_VehicleWarnModel> vehicleWarnModels; // 数据源

    public CJ_VehicleWarnAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Stores the caller's list by reference and notifies no one, so the list view shows the new
     * data only after the caller refreshes it.
     */
    public void setVehicleWarnModels(List<CJ_VehicleWarnModel> vehicleWarnModels) {
        this.vehicleWarnModels = vehicleWarnModels;
    }

    @Override
    public int getCount() {
        return vehicleWarnModels != null ? vehicleWarnModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so row data is reachable only through the list held here, not
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids match the same warning only while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleWarnViewHolder viewHolder;
        // No recycled row is available here: inflate with attachToRoot false so the list view
        // attaches the row itself, then look up each text view once and keep them in the tag for
        // later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent,false);
            viewHolder = new VehicleWarnViewHolder();
            viewHolder.vinNumberTextView = convertView.findViewById(R.id.textView_vehicleWarn_vinNumber);
            viewHolder.agencyNameTextView = convertView.findViewById(R.id.textView_vehicleWarn_agencyName);
            viewHolder.warnNameTextView = convertView.findViewById(R.id.textView_vehicleWarn_warnName);
            viewHolder.abnormalMoneyTextView = convertView.findViewById(R.id.textView_vehicleWarn_abnormalMoney);
            viewHolder.warnLevelTextView = convertView.findViewById(R.id.textView_vehicleWarn_warnLevel);
            viewHolder.warnStatusTextView = convertView.findViewById(R.id.textView_vehicleWarn_warnStatus);
            viewHolder.firstDateTextView = convertView.findViewById(R.id.textView_vehicleWarn_firstDate);
            viewHolder.warnTimeTextView = convertView.findViewById(R.id.textView_vehicleWarn_warnTime);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder created when it was inflated, which saves
            // repeating the findViewById lookups.
            viewHolder = (VehicleWarnViewHolder) convertView.getTag();
        }
        // Every row is rebound here, recycled or new, so the holder must overwrite each view it
        // owns or text from an earlier row would stay visible.
        viewHolder.setVehicleWarnModel(vehicleWarnModels.get(position));

        return convertView;
    }

    private class VehicleWarnViewHolder {
        private CJ_VehicleWarnModel vehicleWarnModel;
        // 车辆VIN
        private TextView vinNumberTextView;
        // 经销商名称
        private TextView agencyNameTextView;
        // 预警分类
        private TextView warnNameTextView;
        // 异常金额
        private TextView abnormalMoneyTextView;
        // 预警级别
        private TextView warnLevelTextView;
        // 预警状态
        private TextView warnStatusTextView;
        // 首报日期
        private TextView firstDateTextView;
        // 超期天数
        private TextView warnTimeTextView;

        /**
         * Every branch writes its view, including the empty and unknown cases, because a recycled
         * row would otherwise keep the previous warning's values.
         */
        public void setVehicleWarnModel(final CJ_VehicleWarnModel vehicleWarnModel) {
            this.vehicleWarnModel = vehicleWarnModel;

            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getVin())){
                this.vinNumberTextView.setText(vehicleWarnModel.getVin());
            }else {
                this.vinNumberTextView.setText("");
            }

            // Level codes "1", "2" and "3" pick three distinct labels; any other code, an empty
            // one or null shows the same label as "1".
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getWarnLevel())){
                if (vehicleWarnModel.getWarnLevel().equals("1")){
                    this.warnLevelTextView.setText("初级");
                }else if (vehicleWarnModel.getWarnLevel().equals("2")){
                    this.warnLevelTextView.setText("中级");
                }else if (vehicleWarnModel.getWarnLevel().equals("3")){
                    this.warnLevelTextView.setText("高级");
                }else {
                    this.warnLevelTextView.setText("初级");
                }
            }else {
                this.warnLevelTextView.setText("初级");
            }

            // Status codes pick both a label and a background: "6017001" and every unknown, empty
            // or null value share one label over bg_img_list4, while the two other known codes
            // each get their own label over bg_img_list3, so "6017002" shows its label on
            // bg_img_list3.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getReleStatus())){
                if (vehicleWarnModel.getReleStatus().equals("6017001")){
                    this.warnStatusTextView.setText("未解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
                }else if (vehicleWarnModel.getReleStatus().equals("6017002")){
                    this.warnStatusTextView.setText("自动解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list3);
                }else if (vehicleWarnModel.getReleStatus().equals("6017003")){
                    this.warnStatusTextView.setText("手动解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list3);
                }else {
                    this.warnStatusTextView.setText("未解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
                }
            }else {
                this.warnStatusTextView.setText("未解除");
                this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getUnitName())){
                this.agencyNameTextView.setText(vehicleWarnModel.getUnitName());
            }else {
                this.agencyNameTextView.setText("");
            }
            // Classification and first-report fields keep their prefix with nothing after it when
            // empty, while amount and overdue days fall back to 0; for example getOverDays "5"
            // renders the prefix, 5 and the day unit, and a missing value renders 0 and the day
            // unit.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getAbnormalName())){
                this.warnNameTextView.setText("预警分类: "+ vehicleWarnModel.getAbnormalName());
            }else {
                this.warnNameTextView.setText("预警分类:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getRetailPrice())){
                this.abnormalMoneyTextView.setText("异常金额: "+ vehicleWarnModel.getRetailPrice());
            }else {
                this.abnormalMoneyTextView.setText("异常金额: 0");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getFirstReportTime())){
                this.firstDateTextView.setText("首报时间: "+ vehicleWarnModel.getFirstReportTime());
            }else {
                this.firstDateTextView.setText("首报时间:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getOverDays())){
                this.warnTimeTextView.setText("超期天数: "+ vehicleWarnModel.getOverDays()+ "(天)");
            }else {
                this.warnTimeTextView.setText("超期天数: 0(天)");
            }

        }
    }
}
