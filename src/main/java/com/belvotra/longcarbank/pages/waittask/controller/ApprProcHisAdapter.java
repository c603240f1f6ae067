/*
 * Lists the approval history of a task, one row per step with the approver, the opinion, the time
 * and a remark. The screen passes the steps in through setApprProcHisModelList. getView recycles
 * rows: on first use it inflates the constructor's layout, finds the four text views and keeps
 * them in a holder on the row's tag, and on reuse it reads that holder back. Each row is then
 * filled from the model at its position.
 */
package com.belvotra.longcarbank.pages.waittask.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.ApprProcHisModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

/**
 * 审批历史
 */

public class ApprProcHisAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayOutRes;
    /**
     * Null until set. getCount reports zero rows for null, so the list view asks getView for no
     * positions.
     */
    private List<ApprProcHisModel> apprProcHisModelList;

    public ApprProcHisAdapter(Context context, int layoutRes) {
        mContext = context;
        mLayOutRes = layoutRes;
    }

    public void setApprProcHisModelList(List<ApprProcHisModel> apprProcHisModelList) {
        this.apprProcHisModelList = apprProcHisModelList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (apprProcHisModelList != null) {
            count = apprProcHisModelList.size();
        }
        return count;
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

        // A reused row still shows the previous step's text, so every branch below sets each text
        // view, including the empty cases, to overwrite it.
        ApprProcHisViewHolder approcProcHisViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayOutRes, parent, false);
            //找到控件
            approcProcHisViewHolder = new ApprProcHisViewHolder();
            approcProcHisViewHolder.approverNameTextView = (TextView) convertView.findViewById(R.id.textView_apprProcHis_approverName);
            approcProcHisViewHolder.approverStatusTextView = (TextView) convertView.findViewById(R.id.textView_apprProcHis_approverStatus);
            approcProcHisViewHolder.approverTimeTextView = (TextView) convertView.findViewById(R.id.textView_apprProcHis_approverTime);
            approcProcHisViewHolder.approverRemarkTextView = (TextView) convertView.findViewById(R.id.textView_apprProcHis_remark);
            //存储数据到TAG
            convertView.setTag(approcProcHisViewHolder);
        } else {
            // The tag must hold an ApprProcHisViewHolder. Every row this adapter inflates gets
            // one, so the cast holds for rows it hands back.
            approcProcHisViewHolder = (ApprProcHisViewHolder) convertView.getTag();
        }

        //赋值
        ApprProcHisModel approProcHisModel = apprProcHisModelList.get(position);

        if (!GeneralUtils.isNullOrZeroLenght(approProcHisModel.getApproverName())) {
            approcProcHisViewHolder.approverNameTextView.setText(approProcHisModel.getApproverName());
        } else {
            approcProcHisViewHolder.approverNameTextView.setText("");
        }

        // Opinion, time and remark keep their label even when the value is missing. An empty
        // opinion, for example, shows as just the 审批意见: label.
        if (!GeneralUtils.isNullOrZeroLenght(approProcHisModel.getApproverStatusName())) {
            approcProcHisViewHolder.approverStatusTextView.setText("审批意见:"+approProcHisModel.getApproverStatusName());
        } else {
            approcProcHisViewHolder.approverStatusTextView.setText("审批意见:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(approProcHisModel.getApproveTime())) {
            approcProcHisViewHolder.approverTimeTextView.setText("审批时间:"+approProcHisModel.getApproveTime());
        } else {
            approcProcHisViewHolder.approverTimeTextView.setText("审批时间:");
        }

        if (!GeneralUtils.isNullOrZeroLenght(approProcHisModel.getApprRemark())) {
            approcProcHisViewHolder.approverRemarkTextView.setText("备注:"+approProcHisModel.getApprRemark());
        } else {
            approcProcHisViewHolder.approverRemarkTextView.setText("备注:");
        }


        return convertView;
    }

    /**
     * Caches the four views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    private class ApprProcHisViewHolder{
        private TextView approverNameTextView;
        private TextView approverStatusTextView;
        private TextView approverTimeTextView;
        private TextView approverRemarkTextView;
    }
}
