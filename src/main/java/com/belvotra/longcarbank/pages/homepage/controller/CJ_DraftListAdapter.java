/*
 * Lists drafts and turns row taps into callbacks. The caller passes a CheckDraftActionListener at
 * construction and the draft models through setDraftListModels. getView builds a row, binds its
 * model through the holder and wires two click targets, each reporting that row's model. A tap on
 * the vehicle-count button calls checkDraftWithVehicleListClick, and a tap elsewhere on the row
 * calls putIntoDraftDetailClick. Every getView call inflates a fresh row, so each row's holder and
 * listeners belong to that row alone.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_DraftListModel;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.List;

public class CJ_DraftListAdapter extends BaseAdapter {
    private Context mContext;
    private int mLayoutRes;
    /**
     * Receives both row actions from the click handlers, so it has to be set before any row is
     * tapped.
     */
    private CheckDraftActionListener mListener;
    private List<CJ_DraftListModel> draftListModels;

    public CJ_DraftListAdapter(Context context, int layoutRes, CheckDraftActionListener listener) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mListener = listener;
    }

    /**
     * Replaces the reference only; the caller calls notifyDataSetChanged afterwards. null yields
     * zero rows.
     */
    public void setDraftListModels(List<CJ_DraftListModel> draftListModels) {
        this.draftListModels = draftListModels;
    }

    @Override
    public int getCount() {
        // An unset list counts as zero rows, so getView never indexes a null list.
        if (draftListModels != null) {
            return draftListModels.size();
        }
        return 0;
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
        // convertView is not used, so each call inflates a new row and repeats every findViewById
        // lookup.
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        DraftListViewHolder holder = new DraftListViewHolder();
        holder.draftNumberTextView = view.findViewById(R.id.textView_draft_draftNumber);
        holder.detainTypeTextView = view.findViewById(R.id.textView_draft_detainType);
        holder.agencyNameTextView = view.findViewById(R.id.textView_draft_agencyName);
        holder.draftMoneyTextView = view.findViewById(R.id.textView_draft_draftMoney);
        holder.startDateTextView = view.findViewById(R.id.textView_draft_startDate);
        holder.endDateTextView = view.findViewById(R.id.textView_draft_endDate);
        holder.vehicleNumberButton = view.findViewById(R.id.button_draft_vehicleNumber);

        view.setTag(holder);

        // The model is final so both anonymous handlers can capture it, and each handler reports
        // the model of the row it was created for.
        final CJ_DraftListModel draftListModel = draftListModels.get(position);
        // Must come after the view assignments above, because setDraftListModel writes straight
        // into those views.
        holder.setDraftListModel(draftListModel);
        // The button takes its own taps, so a tap on it reaches checkDraftWithVehicleListClick and
        // not the row listener set below.
        holder.vehicleNumberButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkDraftWithVehicleListClick(draftListModel);
            }
        });

        // Any tap on the row outside the button opens the draft detail through
        // putIntoDraftDetailClick.
        view.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.putIntoDraftDetailClick(draftListModel);
            }
        });

        return view;
    }

    private class DraftListViewHolder {
        private TextView draftNumberTextView;
        private TextView detainTypeTextView;
        private TextView agencyNameTextView;
        private TextView draftMoneyTextView;
        private TextView startDateTextView;
        private TextView endDateTextView;
        private Button vehicleNumberButton;

        private CJ_DraftListModel draftListModel;

        public void setDraftListModel(CJ_DraftListModel draftListModel) {
            this.draftListModel = draftListModel;

            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanCode())) {
                draftNumberTextView.setText(draftListModel.getLoanCode());
            } else {
                draftNumberTextView.setText("");
            }

            // The codes "0" to "3" each map to their own label; any other code, null or empty
            // falls back to the same label as "0".
            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getChargeStatus())) {
                if (draftListModel.getChargeStatus().equals("0")) {
                    detainTypeTextView.setText("未押齐");
                } else if (draftListModel.getChargeStatus().equals("1")) {
                    detainTypeTextView.setText("已押齐");
                } else if (draftListModel.getChargeStatus().equals("2")) {
                    detainTypeTextView.setText("到期未押齐");
                } else if (draftListModel.getChargeStatus().equals("3")) {
                    detainTypeTextView.setText("押超");
                } else {
                    detainTypeTextView.setText("未押齐");
                }
            } else {
                detainTypeTextView.setText("未押齐");
            }

            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getUnitName())) {
                agencyNameTextView.setText(draftListModel.getUnitName());
            } else {
                agencyNameTextView.setText("");
            }

            // An empty amount shows as zero: loanAmt "50000" gives "汇票金额: 50000", and no amount
            // gives "汇票金额: 0".
            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanAmt())) {
                draftMoneyTextView.setText("汇票金额: " + draftListModel.getLoanAmt());
            } else {
                draftMoneyTextView.setText("汇票金额: 0");
            }

            // Empty dates keep the prefix but drop the space that would precede the value.
            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanStdt())) {
                startDateTextView.setText("开票日期: ".concat(draftListModel.getLoanStdt()));
            } else {
                startDateTextView.setText("开票日期:");
            }

            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanEnddt())) {
                endDateTextView.setText("到期日期: ".concat(draftListModel.getLoanEnddt()));
            } else {
                endDateTextView.setText("到期日期:");
            }

            // A count of "3" renders as "车辆数量 3>", while an empty count renders as "车辆数量0 >".
            if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getDepartNum())) {
                vehicleNumberButton.setText("车辆数量 " + draftListModel.getDepartNum() + ">");
            } else {
                vehicleNumberButton.setText("车辆数量0 >");
            }
        }
    }

    /**
     * Callbacks the adapter invokes from row taps; both receive the tapped row's model.
     */
    public interface CheckDraftActionListener {
        public void checkDraftWithVehicleListClick(CJ_DraftListModel draftListModel);
        public void putIntoDraftDetailClick(CJ_DraftListModel draftListModel);
    }
}
