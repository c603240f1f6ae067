/*
 * Fills a list of draft warning rows from CJ_DraftWarnModel objects supplied by the caller. The
 * caller hands over the list with setDraftWarnModels, and getCount reports its size. For each
 * position, getView inflates a row, binds its eight text views into a DraftWarnViewHolder, and
 * lets the holder copy the model's fields in as text. Code fields such as warn level and release
 * status become fixed labels. Null or empty fields get a fixed default text rather than being left
 * as they were.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_DraftWarnModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

public class CJ_DraftWarnAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;

    /**
     * Held by reference from setDraftWarnModels and null until that is called, which getCount
     * treats as an empty list.
     */
    private List<CJ_DraftWarnModel> draftWarnModels;

    public CJ_DraftWarnAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * Only stores the list and does not notify the attached view, so the caller triggers a refresh
     * (for example notifyDataSetChanged) after replacing it.
     */
    public void setDraftWarnModels(List<CJ_DraftWarnModel> models) {
        this.draftWarnModels = models;
    }

    @Override
    public int getCount() {

        if (draftWarnModels != null){
            return draftWarnModels.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so an id names a slot in the list, not a
        // particular model.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row and holder are built on every call, and the view passed in is replaced. No
        // text or background carries over from a row shown earlier.
        view = LayoutInflater.from(mContext).inflate(mLayoutRes,viewGroup,false);
        DraftWarnViewHolder viewHolder = new DraftWarnViewHolder();
        viewHolder.draftNumberTextView = (TextView)view.findViewById(R.id.textView_draftWarn_draftNumber);
        viewHolder.warnLevelTextView = (TextView)view.findViewById(R.id.textView_draftWarn_warnLevel);
        viewHolder.warnStatusTextView = (TextView)view.findViewById(R.id.textView_draftWarn_warnStatus);
        viewHolder.agencyNameTextView = (TextView)view.findViewById(R.id.textView_draftWarn_agencyName);
        viewHolder.warnNameTextView = (TextView)view.findViewById(R.id.textView_draftWarn_warnName);
        viewHolder.abnormalMoneyTextView = (TextView)view.findViewById(R.id.textView_draftWarn_abnormalMoney);
        viewHolder.firstDateTextView = (TextView)view.findViewById(R.id.textView_draftWarn_firstDate);
        viewHolder.warnTimeTextView = (TextView)view.findViewById(R.id.textView_draftWarn_warnTime);

        view.setTag(viewHolder);

        // The list view only asks for positions below getCount, so i is in range as long as the
        // list has not shrunk since the last refresh.
        CJ_DraftWarnModel model = draftWarnModels.get(i);
        viewHolder.setDraftWarnModel(model);
        return view;
    }

    private class DraftWarnViewHolder {

        private TextView draftNumberTextView;
        private TextView warnLevelTextView;
        private TextView warnStatusTextView;
        private TextView agencyNameTextView;
        private TextView warnNameTextView;
        private TextView abnormalMoneyTextView;
        private TextView firstDateTextView;
        private TextView warnTimeTextView;

        private CJ_DraftWarnModel draftWarnModel;

        public void setDraftWarnModel(CJ_DraftWarnModel draftWarnModel) {

            this.draftWarnModel = draftWarnModel;

            // Each field is guarded by GeneralUtils.isNullOrZeroLenght. A null or empty value
            // takes the else branch and writes a default instead of calling equals or concat on
            // it.
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getLoanCode())){
                this.draftNumberTextView.setText(draftWarnModel.getLoanCode());
            }else {
                this.draftNumberTextView.setText("");
            }
            // Codes "1", "2" and "3" pick the three level labels. Any other code, and a missing
            // one, fall back to the level-1 label, so "7" shows "初级".
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getWarnLevel())) {
                if (draftWarnModel.getWarnLevel().equals("1")) {
                    this.warnLevelTextView.setText("初级");
                }else if (draftWarnModel.getWarnLevel().equals("2")) {
                    this.warnLevelTextView.setText("中级");
                }else if (draftWarnModel.getWarnLevel().equals("3")) {
                    this.warnLevelTextView.setText("高级");
                }else {
                    this.warnLevelTextView.setText("初级");
                }
            }else {
                this.warnLevelTextView.setText("初级");
            }
            // Every branch sets both the text and the background. 6017002 and 6017003 share
            // bg_img_list3. 6017001, any unknown code and an empty value all show "未解除" on
            // bg_img_list4.
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getReleStatus())) {
                if (draftWarnModel.getReleStatus().equals("6017001")) {
                    this.warnStatusTextView.setText("未解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
                }else if (draftWarnModel.getReleStatus().equals("6017002")) {
                    this.warnStatusTextView.setText("自动解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list3);
                }else if (draftWarnModel.getReleStatus().equals("6017003")) {
                    this.warnStatusTextView.setText("手动解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list3);
                }else {
                    this.warnStatusTextView.setText("未解除");
                    this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
                }
            }else {
                this.warnStatusTextView.setText("未解除");
                this.warnStatusTextView.setBackgroundResource(R.mipmap.bg_img_list4);
            }
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getUnitName())) {
                this.agencyNameTextView.setText(draftWarnModel.getUnitName());
            }else {
                this.agencyNameTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getAbnormalName())) {
                // Labelled fields keep their label when the value is empty. The empty form has no
                // trailing space after the colon.
                this.warnNameTextView.setText("预警分类: ".concat(draftWarnModel.getAbnormalName()));
            }else {
                this.warnNameTextView.setText("预警分类:");
            }
            // The amount is shown as the model's raw string, with no number formatting. A missing
            // amount reads "异常金额: 0".
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getLoanMoney())) {
                this.abnormalMoneyTextView.setText("异常金额: ".concat(draftWarnModel.getLoanMoney()));
            }else {
                this.abnormalMoneyTextView.setText("异常金额: 0");
            }
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getFirstReportTime())) {
                this.firstDateTextView.setText("首报时间: ".concat(draftWarnModel.getFirstReportTime()));
            }else {
                this.firstDateTextView.setText("首报时间:");
            }
            if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getOverDays())) {
                // For example, overDays "12" displays "超期天数: 12(天)", and an empty value displays 0
                // days.
                this.warnTimeTextView.setText("超期天数: ".concat(draftWarnModel.getOverDays()).concat("(天)"));
            }else {
                this.warnTimeTextView.setText("超期天数: 0(天)");
            }
        }
    }
}
