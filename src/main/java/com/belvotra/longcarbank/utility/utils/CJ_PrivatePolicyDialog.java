/*
 * Shows a centered modal asking the user to accept the privacy and service terms. Each of its four
 * controls forwards a tap to the PrivatePolicyOnListener. No control closes the dialog, and taps
 * outside it do not either; the caller closes it through dismissPrivatePolicyDialog. The listener
 * must be set before any control is tapped, and show must run before dismiss, since mDialog is
 * created only there.
 */
package com.belvotra.longcarbank.utility.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

//用户隐私保护协议授权Dialog
public class CJ_PrivatePolicyDialog
{
    private Context                     mContext;
    private PrivatePolicyOnListener     mListener;
    private Dialog                      mDialog;

    //INIT
    public CJ_PrivatePolicyDialog(Context context)
    {
        mContext = context;
    }


    //外部设置监听
    public void setmListener(PrivatePolicyOnListener listener)
    {
        mListener = listener;
    }


    //显示使用隐私保护协议授权Dialog
    public void showPrivatePolicyDialog()
    {
        // Creates a new Dialog on each call; mDialog keeps only the latest one, so
        // dismissPrivatePolicyDialog closes that one.
        mDialog = new Dialog(mContext, R.style.AlertViewDialogStyle);
        mDialog.setCanceledOnTouchOutside(false);

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View parentView = mInflater.inflate(R.layout.dialog_privatepolicy, null);

        TextView policyButton = (TextView) parentView.findViewById(R.id.button_privatePolicy_check);
        policyButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Only notifies the listener; the dialog stays open.
                mListener.checkPrivatePolicyButtonClick();
            }
        });

        TextView serviceButton = (TextView) parentView.findViewById(R.id.button_privatePolicy_service);
        serviceButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.checkSeviceProtocolButtonClick();
            }
        });

        Button notAgreeButton = (Button) parentView.findViewById(R.id.button_privatePolicy_notAgree);
        notAgreeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Disagreeing also leaves the dialog open, and the listener chooses what follows.
                mListener.notAgreePrivatePolicyButtonClick();
            }
        });

        Button agreeButton = (Button) parentView.findViewById(R.id.button_privatePolicy_agree);
        agreeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                mListener.agreePrivatePolicyButtonClick();
            }
        });

        mDialog.setContentView(parentView);
        mDialog.show();

        Window window = mDialog.getWindow();
        // Centered in the window; the style passed at construction supplies the rest of its look.
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams param = window.getAttributes();
        window.setAttributes(param);
    }

    //关闭弹窗
    public void dismissPrivatePolicyDialog()
    {
        // Requires showPrivatePolicyDialog to have run first, because mDialog is null until then.
        mDialog.dismiss();
    }

    //事件接口
    public interface PrivatePolicyOnListener
    {
        //查看隐私协议按钮被点击
        public void checkPrivatePolicyButtonClick();
        //查看服务协议按钮被点击
        public void checkSeviceProtocolButtonClick();
        //不同意隐私与保护协议按钮被点击
        public void notAgreePrivatePolicyButtonClick();
        //同意隐私与保护协议按钮被点击
        public void agreePrivatePolicyButtonClick();
    }
}
