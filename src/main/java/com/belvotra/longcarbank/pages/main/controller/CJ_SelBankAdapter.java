/*
 * Shows a list of banks, one text row each, where a row's label joins the model's three bank name
 * parts. The caller supplies the context and row layout at construction, then the list through
 * setBankModels; getCount reports zero until a list is set.
 */
package com.belvotra.longcarbank.pages.main.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.CJ_BankModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_SelBankAdapter extends BaseAdapter {

    private Context mContext;

    private int mLayoutRes;

    private List<CJ_BankModel> bankModels;

    public CJ_SelBankAdapter(Context context, int resource) {
        this.mContext = context;
        this.mLayoutRes = resource;
    }

    /**
     * Stores the list by reference and does not notify the view; callers call notifyDataSetChanged
     * afterwards.
     */
    public void setBankModels(List<CJ_BankModel> bankModels) {
        this.bankModels = bankModels;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (bankModels != null) {
            count = bankModels.size();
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
        SelBankViewHolder holder;
        // A fresh row is inflated only when the list offers no recycled view; the holder is kept
        // in the row's tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new SelBankViewHolder();
            holder.bankNameTextView = (TextView) convertView.findViewById(R.id.textView_textList_lableName);
            convertView.setTag(holder);
        } else {
            holder = (SelBankViewHolder) convertView.getTag();
        }
        // Each name part that is null or empty becomes "", so the label holds the present parts in
        // the order Zong, Fen, Zhi; for example parts "A", null and "C" give "AC".
        CJ_BankModel bankModel = bankModels.get(position);
        String zongN = "";
        if (!GeneralUtils.isNullOrZeroLenght(bankModel.getBankNameZong())) {
            zongN = bankModel.getBankNameZong();
        }
        String fenN = "";
        if (!GeneralUtils.isNullOrZeroLenght(bankModel.getBankNameFen())) {
            fenN = bankModel.getBankNameFen();
        }
        String zhiN = "";
        if (!GeneralUtils.isNullOrZeroLenght(bankModel.getBankNameZhi())) {
            zhiN = bankModel.getBankNameZhi();
        }
        holder.bankNameTextView.setText(zongN.concat(fenN).concat(zhiN));
        return convertView;
    }

    private class SelBankViewHolder {
        private TextView bankNameTextView;
    }
}
