/*
 * Binds a list of vehicle records to the rows of an Android list widget, with one display variant
 * for each of several numeric application types. The caller builds the adapter with a row layout
 * and a type, then hands it a list through setVehicleDataList; getCount and getView both read that
 * shared list. getView inflates a row or reuses one, caches the row's child views in a private
 * holder stored as the view tag, and calls the one holder method that matches the type. Each
 * holder method reads its own set of model getters and writes text into the row. A missing value
 * becomes a blank, a bare label or a dash.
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
import com.belvotra.longcarbank.utility.utils.BusinessUtils;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

/**
 * Row count follows the list and row content follows mAppplyType. mAppplyType is set once in the
 * constructor and has no setter, so every row of one adapter goes through the same holder method.
 */
public class CJ_ApplyDetailVehiAdapter extends BaseAdapter {

    /**
     * Read only by getView. The values 1 to 11 each pick one holder method. Any other value binds
     * nothing, so a fresh row keeps the layout's own text and a recycled row keeps the previous
     * vehicle's text.
     */
    private int mAppplyType;//申请类型 移库、还证、放车
    private int mIsShowDel;
    /**
     * Holds the caller's list object as given and may be null; getCount treats null as zero rows.
     */
    private List<CJ_ApplyDetailVehiModel> vehicleDataList;
    /**
     * Used only to obtain a LayoutInflater when getView has to create a new row.
     */
    private Context mContext;
    /**
     * Row layout to inflate. It must contain every view id the holder constructor looks up,
     * because the binders call setText and setVisibility on those views without null checks.
     */
    private int mLayoutRes;

    /**
     * Stores the arguments but attaches no list, so the adapter reports zero rows until
     * setVehicleDataList is called.
     */
    public CJ_ApplyDetailVehiAdapter(int isShowDel, Context context, int layoutRes, int appplyType) {
        this.mIsShowDel = isShowDel;
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mAppplyType = appplyType;
    }

    /**
     * Only swaps the reference; it does not notify observers. The caller has to call
     * notifyDataSetChanged, or set the adapter again, before the widget asks for getCount and
     * getView with the new data. Passing null shows an empty list after that refresh.
     */
    public void setVehicleDataList(List<CJ_ApplyDetailVehiModel> vehicleDataList) {
        this.vehicleDataList = vehicleDataList;
    }

    @Override
    public int getCount() {
        // The null check lets the adapter be attached before any list exists. With zero rows
        // getView is never asked for a position, so its unguarded list access only sees positions
        // 0 to size minus one.
        return vehicleDataList != null ? vehicleDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names the same vehicle only while the list order stays
        // the same.
        return position;
    }

    /**
     * Uses the view-holder pattern. A row is inflated once with attachToRoot false, because the
     * parent list attaches it itself. Its holder is kept as the view tag, so a recycled row skips
     * the findViewById calls. The row is then filled from vehicleDataList.get(position) by the
     * binder that matches mAppplyType.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ApplyDetailVehiViewHolder viewHolder;
        // A null convertView means the list has no row to recycle for this slot, so a new one is
        // inflated and given its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            viewHolder = new ApplyDetailVehiViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The adapter reports a single view type, so any convertView handed back was inflated
            // by the branch above and carries that holder as its tag.
            viewHolder = (ApplyDetailVehiViewHolder) convertView.getTag();
        }
        // position lies in 0 to getCount() minus one, so the list is non-null here. The element
        // itself is not checked, and every binder calls getters on it directly.
        CJ_ApplyDetailVehiModel vehicleInfoModel = vehicleDataList.get(position);
        // Branches differ mainly in which getters they read. Type 1 reads getLoanCode and
        // getRetailPrice, while types 2 to 5 read getVehiLoanCode and getVehiPrice. A model filled
        // for one type can therefore show blank fields under another.
        if (mAppplyType == 1) {
            viewHolder.setMoveApplyDetailModel(vehicleInfoModel);
        } else if (mAppplyType == 2) {
            viewHolder.setReturnCertApplyDetailModel(vehicleInfoModel);
        } else if (mAppplyType == 3) {
            viewHolder.setReleaseApplyDetailModel(vehicleInfoModel);
        } else if (mAppplyType == 4) {
            viewHolder.setTemPutApplyDetailModel(vehicleInfoModel);
        } else if (mAppplyType == 5) {
            viewHolder.setCertiApplyDetailModel(vehicleInfoModel);
        } else if (mAppplyType == 6) {
            viewHolder.setKeyApplyDetailModel(vehicleInfoModel);
        } else if (mAppplyType == 7) {
            viewHolder.setApprMoveModel(vehicleInfoModel);
        } else if (mAppplyType == 8) {
            viewHolder.setApprKeyModel(vehicleInfoModel);
        } else if (mAppplyType == 9) {
            viewHolder.setApprReceiptsModel(vehicleInfoModel);
        } else if (mAppplyType == 10) {
            viewHolder.setApprReceiptsOtherModel(vehicleInfoModel);
        } else if (mAppplyType == 11) {
            viewHolder.setApprRetrunModel(vehicleInfoModel);
        }
        // Returns the passed-in or newly inflated view, now showing this position's data.
        return convertView;
    }

    /**
     * Caches one row's child views. It is created once per inflated row and reused for every
     * vehicle bound into that row. Only setApprRetrunModel changes visibility, and that stays
     * consistent because all rows of one adapter use a single binder.
     */
    private static class ApplyDetailVehiViewHolder {
        private TextView vinNumTextView;//车辆vin码
        private TextView brandNameTextView;//车辆车系
        private TextView vehiColorTextView;//车辆颜色
        private TextView loanCodeTextView;//借款编号
        private TextView pledgeStatusTextView;//抵押状态
        private TextView keyNumberTextView;//钥匙数量
        private TextView vehiPriceTextView;//车辆车辆价格
        /**
         * The ll_ views are containers whose visibility only setApprRetrunModel changes; their tv_
         * partners hold the displayed values.
         */
        private View ll_return_type;//还车类型
        private TextView tv_return_type;//还车类型
        private View ll_return_reason;//还车原因
        private TextView tv_return_reason;//还车原因
        private View ll_is_return;//是否返回
        private TextView tv_is_return;//是否返回
        private View ll_result;//处理结果
        private TextView tv_result;//处理结果
        private View ll_return_reason_other;//其他原因
        private TextView tv_return_reason_other;//其他原因
        private View ll_price_refactory;//车辆价格
        private TextView tv_price_refactory;//车辆价格
        /**
         * Hidden by setApprRetrunModel, which shows its price in tv_price_refactory instead.
         * Nothing in this holder makes it visible again.
         */
        private View rl_key_and_price;//车辆价格， 钥匙数量

        /**
         * All twenty lookups run once per inflated row. An id missing from the row layout leaves
         * its field null, and the first binder that touches that field throws.
         */
        public ApplyDetailVehiViewHolder(View view) {
            this.vinNumTextView = view.findViewById(R.id.textView_applyDetailVehi_vin);
            this.brandNameTextView = view.findViewById(R.id.textView_applyDetailVehi_brand);
            this.vehiColorTextView = view.findViewById(R.id.textView_applyDetailVehi_vehiColor);
            this.loanCodeTextView = view.findViewById(R.id.textView_applyDetailVehi_loanCode);
            this.pledgeStatusTextView = view.findViewById(R.id.textView_applyDetailVehi_pledgeStatus);
            this.keyNumberTextView = view.findViewById(R.id.textView_applyDetailVehi_keyNumber);
            this.vehiPriceTextView = view.findViewById(R.id.textView_applyDetailVehi_vehiPrice);
            this.ll_return_type = view.findViewById(R.id.ll_return_type);
            this.tv_return_type = view.findViewById(R.id.tv_return_type);
            this.ll_return_reason = view.findViewById(R.id.ll_return_reason);
            this.tv_return_reason = view.findViewById(R.id.tv_return_reason);
            this.ll_is_return = view.findViewById(R.id.ll_is_return);
            this.tv_is_return = view.findViewById(R.id.tv_is_return);
            this.ll_result = view.findViewById(R.id.ll_result);
            this.tv_result = view.findViewById(R.id.tv_result);
            this.ll_return_reason_other = view.findViewById(R.id.ll_return_reason_other);
            this.tv_return_reason_other = view.findViewById(R.id.tv_return_reason_other);
            this.ll_price_refactory = view.findViewById(R.id.ll_price_refactory);
            this.tv_price_refactory = view.findViewById(R.id.tv_price_refactory);
            this.rl_key_and_price = view.findViewById(R.id.rl_key_and_price);
        }

        /**
         * Binder for type 1. Every field is written on each call, including missing ones, so a
         * recycled row never shows the previous vehicle's values. Reads getVehiVin, getBrandName,
         * getVehiColor, getLoanCode, getPledgeStatusName, getKeyNum and getRetailPrice.
         */
        public void setMoveApplyDetailModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            // Each field follows the same two-way choice: the value when
            // GeneralUtils.isNullOrZeroLenght reports it present, otherwise a blank or a bare
            // label.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVehiVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getVehiColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                // Concatenating onto an empty string yields the status text unchanged, so the
                // pledge status appears without a label, unlike the key count and price below.
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            // The key count and the price keep their label even without a value. A key number of
            // "2" shows "钥匙数量:2", and a missing one shows only "钥匙数量:".
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            // The price is shown raw: a retail price of "150000" becomes "车辆价格:150000".
            // setApprRetrunModel is the only binder that passes the price through
            // BusinessUtils.formatPrice.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getRetailPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 2. The layout and label rules match type 1, but the loan code comes from
         * getVehiLoanCode and the price from getVehiPrice.
         */
        public void setReturnCertApplyDetailModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVehiVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getVehiColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            // getVehiLoanCode here, where type 1 reads getLoanCode; a model carrying only loanCode
            // shows a blank loan code in this variant.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            // getVehiPrice here, where type 1 reads getRetailPrice; the same "车辆价格:" prefix is
            // kept when the value is missing.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getVehiPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 3. It reads exactly the same getters as setReturnCertApplyDetailModel,
         * so both produce identical text for the same model.
         */
        public void setReleaseApplyDetailModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVehiVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getVehiColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getVehiPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 4. Its getters and output are identical to
         * setReturnCertApplyDetailModel.
         */
        public void setTemPutApplyDetailModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVehiVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getVehiColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getVehiPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 5. Its getters and output are identical to
         * setReturnCertApplyDetailModel.
         */
        public void setCertiApplyDetailModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVehiVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getVehiColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getVehiPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 6. It reads getVin and getColor rather than getVehiVin and getVehiColor,
         * uses getVehiLoanCode for the loan code and getRetailPrice for the price.
         */
        public void setKeyApplyDetailModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getRetailPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 7. It uses the same getters as type 1, except that the loan code comes
         * from getVehiLoanCode instead of getLoanCode.
         */
        public void setApprMoveModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVehiVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getVehiColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getRetailPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 11 and the only one that changes visibility. It shows the six
         * return-related containers and hides the key-and-price block. keyNumberTextView and
         * vehiPriceTextView are never written here, and the vehicle fields come from getVin,
         * getColor and getLoanCode.
         */
        public void setApprRetrunModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            ll_return_type.setVisibility(View.VISIBLE);
            ll_return_reason.setVisibility(View.VISIBLE);
            ll_is_return.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.VISIBLE);
            ll_return_reason_other.setVisibility(View.VISIBLE);
            ll_price_refactory.setVisibility(View.VISIBLE);
            // Hiding this block is what keeps the labelled price and key line of the other binders
            // off these rows; the price shows in tv_price_refactory instead.
            rl_key_and_price.setVisibility(View.GONE);

            // For these four fields an empty value clears the view's text, like the fields further
            // down.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getReturnTypeName())){
                tv_return_type.setText(vehicleInfoModel.getReturnTypeName());
            } else {
                tv_return_type.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getReasonName())){
                tv_return_reason.setText(vehicleInfoModel.getReasonName());
            } else {
                tv_return_reason.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getOtherReason())){
                tv_return_reason_other.setText(vehicleInfoModel.getOtherReason());
            } else {
                tv_return_reason_other.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getResultName())){
                tv_result.setText(vehicleInfoModel.getResultName());
            } else {
                tv_result.setText("");
            }
            // Only the exact string "1" shows 返回. Null, empty or any other value, such as "0",
            // shows 不返回. Calling equals on the literal keeps a null getIsReturn from throwing.
            if ("1".equals(vehicleInfoModel.getIsReturn())){
                tv_is_return.setText("返回");
            }else{
                tv_is_return.setText("不返回");
            }


            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            // getLoanCode here, as in types 1, 9 and 10, not getVehiLoanCode.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }

            // The price goes through BusinessUtils.formatPrice into tv_price_refactory. A missing
            // price skips formatting and clears the text, so this branch never hands formatPrice a
            // value that isNullOrZeroLenght reports as missing.
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.tv_price_refactory.setText(BusinessUtils.formatPrice(vehicleInfoModel.getRetailPrice()));
            } else {
                this.tv_price_refactory.setText("");
            }
        }

        /**
         * Binder for type 8. The first four fields match type 6 (getVin, getBrandName, getColor,
         * getVehiLoanCode), but the key line combines two counts.
         */
        public void setApprKeyModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVehiLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getVehiLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }

            // Each count falls back to "-" when missing, so the slash-separated line always keeps
            // two parts.
            String bwsKeyNum = "-";
            String keyNum = "-";
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBwsKeyNum())) {
                bwsKeyNum = vehicleInfoModel.getBwsKeyNum();
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                keyNum = vehicleInfoModel.getKeyNum();
            }
            // For example, getBwsKeyNum "1" and getKeyNum "2" give "借/钥匙数量:1/2". With getKeyNum
            // missing it becomes "借/钥匙数量:1/-", and with both missing "借/钥匙数量:-/-".
            this.keyNumberTextView.setText("借/钥匙数量:".concat(bwsKeyNum).concat("/").concat(keyNum));
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getRetailPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 9. It reads getVin, getBrandName, getColor, getLoanCode,
         * getPledgeStatusName, getKeyNum and getRetailPrice, with the same label rules as type 1.
         */
        public void setApprReceiptsModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getRetailPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }

        /**
         * Binder for type 10. It reads the same getters and writes the same text as
         * setApprReceiptsModel for any given model.
         */
        public void setApprReceiptsOtherModel(CJ_ApplyDetailVehiModel vehicleInfoModel) {
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getVin())) {
                this.vinNumTextView.setText(vehicleInfoModel.getVin());
            } else {
                this.vinNumTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getBrandName())) {
                this.brandNameTextView.setText(vehicleInfoModel.getBrandName());
            } else {
                this.brandNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getColor())) {
                this.vehiColorTextView.setText(vehicleInfoModel.getColor());
            } else {
                this.vehiColorTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getLoanCode())) {
                this.loanCodeTextView.setText(vehicleInfoModel.getLoanCode());
            } else {
                this.loanCodeTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getPledgeStatusName())) {
                this.pledgeStatusTextView.setText("".concat(vehicleInfoModel.getPledgeStatusName()));
            } else {
                this.pledgeStatusTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getKeyNum())) {
                this.keyNumberTextView.setText("钥匙数量:".concat(vehicleInfoModel.getKeyNum()));
            } else {
                this.keyNumberTextView.setText("钥匙数量:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(vehicleInfoModel.getRetailPrice())) {
                this.vehiPriceTextView.setText("车辆价格:".concat(vehicleInfoModel.getRetailPrice()));
            } else {
                this.vehiPriceTextView.setText("车辆价格:");
            }
        }
    }

}
