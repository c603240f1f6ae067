/*
 * Lists the tasks chosen for batch approval as read-only rows. It reuses the pending-task detail
 * row layout and hides that layout's selection mark and forward arrow. Each row shows the subject
 * plus a labelled task name, current node, applicant and submit time, taken from the
 * CJ_WaitTaskDetailModel at that position. The owner supplies the tasks through
 * setBatchApprDealList, and getCount follows that list's size.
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

/**
 * 批量审批适配器
 */

public class CJ_BatchApprDealAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until set, which getCount reports as no rows. Otherwise it is held by reference as
     * given.
     */
    private List<CJ_WaitTaskDetailModel> batchApprDealList;

    public CJ_BatchApprDealAdapter(Context context) {
        mContext = context;
    }

    /**
     * Swaps the reference only. notifyDataSetChanged must follow for the list view to show the new
     * tasks.
     */
    public void setBatchApprDealList(List<CJ_WaitTaskDetailModel> list) {
        this.batchApprDealList = list;
    }

    @Override
    public int getCount() {

        int number = 0;
        if (batchApprDealList != null) {
            number = batchApprDealList.size();
        }

        return number;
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
        // A fresh row is inflated on every call and convertView is discarded, so the holder put on
        // the tag is never read back.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_waittaskdetail,parent,false);
        BatchApprDealViewHolder batchApprDealViewHolder = new BatchApprDealViewHolder();
        batchApprDealViewHolder.leftSelectImageView = (ImageView) convertView.findViewById(R.id.imageView_waitTaskDetailList_leftSelect);
        batchApprDealViewHolder.apprTaskTypeTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskDetailList_apprTaskType);
        batchApprDealViewHolder.apprTaskNameTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskDetailList_apprTaskName);
        batchApprDealViewHolder.currentNodeTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskDetailList_currentNode);
        batchApprDealViewHolder.applyPeopleTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskDetailList_applyPeople);
        batchApprDealViewHolder.applyTimeTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskDetailList_applyTime);
        batchApprDealViewHolder.nextRightImageView = (ImageView) convertView.findViewById(R.id.imageView_waitTaskDetailList_nextRight);

        convertView.setTag(batchApprDealViewHolder);

        //给每个参数赋值
        CJ_WaitTaskDetailModel waitTaskDetailModel = batchApprDealList.get(position);

        // The shared layout carries a selection mark and an arrow. GONE removes both along with
        // the space they would take, unlike INVISIBLE.
        batchApprDealViewHolder.leftSelectImageView.setVisibility(View.GONE);
        batchApprDealViewHolder.nextRightImageView.setVisibility(View.GONE);

        // The subject appears without a label and falls back to empty text. The other four fields
        // keep their label when empty.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getSubject())) {
            batchApprDealViewHolder.apprTaskTypeTextView.setText(waitTaskDetailModel.getSubject());
        } else {
            batchApprDealViewHolder.apprTaskTypeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getTaskName())) {
            batchApprDealViewHolder.apprTaskNameTextView.setText("任务名称:".concat(waitTaskDetailModel.getTaskName()));
        } else {
            batchApprDealViewHolder.apprTaskNameTextView.setText("任务名称:");
        }

        // The current node shown is the approver role name, so a role "Manager" appears as
        // 当前节点:Manager.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getApproverRoleName())) {
            batchApprDealViewHolder.currentNodeTextView.setText("当前节点:".concat(waitTaskDetailModel.getApproverRoleName()));
        } else {
            batchApprDealViewHolder.currentNodeTextView.setText("当前节点:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getSubmitUserName())) {
            batchApprDealViewHolder.applyPeopleTextView.setText("申请人:".concat(waitTaskDetailModel.getSubmitUserName()));
        } else {
            batchApprDealViewHolder.applyPeopleTextView.setText("申请人:");
        }

        // The submit time is shown as the model's string, with no date parsing here.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getSubmitTime())) {
            batchApprDealViewHolder.applyTimeTextView.setText("申请时间:".concat(waitTaskDetailModel.getSubmitTime()));
        } else {
            batchApprDealViewHolder.applyTimeTextView.setText("申请时间:");
        }

        return convertView;
    }

    /**
     * Holds all seven views of the shared layout, including the two images that are hidden on
     * every bind.
     */
    private class BatchApprDealViewHolder{
        private ImageView leftSelectImageView;
        private TextView apprTaskTypeTextView;
        private TextView apprTaskNameTextView;
        private TextView currentNodeTextView;
        private TextView applyPeopleTextView;
        private TextView applyTimeTextView;
        private ImageView nextRightImageView;
    }
}
