/*
 * Shows a list of attachment rows, each with a file name and a labelled file size. The owning
 * screen hands over a list with setApprFileList, and getCount reads its size. getView inflates the
 * layout resource given to the constructor and fills the row's two text views from the model at
 * that position.
 */
package com.belvotra.longcarbank.pages.waittask.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.model.ApprFileModel;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.util.List;

/**
 * 附件信息适配器
 */

public class ApprFileAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayOutRes;
    /**
     * Held by reference exactly as passed in. It stays null until the setter runs, which getCount
     * treats as zero rows.
     */
    private List<ApprFileModel> apprFileList;

    public ApprFileAdapter(Context context, int layoutRes) {
        mContext = context;
        mLayOutRes = layoutRes;
    }

    /**
     * Only swaps the reference. The list view shows the new rows only after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setApprFileList(List<ApprFileModel> apprFileModelList){
        apprFileList = apprFileModelList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (apprFileList != null) {
            count = apprFileList.size();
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

        // A new row is inflated on every call and convertView is not reused, so the holder stored
        // in the tag is never read back.
        convertView = LayoutInflater.from(mContext).inflate(mLayOutRes,parent,false);
        ApprFileViewHolder apprFileViewHolder = new ApprFileViewHolder();
        apprFileViewHolder.fileNameTextView = (TextView) convertView.findViewById(R.id.textView_apprFile_fileName);
        apprFileViewHolder.fileSizeTextView = (TextView) convertView.findViewById(R.id.textView_apprFile_fileSize);
        convertView.setTag(apprFileViewHolder);
        //赋值
        ApprFileModel apprFileModel = apprFileList.get(position);

        if (!GeneralUtils.isNullOrZeroLenght(apprFileModel.getName())) {
            apprFileViewHolder.fileNameTextView.setText(apprFileModel.getName());
        } else {
            apprFileViewHolder.fileNameTextView.setText("");
        }

        // The size label is always shown. An absent size leaves just the label, while a size of
        // "2MB" shows as the label followed by 2MB.
        if (!GeneralUtils.isNullOrZeroLenght(apprFileModel.getFileSize())) {
            apprFileViewHolder.fileSizeTextView.setText("文件大小:"+apprFileModel.getFileSize());
        } else {
            apprFileViewHolder.fileSizeTextView.setText("文件大小:");
        }

        return convertView;
    }

    private class ApprFileViewHolder{
        private TextView fileNameTextView; //文件名称
        private TextView fileSizeTextView; //文件大小
    }
}
