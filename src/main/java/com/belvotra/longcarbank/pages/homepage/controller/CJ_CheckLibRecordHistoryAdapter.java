/*
 * Fills a check-task history list with one row per model set through setCheckTaskModelList. Each
 * row shows a task's date, completion status and three times. Rows are recycled through a holder
 * kept as the view tag, so each bind rewrites all five fields and clears those whose value is
 * empty.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyCheckTaskModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_CheckLibRecordHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;
    private List<CJ_AgencyCheckTaskModel> checkTaskModelList;

    public CJ_CheckLibRecordHistoryAdapter(Context mContext, int mLayoutRes) {
        this.mContext = mContext;
        this.mLayoutRes = mLayoutRes;
    }

    /**
     * Replaces the reference only; the caller calls notifyDataSetChanged afterwards. null yields
     * zero rows.
     */
    public void setCheckTaskModelList(List<CJ_AgencyCheckTaskModel> checkTaskModelList) {
        this.checkTaskModelList = checkTaskModelList;
    }

    @Override
    public int getCount() {
        // An unset list counts as zero rows, so getView never indexes a null list.
        if (checkTaskModelList != null) {
            return checkTaskModelList.size();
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

        CheckLibRecordHistoryViewHolder holder;
        // New rows look up their five views once and store them as the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new CheckLibRecordHistoryViewHolder();
            holder.checkDateTextView = convertView.findViewById(R.id.textView_checkLibRecordHistory_checkDate);
            holder.checkStatusTextView = convertView.findViewById(R.id.textView_checkLibRecordHistory_checkStatus);
            holder.lastestTimeTextView = convertView.findViewById(R.id.textView_checkLibRecordHistory_lastestTime);
            holder.agencyDoneTimeTextView = convertView.findViewById(R.id.textView_checkLibRecordHistory_agencyDoneTime);
            holder.superviseDoneTimeTextView = convertView.findViewById(R.id.textView_checkLibRecordHistory_superviseDoneTime);
            convertView.setTag(holder);
        } else {
            holder = (CheckLibRecordHistoryViewHolder) convertView.getTag();
        }

        // The position is below getCount, so the list is non-null here.
        CJ_AgencyCheckTaskModel taskModel = checkTaskModelList.get(position);

        // The date column comes from getUnitSubmitTime, while getSubmitTime fills the agency done
        // column further down; they are different model fields.
        if (!GeneralUtils.isNullOrZeroLenght(taskModel.getUnitSubmitTime())) {
            holder.checkDateTextView.setText(taskModel.getUnitSubmitTime());
        } else {
            // Clearing matters because a recycled row still shows the previous task's date.
            holder.checkDateTextView.setText("");
        }

        // Only the exact string "1" shows the completed label; any other code, null or empty shows
        // the not-completed label.
        if (!GeneralUtils.isNullOrZeroLenght(taskModel.getCheckStatus())) {
            if (taskModel.getCheckStatus().equals("1")) {
                holder.checkStatusTextView.setText("已完成");
            } else {
                holder.checkStatusTextView.setText("未完成");
            }
        } else {
            holder.checkStatusTextView.setText("未完成");
        }

        if (!GeneralUtils.isNullOrZeroLenght(taskModel.getLatestTime())) {
            holder.lastestTimeTextView.setText(taskModel.getLatestTime());
        } else {
            holder.lastestTimeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(taskModel.getSubmitTime())) {
            holder.agencyDoneTimeTextView.setText(taskModel.getSubmitTime());
        } else {
            holder.agencyDoneTimeTextView.setText("");
        }

        // The finish time fills the supervise column, the last of the three time columns.
        if (!GeneralUtils.isNullOrZeroLenght(taskModel.getFinishTime())) {
            holder.superviseDoneTimeTextView.setText(taskModel.getFinishTime());
        } else {
            holder.superviseDoneTimeTextView.setText("");
        }

        return convertView;
    }


    /**
     * Caches one row's child views; it is attached to the row once and read back on every later
     * bind.
     */
    private class CheckLibRecordHistoryViewHolder {
        private TextView checkDateTextView;
        private TextView checkStatusTextView;
        private TextView lastestTimeTextView;
        private TextView agencyDoneTimeTextView;
        private TextView superviseDoneTimeTextView;
    }
}
