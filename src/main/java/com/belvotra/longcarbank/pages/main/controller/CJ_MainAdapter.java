/*
 * Backs the home menu grid or list. A caller builds the adapter with a context and a row layout,
 * then hands it a list of CJ_MainModel items through setMainDataArr. The list view then calls
 * getCount and getView to draw one row per item, each with an icon and a title. Rows are recycled
 * through a view holder kept in each row view's tag, so inflation and view lookups happen only for
 * new rows.
 */
package com.belvotra.longcarbank.pages.main.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.CJ_MainModel;

import java.util.ArrayList;

/**
 * 首页菜单适配器
 */
public class CJ_MainAdapter extends BaseAdapter {

    //数据源
    private ArrayList<CJ_MainModel> mainDataArr;

    private Context mContext;

    private int mLayoutRes;

    /**
     * Leaves the context and layout id unset, but getView inflates with both, so rows can only be
     * drawn by an adapter made with the two-argument constructor.
     */
    public CJ_MainAdapter() {
    }

    public CJ_MainAdapter(Context context, int resource) {
        this.mContext = context;
        this.mLayoutRes = resource;
    }

    /**
     * Keeps the caller's list by reference and does not refresh the view; the caller calls
     * notifyDataSetChanged after setting or changing it.
     */
    public void setMainDataArr(ArrayList<CJ_MainModel> mainDataArr) {
        this.mainDataArr = mainDataArr;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mainDataArr != null) {
            count = mainDataArr.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mainDataArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new MainViewHolder();
            holder.mainImageView = (ImageView) convertView.findViewById(R.id.imageview_mainIcon);
            holder.mainNameTextView = (TextView) convertView.findViewById(R.id.text_mainTitle);
            convertView.setTag(holder);
        } else {
            holder = (MainViewHolder) convertView.getTag();
        }
        CJ_MainModel model = mainDataArr.get(position);
        holder.mainImageView.setImageResource(model.getIconId());
        holder.mainNameTextView.setText(model.getIconName());
        return convertView;
    }

    public class MainViewHolder {
        ImageView mainImageView;
        TextView mainNameTextView;
    }
}
