/*
 * Fills a vehicle check list with one row per model set through setCheckLibVehiModelList. Rows are
 * recycled through a holder stored as the view tag. Every field is rewritten on each bind, so a
 * reused row shows nothing from its previous vehicle.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_CheckLibVehiModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_CheckLibRecordDetailAdapter extends BaseAdapter {
    private Context mContext;
    private int mLayoutRes;
    private List<CJ_CheckLibVehiModel> checkLibVehiModelList;

    public CJ_CheckLibRecordDetailAdapter(Context mContext, int layoutRes) {
        this.mContext = mContext;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Replaces the reference only; the caller calls notifyDataSetChanged afterwards. null yields
     * zero rows.
     */
    public void setCheckLibVehiModelList(List<CJ_CheckLibVehiModel> checkLibVehiModelList) {
        this.checkLibVehiModelList = checkLibVehiModelList;
    }

    @Override
    public int getCount() {
        // An unset list counts as zero rows, so getView is not asked for a row while the list is
        // null.
        if (checkLibVehiModelList != null) {
            return checkLibVehiModelList.size();
        }
        return 0;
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
        CheckLibRecordDetailViewHolder holder;
        // New rows look up their views once and keep them in a holder on the tag; recycled rows
        // read that holder back instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new CheckLibRecordDetailViewHolder();
            holder.vinNumberTextView = convertView.findViewById(R.id.textView_checkLibRecordDetail_vinNumber);
            holder.checkStatusTextView = convertView.findViewById(R.id.textView_checkLibRecordDetail_checkStatus);
            holder.crawlTextView = convertView.findViewById(R.id.textView_checkLibRecordDetail_Crawl);
            holder.stopLocationTextView = convertView.findViewById(R.id.textView_checkLibRecordDetail_stopLocation);
            holder.checkDateTextView = convertView.findViewById(R.id.textView_checkLibRecordDetail_checkDate);
            convertView.setTag(holder);
        } else {
            holder = (CheckLibRecordDetailViewHolder) convertView.getTag();
        }

        // The position is below getCount, so the list is non-null here.
        CJ_CheckLibVehiModel checkLibVehiModel = checkLibVehiModelList.get(position);
        // Empty values still set text, so a recycled row does not keep the previous vehicle's VIN.
        if (!GeneralUtils.isNullOrZeroLenght(checkLibVehiModel.getVin())) {
            holder.vinNumberTextView.setText(checkLibVehiModel.getVin());
        } else {
            holder.vinNumberTextView.setText("");
        }

        // Only the exact string "1" shows the checked label; any other code, null or empty shows
        // the pending label.
        if (!GeneralUtils.isNullOrZeroLenght(checkLibVehiModel.getCheckStatus())) {
            if (checkLibVehiModel.getCheckStatus().equals("1")) {
                holder.checkStatusTextView.setText("已盘");
            } else {
                holder.checkStatusTextView.setText("待盘");
            }
        } else {
            holder.checkStatusTextView.setText("待盘");
        }

        if (!GeneralUtils.isNullOrZeroLenght(checkLibVehiModel.getFence())) {
            holder.crawlTextView.setText(checkLibVehiModel.getFence());
        } else {
            holder.crawlTextView.setText("");
        }

        // The location and check-time rows keep their prefix label even when the value is empty.
        // For example, an empty warehId shows just "停放位置：", while warehId "A12" shows "停放位置：A12".
        if (!GeneralUtils.isNullOrZeroLenght(checkLibVehiModel.getWarehId())) {
            holder.stopLocationTextView.setText("停放位置：".concat(checkLibVehiModel.getWarehId()));
        } else {
            holder.stopLocationTextView.setText("停放位置：");
        }

        if (!GeneralUtils.isNullOrZeroLenght(checkLibVehiModel.getCheckTime())) {
            holder.checkDateTextView.setText("盘库时间：".concat(checkLibVehiModel.getCheckTime()));
        } else {
            holder.checkDateTextView.setText("盘库时间：");
        }

        return convertView;
    }

    /**
     * Holds the five child views of one inflated row; it is created once per row and reused with
     * it.
     */
    private class CheckLibRecordDetailViewHolder {
        private TextView vinNumberTextView;
        private TextView checkStatusTextView;
        private TextView crawlTextView;
        private TextView stopLocationTextView;
        private TextView checkDateTextView;
    }
}
