/*
 * Backs a list of agency check-library records: the caller gives a row layout at construction and
 * the record list through setCheckLibModelList, and getView fills one row per record. Rows are
 * recycled, and a new row's view lookups are cached in a holder kept as the view's tag. Every
 * field is rewritten on each bind, so no text carries over from the record the row showed before.
 * The layout must contain every view id looked up in getView.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyCheckLibModel;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.List;

public class CJ_CheckLibRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Layout resource inflated for each new row; findViewById results for missing ids would be
     * null and fail on setText.
     */
    private int mLayoutRes;
    private List<CJ_AgencyCheckLibModel> checkLibModelList;

    public CJ_CheckLibRecordAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so the caller does
     * that after setting or changing the list. Passing null makes getCount report zero rows.
     */
    public void setCheckLibModelList(List<CJ_AgencyCheckLibModel> checkLibModelList) {
        this.checkLibModelList = checkLibModelList;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the list view never asks getView to index
        // a null list.
        if (checkLibModelList != null) {
            return checkLibModelList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckLibRecordViewHolder holder;
        // convertView is null only for a row that is not being reused; then the views are looked
        // up once and the holder is attached as the tag, otherwise the holder from that earlier
        // pass is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new CheckLibRecordViewHolder();

            holder.warehNameTextView = convertView.findViewById(R.id.textView_checkLibRecord_warehName);
            holder.bankNameTextView = convertView.findViewById(R.id.textView_checkLibRecord_bankName);
            holder.brandNameTextView = convertView.findViewById(R.id.textView_checkLibRecord_brandName);
            holder.agencyLocationButton = convertView.findViewById(R.id.button_checkLibRecord_agencyLocation);
            holder.agencyAddressTextView = convertView.findViewById(R.id.textView_checkLibRecord_agencyAddress);
            holder.checkStatusTextView = convertView.findViewById(R.id.textView_checkLibRecord_checkStatus);
            holder.lastestTimeTextView = convertView.findViewById(R.id.textView_checkLibRecord_lastestTime);
            holder.doneCheckTimeTextView = convertView.findViewById(R.id.textView_checkLibRecord_doneCheckTime);
            convertView.setTag(holder);
        } else {
            holder = (CheckLibRecordViewHolder) convertView.getTag();
        }

        // Positions stay below getCount, so the list is non-null here.
        final CJ_AgencyCheckLibModel checkLibModel = checkLibModelList.get(position);

        // Each text field is set in both branches because a recycled row still shows the previous
        // record's text, so an empty value has to clear it.
        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getWarehName())) {
            holder.warehNameTextView.setText(checkLibModel.getWarehName());
        } else {
            holder.warehNameTextView.setText("");
        }

        // Joins the three bank name parts with dashes and skips empty parts: Zong "A", Fen "B",
        // Zhi "C" gives "A-B-C", and Zong "A" with only Zhi "C" gives "A-C".
        String bankName = "";
        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getBankNameZong())) {
            bankName = bankName.concat(checkLibModel.getBankNameZong().concat("-"));
        }
        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getBankNameFen())) {
            bankName = bankName.concat(checkLibModel.getBankNameFen().concat("-"));
        }
        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getBankNameZhi())) {
            bankName = bankName.concat(checkLibModel.getBankNameZhi());
        }
        holder.bankNameTextView.setText(bankName);

        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getBrandName())) {
            holder.brandNameTextView.setText(checkLibModel.getBrandName());
        } else {
            holder.brandNameTextView.setText("");
        }
        holder.agencyLocationButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {

            }
        });

        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getAddr())) {
            holder.agencyAddressTextView.setText(checkLibModel.getAddr());
        } else {
            holder.agencyAddressTextView.setText("");
        }

        // Only the exact string "1" shows the completed label; any other code, null or empty shows
        // the not-completed label.
        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getCheckStatus())) {
            if (checkLibModel.getCheckStatus().equals("1")) {
                holder.checkStatusTextView.setText("已完成");
            } else {
                holder.checkStatusTextView.setText("未完成");
            }
        } else {
            holder.checkStatusTextView.setText("未完成");
        }

        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getCheckEndate())) {
            holder.lastestTimeTextView.setText(checkLibModel.getCheckEndate());
        } else {
            holder.lastestTimeTextView.setText("");
        }

        if (!GeneralUtils.isNullOrZeroLenght(checkLibModel.getLatestCheckTime())) {
            holder.doneCheckTimeTextView.setText(checkLibModel.getLatestCheckTime());
        } else {
            holder.doneCheckTimeTextView.setText("");
        }

        return convertView;
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class CheckLibRecordViewHolder {

        private TextView warehNameTextView;
        private TextView bankNameTextView;
        private TextView brandNameTextView;
        private View agencyLocationButton;
        private TextView agencyAddressTextView;
        private TextView checkStatusTextView;
        private TextView lastestTimeTextView;
        private TextView doneCheckTimeTextView;
    }
}
