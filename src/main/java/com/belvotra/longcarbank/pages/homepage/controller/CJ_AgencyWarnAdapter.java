/*
 * Binds warning records to list rows, turning coded fields into display text. The caller sets the
 * list with setAgencyWarnModels and then notifies the adapter. getView inflates a row or reuses
 * one, with its holder kept in the view tag, and calls setAgencyWarnModel. That method writes
 * every view on every bind, so recycled rows carry nothing over. Level and status codes map to
 * fixed labels. Unknown or empty codes fall back to the level-1 label and the status label for
 * code 6017001.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyWarnModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_AgencyWarnAdapter extends BaseAdapter {
    private Context mContext;
    private int     mLayoutRes;
    /**
     * May be null until set; getCount then reports zero rows.
     */
    private List<CJ_AgencyWarnModel>  agencyWarnModels;

    public CJ_AgencyWarnAdapter(Context context, int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
    }

    public void setAgencyWarnModels(List<CJ_AgencyWarnModel> agencyWarnModels) {
        this.agencyWarnModels = agencyWarnModels;
    }


    @Override
    public int getCount() {
        return this.agencyWarnModels != null ? this.agencyWarnModels.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CJ_AgencyWarnAdapter.AgencyWarnViewHolder holder;

        if (convertView == null) {

            // Inflating with the parent but without attaching gives the row the parent's layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new CJ_AgencyWarnAdapter.AgencyWarnViewHolder();

            holder.agencyNameTextView   = (TextView) convertView.findViewById(R.id.textView_agencyWarn_agencyName);
            holder.brandNameTextView    = (TextView) convertView.findViewById(R.id.textView_agencyWarn_brandName);
            holder.warnLevelTextView    = (TextView) convertView.findViewById(R.id.textView_agencyWarn_warnLevel);
            holder.warnStatusTextView   = (TextView) convertView.findViewById(R.id.textView_agencyWarn_warnStatus);
            holder.warnNameTextView     = (TextView) convertView.findViewById(R.id.textView_agencyWarn_warnName);
            holder.firstDateTextView    = (TextView) convertView.findViewById(R.id.textView_agencyWarn_firstDate);
            holder.warnTimeTextView     = (TextView) convertView.findViewById(R.id.textView_agencyWarn_warnTime);


            // The holder is kept in the tag so recycled rows skip the view lookups.
            convertView.setTag(holder);
        }
        else {

            holder = (CJ_AgencyWarnAdapter.AgencyWarnViewHolder) convertView.getTag();
        }

        // Rebinds the row to the model at this position each time it is drawn.
        holder.setAgencyWarnModel(agencyWarnModels.get(position));

        return convertView;
    }


    /**
     * Caches a row's views; every field is written on each bind.
     */
    private class AgencyWarnViewHolder {
        private CJ_AgencyWarnModel  agencyWarnModel;
        private TextView            agencyNameTextView;
        private TextView            brandNameTextView;
        private TextView            warnLevelTextView;
        private TextView            warnStatusTextView;
        private TextView            warnNameTextView;
        private TextView            firstDateTextView;
        private TextView            warnTimeTextView;

        public void setAgencyWarnModel(CJ_AgencyWarnModel warnModel) {

            this.agencyWarnModel = warnModel;

            // 经销商名称
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getUnitName())) {
                // A null or empty name clears the text, so a recycled row shows nothing stale.
                agencyNameTextView.setText(warnModel.getUnitName());
            }
            else {
                agencyNameTextView.setText("");
            }

            // 品牌名称
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getBrandName())) {
                brandNameTextView.setText(warnModel.getBrandName());
            }
            else {
                brandNameTextView.setText("");
            }

            // 预警等级
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getWarnLevel())) {
                // Only "1", "2" and "3" get their own labels; any other value, such as "0" or "4",
                // shows the same label as "1".
                if (warnModel.getWarnLevel().equals("1")) {
                    warnLevelTextView.setText("初级");
                }
                else if (warnModel.getWarnLevel().equals("2")) {
                    warnLevelTextView.setText("中级");
                }
                else if (warnModel.getWarnLevel().equals("3")) {
                    warnLevelTextView.setText("高级");
                }
                else {
                    warnLevelTextView.setText("初级");
                }
            }
            else {
                // An empty level also falls back to the level-1 label.
                warnLevelTextView.setText("初级");
            }

            // 预警状态
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getReleStatus())) {
                // Each branch sets both the text and the background. A recycled row may carry the
                // other background, so setting only the text would leave a mismatch.
                if (warnModel.getReleStatus().equals("6017001")) {
                    warnStatusTextView.setText("未解除");
                    warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
                }
                else if (warnModel.getReleStatus().equals("6017002")) {
                    // Codes 6017002 and 6017003 differ in text but share the bg_img_list3
                    // background.
                    warnStatusTextView.setText("自动解除");
                    warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list3);
                }
                else if (warnModel.getReleStatus().equals("6017003")) {
                    warnStatusTextView.setText("手动解除");
                    warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list3);
                }
                else {
                    // An unknown code gets the same text and background as 6017001.
                    warnStatusTextView.setText("未解除");
                    warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
                }
            }
            else {
                // An empty status is shown the same way as 6017001.
                warnStatusTextView.setText("未解除");
                warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
            }

            // 预警分类
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getAbnormalName())) {
                // The label prefix stays even without a value, so the row layout does not shift.
                warnNameTextView.setText("预警分类: ".concat(warnModel.getAbnormalName()));
            }
            else {
                warnNameTextView.setText("预警分类:");
            }

            // 首报时间
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getFirstReportTime())) {
                // Same pattern as the category: prefix plus value, or the bare prefix.
                firstDateTextView.setText("首报时间: ".concat(warnModel.getFirstReportTime()));
            }
            else {
                firstDateTextView.setText("首报时间:");
            }

            // 超期天数
            if (!GeneralUtils.isNullOrZeroLenght(warnModel.getOverDays())) {
                // The unit suffix is appended after the value. For example, overDays "12" shows as
                // "超期天数: 12(天)".
                warnTimeTextView.setText("超期天数: ".concat(warnModel.getOverDays()).concat("(天)"));
            }
            else {
                // A missing value shows 0 days, with no space after the colon.
                warnTimeTextView.setText("超期天数:0(天)");
            }
        }
    }
}
