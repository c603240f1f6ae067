/*
 * Shows the vehicles of a change request in one list split into two groups, vehicles changed out
 * and vehicles changed in, each headed by a section row. The list passed to setChangeCertiList
 * mixes two kinds of entries. A HashMap becomes a heading built from its "type" and "number"
 * strings. A CJ_ApplyDetailVehiModel becomes a vehicle row, and its vehiTag picks the out layout
 * (1) or the in layout (2). getView checks each entry's runtime type, inflates the matching
 * layout, collects its text views in a holder and has the holder fill them.
 */
package com.belvotra.longcarbank.pages.waittask.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.CJ_ApplyDetailVehiModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 更换车辆任务详情适配器
 */

public class CJ_ApprChangeCertiAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Entries are read by position with no sorting or grouping here. Headings sit before their
     * vehicles only if the caller built the list in that order.
     */
    private List<Object> changeCertiList;

    public CJ_ApprChangeCertiAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the reference as given. Call notifyDataSetChanged afterwards so the list redraws.
     */
    public void setChangeCertiList(List<Object> objList){
        this.changeCertiList = objList;
    }

    @Override
    public int getCount() {
        int number = 0;
        if (changeCertiList != null) {
            number = changeCertiList.size();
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

    /**
     * Three layouts share this list, but getViewTypeCount is not overridden here. Each call
     * therefore inflates afresh instead of reusing convertView, which could be a row of a
     * different layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //先判断是不是Map集合 是Map集合显示Section
        Object obj = changeCertiList.get(position);
        //判断是不是区头 判断是不是Map集合
        if (obj instanceof HashMap) {

            // The section layout holds one text view. Its holder is stored on the tag even though
            // rows are never reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appr_changecert_section,parent,false);
            ApprChangeCertiSectionViewHolder apprChangeCertiSectionViewHolder = new ApprChangeCertiSectionViewHolder();

            apprChangeCertiSectionViewHolder.sectionNameTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_sectionName);

            convertView.setTag(apprChangeCertiSectionViewHolder);

            // The map is used raw and both values are cast to String, so "type" and "number" must
            // hold strings.
            HashMap sectionModelHashMap = (HashMap) obj;
            String typeStr = (String) sectionModelHashMap.get("type");
            String numberStr = (String) sectionModelHashMap.get("number");

            // The type picks the heading. With type "1" and number "3" the text becomes 换出车辆(3);
            // with type "2" it becomes 换入车辆(3); any other type leaves the heading blank. The type
            // must be present, since equals is called on it.
            if (typeStr.equals("1")) {
                apprChangeCertiSectionViewHolder.sectionNameTextView.setText("换出车辆(".concat(numberStr).concat(")"));
            } else if (typeStr.equals("2")) {
                apprChangeCertiSectionViewHolder.sectionNameTextView.setText("换入车辆(".concat(numberStr).concat(")"));
            } else {
                apprChangeCertiSectionViewHolder.sectionNameTextView.setText("");
            }

            return convertView;

        } else if (obj instanceof CJ_ApplyDetailVehiModel) {
            //是单元格

            CJ_ApplyDetailVehiModel applyDetailVehiModel = (CJ_ApplyDetailVehiModel) obj;
            // vehiTag 1 marks a vehicle changed out and 2 one changed in, matching heading types
            // "1" and "2" above.
            if (applyDetailVehiModel.getVehiTag() == 1) {
                //换出车辆
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appr_changecert_outcell,parent,false);
                // All nine views are looked up before setOutApplyDetailVehiModel runs, because
                // that method writes to every one of them. Binding lives in the holder so the out
                // and in layouts each keep their own set of fields.
                ApprChangeCertiOutCellViewHolder apprChangeCertiOutCellViewHolder = new ApprChangeCertiOutCellViewHolder();

                apprChangeCertiOutCellViewHolder.outBrandTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outBrand);
                apprChangeCertiOutCellViewHolder.outColorTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outColor);
                apprChangeCertiOutCellViewHolder.outVinTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outVin);
                apprChangeCertiOutCellViewHolder.outGroupCodeTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outGroupCode);
                apprChangeCertiOutCellViewHolder.outPledgeStatustextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outPledgeStatus);
                apprChangeCertiOutCellViewHolder.outVehicleStatusTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outVehicleStatus);
                apprChangeCertiOutCellViewHolder.outLoanCodeTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outLoanCode);
                apprChangeCertiOutCellViewHolder.outKeyNumTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outKeyNum);
                apprChangeCertiOutCellViewHolder.outVehiPriceTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_outVehiPrice);

                convertView.setTag(apprChangeCertiOutCellViewHolder);

                //给参数赋值
                apprChangeCertiOutCellViewHolder.setOutApplyDetailVehiModel(applyDetailVehiModel);

                return convertView;

            } else if (applyDetailVehiModel.getVehiTag() == 2) {
                //换入车辆
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appr_changecert_incell,parent,false);
                // The in layout has no loan code view, so this holder finds eight views instead of
                // nine.
                ApprChangeCertiInCellViewHolder apprChangeCertiInCellViewHolder = new ApprChangeCertiInCellViewHolder();

                apprChangeCertiInCellViewHolder.inBrandTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inBrand);
                apprChangeCertiInCellViewHolder.inColorTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inColor);
                apprChangeCertiInCellViewHolder.inVinTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inVin);
                apprChangeCertiInCellViewHolder.inGroupCodeTextView =  (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inGroupCode);
                apprChangeCertiInCellViewHolder.inPledgeStatustextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inPledgeStatus);
                apprChangeCertiInCellViewHolder.inVehicleStatusTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inVehicleStatus);
                apprChangeCertiInCellViewHolder.inKeyNumTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inKeyNum);
                apprChangeCertiInCellViewHolder.inVehiPriceTextView = (TextView) convertView.findViewById(R.id.textView_apprChangeCerti_inVehiPrice);

                convertView.setTag(apprChangeCertiInCellViewHolder);

                //给参数赋值
                apprChangeCertiInCellViewHolder.setInApplyDetailVehiModel(applyDetailVehiModel);

                return convertView;

            }
        }


        return null;
    }

    //区头
    private class ApprChangeCertiSectionViewHolder{
        private TextView sectionNameTextView;
    }

    //换出车辆
    private class ApprChangeCertiOutCellViewHolder{
        /**
         * These nine views belong to one out-vehicle row and are filled together from a single
         * model.
         */
        private TextView outBrandTextView;
        private TextView outColorTextView;
        private TextView outVinTextView;
        private TextView outGroupCodeTextView;
        private TextView outPledgeStatustextView;
        private TextView outVehicleStatusTextView;
        private TextView outLoanCodeTextView;
        private TextView outKeyNumTextView;
        private TextView outVehiPriceTextView;

        /**
         * Every field is set on both branches. Plain fields such as brand, colour, VIN and loan
         * code fall back to empty text, while labelled fields keep their label.
         */
        public void setOutApplyDetailVehiModel(CJ_ApplyDetailVehiModel viewModel) {
            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getBrandName())) {
                outBrandTextView.setText(viewModel.getBrandName());
            } else {
                outBrandTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getColor())) {
                outColorTextView.setText(viewModel.getColor());
            } else {
                outColorTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getVin())) {
                outVinTextView.setText(viewModel.getVin());
            } else {
                outVinTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getGroupCode())) {
                // The group code is wrapped in parentheses after its label. A code of "G12" gives
                // (组号:G12), and a missing code gives (组号:).
                outGroupCodeTextView.setText("(组号:".concat(viewModel.getGroupCode()).concat(")"));
            } else {
                outGroupCodeTextView.setText("(组号:)");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getPledgeStatusName())) {
                outPledgeStatustextView.setText("质押状态:".concat(viewModel.getPledgeStatusName()));
            } else {
                outPledgeStatustextView.setText("质押状态:");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getVehiStatusName())) {
                outVehicleStatusTextView.setText("车辆状态:".concat(viewModel.getVehiStatusName()));
            } else {
                outVehicleStatusTextView.setText("车辆状态:");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getLoanCode())) {
                outLoanCodeTextView.setText(viewModel.getLoanCode());
            } else {
                outLoanCodeTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getKeyNum())) {
                outKeyNumTextView.setText("钥匙数量:".concat(viewModel.getKeyNum()));
            } else {
                outKeyNumTextView.setText("钥匙数量:");
            }

            // The price comes from getRetailPrice and is appended as text, with no number
            // formatting here.
            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getRetailPrice())) {
                outVehiPriceTextView.setText("车辆价格:".concat(viewModel.getRetailPrice()));
            } else {
                outVehiPriceTextView.setText("车辆价格:");
            }
        }
    }

    //换入车辆
    private class ApprChangeCertiInCellViewHolder{
        /**
         * Same set of fields as the out-vehicle holder minus the loan code, since the in layout
         * has no view for it.
         */
        private TextView inBrandTextView;
        private TextView inColorTextView;
        private TextView inVinTextView;
        private TextView inGroupCodeTextView;
        private TextView inPledgeStatustextView;
        private TextView inVehicleStatusTextView;
        private TextView inKeyNumTextView;
        private TextView inVehiPriceTextView;

        /**
         * Keeps the field order and fallbacks of setOutApplyDetailVehiModel, so both kinds of
         * vehicle rows read alike.
         */
        public void setInApplyDetailVehiModel(CJ_ApplyDetailVehiModel viewModel) {
            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getBrandName())) {
                inBrandTextView.setText(viewModel.getBrandName());
            } else {
                inBrandTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getColor())) {
                inColorTextView.setText(viewModel.getColor());
            } else {
                inColorTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getVin())) {
                inVinTextView.setText(viewModel.getVin());
            } else {
                inVinTextView.setText("");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getGroupCode())) {
                inGroupCodeTextView.setText("(组号:".concat(viewModel.getGroupCode()).concat(")"));
            } else {
                inGroupCodeTextView.setText("(组号:)");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getPledgeStatusName())) {
                inPledgeStatustextView.setText("质押状态:".concat(viewModel.getPledgeStatusName()));
            } else {
                inPledgeStatustextView.setText("质押状态:");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getVehiStatusName())) {
                inVehicleStatusTextView.setText("车辆状态:".concat(viewModel.getVehiStatusName()));
            } else {
                inVehicleStatusTextView.setText("车辆状态:");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getKeyNum())) {
                inKeyNumTextView.setText("钥匙数量:".concat(viewModel.getKeyNum()));
            } else {
                inKeyNumTextView.setText("钥匙数量:");
            }

            if (!GeneralUtils.isNullOrZeroLenght(viewModel.getRetailPrice())) {
                inVehiPriceTextView.setText("车辆价格:".concat(viewModel.getRetailPrice()));
            } else {
                inVehiPriceTextView.setText("车辆价格:");
            }
        }

    }
}
