/*
 * Turns a list of wait-task detail models into rows for an Android list view.
 * setWaitTaskDetailModels keeps the caller's list by reference and getCount sizes itself from that
 * list. For each position, getView inflates a fresh row, collects its six views into a holder and
 * fills them from the model at that index. Storing a new list does not notify the attached view,
 * so a redraw is up to the caller.
 */
package com.belvotra.longcarbank.pages.waittask.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_WaitTaskDetailAdapter extends BaseAdapter{

    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    private Context mContext;
    /**
     * Inflated for every row, so this layout must contain all six view ids that getView looks up.
     */
    private int mLayoutRes;
    /**
     * Null until setWaitTaskDetailModels is called; later changes the caller makes to this same
     * list appear on the next getCount or getView.
     */
    private List<CJ_WaitTaskDetailModel> waitTaskDetailModels;

    public CJ_WaitTaskDetailAdapter(Context context, int itemLayoutRes) {
        super();
        mContext = context;
        mLayoutRes = itemLayoutRes;
    }

    public void setWaitTaskDetailModels(List<CJ_WaitTaskDetailModel> objects) {
        this.waitTaskDetailModels = objects;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view requests no rows before data is set.
        return waitTaskDetailModels != null ? waitTaskDetailModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers that need the model have to read it from
        // their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    /**
     * Each call inflates mLayoutRes anew with attachToRoot false, so the list view adds the row
     * itself, and whatever convertView held is replaced.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 页面
        convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        // 初始化
        WaitTaskDetailViewHolder holder = new WaitTaskDetailViewHolder();
        holder.leftSelectImageView = convertView.findViewById(R.id.imageView_waitTaskDetailList_leftSelect);
        holder.apprTaskTypeTextView = convertView.findViewById(R.id.textView_waitTaskDetailList_apprTaskType);
        holder.apprTaskNameTextView = convertView.findViewById(R.id.textView_waitTaskDetailList_apprTaskName);
        holder.currentNodeTextView = convertView.findViewById(R.id.textView_waitTaskDetailList_currentNode);
        holder.applyPeopleTextView = convertView.findViewById(R.id.textView_waitTaskDetailList_applyPeople);
        holder.applyTimeTextView = convertView.findViewById(R.id.textView_waitTaskDetailList_applyTime);
        convertView.setTag(holder);
        // 赋值
        CJ_WaitTaskDetailModel waitTaskDetailModel = waitTaskDetailModels.get(position);

        // isSelectTask sets the left icon: "1" hides it, "2" shows btn_select2_nal and "3" shows
        // btn_select2_sel. Any other string keeps the visibility from the layout, and a null value
        // throws NullPointerException from equals.
        if (waitTaskDetailModel.getIsSelectTask().equals("1")) {
            holder.leftSelectImageView.setVisibility(View.GONE);
        } else if (waitTaskDetailModel.getIsSelectTask().equals("2")) {
            holder.leftSelectImageView.setVisibility(View.VISIBLE);
            holder.leftSelectImageView.setImageResource(R.mipmap.btn_select2_nal);
        } else if (waitTaskDetailModel.getIsSelectTask().equals("3")) {
            holder.leftSelectImageView.setVisibility(View.VISIBLE);
            holder.leftSelectImageView.setImageResource(R.mipmap.btn_select2_sel);
        }
        // When GeneralUtils reports the subject missing, the text is cleared so the row shows
        // blank.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getSubject())) {
            holder.apprTaskTypeTextView.setText(waitTaskDetailModel.getSubject());
        } else {
            holder.apprTaskTypeTextView.setText("");
        }
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getTaskName())) {
            // Each labelled field keeps its prefix when the value is missing: a task name "T1"
            // shows "任务名称:T1", and a null or empty one shows "任务名称:" alone.
            holder.apprTaskNameTextView.setText("任务名称:".concat(waitTaskDetailModel.getTaskName()));
        } else {
            holder.apprTaskNameTextView.setText("任务名称:");
        }
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getApproverRoleName())) {
            holder.currentNodeTextView.setText("当前节点:".concat(waitTaskDetailModel.getApproverRoleName()));
        } else {
            holder.currentNodeTextView.setText("当前节点:");
        }
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getSubmitUserName())) {
            holder.applyPeopleTextView.setText("申请人:".concat(waitTaskDetailModel.getSubmitUserName()));
        } else {
            holder.applyPeopleTextView.setText("申请人:");
        }
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getSubmitTime())) {
            holder.applyTimeTextView.setText("申请时间:".concat(waitTaskDetailModel.getSubmitTime()));
        } else {
            holder.applyTimeTextView.setText("申请时间:");
        }

        return convertView;
    }

    /**
     * Gathers the six views of one inflated row so they are filled in one place.
     */
    private class WaitTaskDetailViewHolder {
        private ImageView leftSelectImageView;
        private TextView apprTaskTypeTextView;
        private TextView apprTaskNameTextView;
        private TextView currentNodeTextView;
        private TextView applyPeopleTextView;
        private TextView applyTimeTextView;
    }
}
