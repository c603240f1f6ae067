/*
 * Lists warehouses in the item_textdetaillist row layout, putting the address in the row's name
 * field and the labelled warehouse type in its detail field. A caller builds it with a context and
 * sets the list through setWarehArrayList. The list view then pulls rows through getCount and
 * getView, recycling rows via a holder kept in each view's tag.
 */
package com.belvotra.longcarbank.pages.main.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.WarehModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class WarehListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference, and getCount treats null as an empty list. Changes show only after the
     * caller calls notifyDataSetChanged.
     */
    private List<WarehModel> warehArrayList;

    public WarehListAdapter(Context context) {
        this.mContext = context;
    }

    public void setWarehArrayList(List<WarehModel> warehArrayList) {
        this.warehArrayList = warehArrayList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (warehArrayList != null) {
            count = warehArrayList.size();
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
        WarehListViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textdetaillist, parent, false);
            viewHolder = new WarehListViewHolder();
            viewHolder.warehAddrTextView = (TextView) convertView.findViewById(R.id.textView_textDetailList_lableName);
            viewHolder.warehTypeTextView = (TextView) convertView.findViewById(R.id.textView_textDetailList_lableDetailName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WarehListViewHolder) convertView.getTag();
        }
        // Both fields are written on every call, even with empty values, so a recycled row never
        // keeps the previous warehouse's text. A type "T" shows as "库房类型: T", and a missing one as
        // the label alone.
        WarehModel warehModel = warehArrayList.get(position);
        if (!GeneralUtils.isNullOrZeroLenght(warehModel.getAddr())) {
            viewHolder.warehAddrTextView.setText(warehModel.getAddr());
        } else {
            viewHolder.warehAddrTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(warehModel.getTypeName())) {
            viewHolder.warehTypeTextView.setText("库房类型: ".concat(warehModel.getTypeName()));
        } else {
            viewHolder.warehTypeTextView.setText("库房类型: ");
        }
        return convertView;
    }


    private class WarehListViewHolder {
        private TextView warehAddrTextView;
        private TextView warehTypeTextView;
    }
}
