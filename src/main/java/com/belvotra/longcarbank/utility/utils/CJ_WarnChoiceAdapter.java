/*
 * Spinner adapter that shows the "value" text of each key/value map in a list, one TextView per
 * row. It holds the owner's list by reference, so the owner appends rows and calls
 * notifyDataSetChanged to refresh. getItemId returns the position, which the dialogs use directly
 * as the list index.
 */
package com.belvotra.longcarbank.utility.utils;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预警 操作
 */

public class CJ_WarnChoiceAdapter extends BaseAdapter {

    private  int mLayoutRes;
    private ArrayList<HashMap<String,String>> mList;

    public CJ_WarnChoiceAdapter() {

    }

    /**
     * The layout must contain textView_warnChoice_title, which getView looks up.
     */
    public CJ_WarnChoiceAdapter(int res) {
        mLayoutRes = res;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so rows appended later show
     * after a refresh.
     */
    public void setmList(ArrayList<HashMap<String, String>> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Callers read rows from their own list by index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WarnChoiceViewHolder viewHolder;
        // Inflates and tags a holder only for new rows; recycled views reuse the holder stored in
        // their tag.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes,parent,false);
            viewHolder = new WarnChoiceViewHolder();
            viewHolder.mTextView = convertView.findViewById(R.id.textView_warnChoice_title);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (WarnChoiceViewHolder)convertView.getTag();
        }
        HashMap<String, String> map = mList.get(position);
        viewHolder.mTextView.setText(map.get("value"));
        return convertView;
    }

    private class WarnChoiceViewHolder{
        private TextView mTextView;
    }
}
