/*
 * Lists pending task categories, each row showing a category name and how many tasks it holds.
 * Rows are recycled: a new row is inflated from the constructor's layout only when convertView is
 * null. Its two text views are kept in a holder on the tag, and later calls read that holder back
 * before filling the row from the CJ_WaitTaskModel at that position.
 */
package com.belvotra.longcarbank.pages.waittask.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

/**
 * 待办适配器
 */

public class CJ_WaitTaskAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;
    /**
     * Null until setWaitTaskList runs, and getCount reports zero rows while it is null.
     */
    private List<CJ_WaitTaskModel> waitTaskList;

    public CJ_WaitTaskAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    public void setWaitTaskList(List<CJ_WaitTaskModel> waitModleList) {
        this.waitTaskList = waitModleList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (waitTaskList != null) {
            count = waitTaskList.size();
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

        // Both text views are set on every path below, so a reused row never keeps the previous
        // category's text.
        WaitTaskViewHolder waitTaskViewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            //找到控件
            waitTaskViewHolder = new WaitTaskViewHolder();
            waitTaskViewHolder.taskNameTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskList_taskName);
            waitTaskViewHolder.taskNumberTextView = (TextView) convertView.findViewById(R.id.textView_waitTaskList_taskNum);
            //把数据保存到tag
            convertView.setTag(waitTaskViewHolder);
        } else {
            waitTaskViewHolder = (WaitTaskViewHolder) convertView.getTag();
        }

        //给参数赋值
        CJ_WaitTaskModel waitTaskModel = waitTaskList.get(position);

        if (!GeneralUtils.isNullOrZeroLenght(waitTaskModel.getBusiName())) {
            waitTaskViewHolder.taskNameTextView.setText(waitTaskModel.getBusiName());
        } else {
            // A missing name shows a fixed placeholder instead of blank text.
            waitTaskViewHolder.taskNameTextView.setText("任务类型名称");
        }

        // The count arrives as a string and is joined to the 条任务 suffix. For example, "5" shows as
        // 5条任务, and a missing count shows as 0条任务.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskModel.getProcCnt())) {
            waitTaskViewHolder.taskNumberTextView.setText(waitTaskModel.getProcCnt().concat("条任务"));
        } else {
            waitTaskViewHolder.taskNumberTextView.setText("0条任务");
        }

        return convertView;
    }

    /**
     * Caches the two views per inflated row, so rebinding a recycled row skips findViewById.
     */
    private class WaitTaskViewHolder{

        private TextView taskNumberTextView;
        private TextView taskNameTextView;
    }
}
