/*
 * Fills a list with one shop per row, showing its name, brand, province and city, bank name and
 * address in five text fields of the item_ptlshoplist layout. The caller passes a context, then
 * sets the shop list through setPtlShopModelList, and the list view asks getCount and getView for
 * each visible row. Every field is set on each call, with a blank or label-only value when the
 * model's value is null or empty. This way a recycled row never keeps text from the shop it showed
 * before.
 */
package com.belvotra.longcarbank.pages.main.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.PtlShopModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class PtlShopListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Null until setPtlShopModelList is called; while it is null, getCount returns zero and no
     * rows are drawn.
     */
    private List<PtlShopModel> ptlShopModelList;

    public PtlShopListAdapter(Context context) {
        this.mContext = context;
    }

    public void setPtlShopModelList(List<PtlShopModel> ptlShopModelList) {
        this.ptlShopModelList = ptlShopModelList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (ptlShopModelList != null) {
            count = ptlShopModelList.size();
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
        PtlShopViewHolder viewHolder;
        // Inflation and the five findViewById lookups run only for new rows; attachToRoot is false
        // because the list view adds the row to itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ptlshoplist, parent, false);
            viewHolder = new PtlShopViewHolder();
            viewHolder.ptlShopNameTextView = (TextView) convertView.findViewById(R.id.textView_ptlShop_name);
            viewHolder.brandNameTextView = (TextView) convertView.findViewById(R.id.textView_ptlShop_brandName);
            viewHolder.provinceNameTextView = (TextView) convertView.findViewById(R.id.textView_ptlShop_provinceName);
            viewHolder.bankNameTextView = (TextView) convertView.findViewById(R.id.textView_ptlShop_bank);
            viewHolder.addrTextView = (TextView) convertView.findViewById(R.id.textView_ptlShop_addr);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PtlShopViewHolder) convertView.getTag();
        }

        PtlShopModel ptlShopModel = ptlShopModelList.get(position);

        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getName())) {
            viewHolder.ptlShopNameTextView.setText(ptlShopModel.getName());
        } else {
            viewHolder.ptlShopNameTextView.setText("");
        }

        // A present brand is shown after the label, for example brand "X" gives "品牌：X"; a missing
        // one leaves just the label.
        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getBrandName())) {
            viewHolder.brandNameTextView.setText("品牌：".concat(ptlShopModel.getBrandName()));
        } else {
            viewHolder.brandNameTextView.setText("品牌：");
        }

        String provName = "";
        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getProvName())) {
            provName = ptlShopModel.getProvName();
        }
        String cityName = "";
        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getCityName())) {
            cityName = ptlShopModel.getCityName();
        }
        // Province and city are joined with no separator, and a missing part simply drops out, so
        // province "P" with no city shows "P".
        viewHolder.provinceNameTextView.setText(provName.concat(cityName));

        String bankNameZong = "";
        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getBankNameZong())) {
            bankNameZong = ptlShopModel.getBankNameZong();
        }
        String bankNameFen = "";
        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getBankNameFen())) {
            bankNameFen = ptlShopModel.getBankNameFen();
        }
        String bankNameZhi = "";
        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getBankNameZhi())) {
            bankNameZhi = ptlShopModel.getBankNameZhi();
        }
        // Bank name parts are joined in the order Zong, Fen, Zhi, the same order CJ_SelBankAdapter
        // uses.
        viewHolder.bankNameTextView.setText(bankNameZong.concat(bankNameFen).concat(bankNameZhi));

        if (!GeneralUtils.isNullOrZeroLenght(ptlShopModel.getAddr())) {
            // The address label carries a space after the colon only when an address follows it.
            viewHolder.addrTextView.setText("地址: ".concat(ptlShopModel.getAddr()));
        } else {
            viewHolder.addrTextView.setText("地址:");
        }
        return convertView;
    }

    private class PtlShopViewHolder {
        private TextView ptlShopNameTextView;
        private TextView brandNameTextView;
        private TextView provinceNameTextView;
        private TextView bankNameTextView;
        private TextView addrTextView;
    }
}
