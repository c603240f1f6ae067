/*
 * Explains to the user why not-yet-granted permissions are needed before they are requested, then
 * reports the choice through a callback. The static map links a permission name to its
 * explanation. showpPrmissionInfoDialog checks each requested permission and joins the
 * explanations of those still denied. It then either calls onOk at once or shows a dialog whose
 * two buttons dismiss it and call onCancel or onOk.
 */
package com.prisatro.basefoundation.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.basefoundation.R;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIHelper {

    /**
     * Holds only four permissions; any other permission contributes no text, so it never causes
     * the dialog on its own.
     */
    public static Map<String, String> PrmissionInfos = new HashMap<>();

    static {
        PrmissionInfos.put(Manifest.permission.READ_EXTERNAL_STORAGE, "我们申请获取您设备中的照片、视频，用于您上传您拍摄的监管车辆的照片、视频，实现对监管车辆的状态进行管理");
        PrmissionInfos.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "我们申请获取您设备的存储权限，用于存储您的盘库信息，方便你可以在无网络的情况继续完成盘库等操作");
        PrmissionInfos.put(Manifest.permission.CAMERA, "我们申请开启您的相机权限，以便您对监管车辆进行拍照、扫描，并用于我们对监管车辆的状态进行管理");
        PrmissionInfos.put(Manifest.permission.ACCESS_COARSE_LOCATION, "我们申请获取您的位置信息，用于识别您是否在指定的工作区域");
    }


    /***
     * 提示用户同意权限授权
     */
    public static void showpPrmissionInfoDialog(final Activity activity, List<String> permissions, final IDialogCallbacl dialogCallbacl) {
        //获得所有被拒绝的权限
        boolean isPermission = true;
        StringBuilder permissionInfo = new StringBuilder();
        List<String> deniedPermissions = new ArrayList<>();
        // For example, with CAMERA and READ_PHONE_STATE both denied, both land in
        // deniedPermissions, but only CAMERA has an explanation, so the dialog shows the CAMERA
        // text alone.
        for (int i = 0; i < permissions.size(); i++) {
            String perm = permissions.get(i);
            // Context.checkPermission is available on every API level.
            if (activity.checkPermission(perm, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                // 进入到这里代表没有权限.
                isPermission = false;
                deniedPermissions.add(perm);
            }
        }

        // Everything is already granted, so no explanation is needed and the caller proceeds
        // directly.
        if (isPermission) {
            dialogCallbacl.onOk();
            return;
        }

        // Explanations are appended in request order with no separator between them.
        for (String perm : deniedPermissions) {
            if (UIHelper.PrmissionInfos.get(perm) != null)
                permissionInfo.append(UIHelper.PrmissionInfos.get(perm));
        }

        // Empty when every denied permission is missing from the map; the dialog is then skipped
        // and the flow continues as if agreed.
        if ("".equals(permissionInfo.toString())) {
            dialogCallbacl.onOk();
            return;
        }

        final Dialog mDialog = new Dialog(activity, R.style.AlertViewDialogStyle);
        // A touch outside the dialog does not close it, so a tap there produces no callback.
        mDialog.setCanceledOnTouchOutside(false);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_authority_info, null);
        TextView tv_dialog_msg = (TextView) mView.findViewById(R.id.tv_dialog_info);
        tv_dialog_msg.setText(permissionInfo.toString());
        Button btn_dialog_notAgree = (Button) mView.findViewById(R.id.button_privatePolicy_notAgree);
        btn_dialog_notAgree.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback starts with
                // the dialog already closed.
                mDialog.dismiss();
                dialogCallbacl.onCancel();
            }
        });
        Button btn_dialog_Agree = (Button) mView.findViewById(R.id.button_privatePolicy_agree);
        btn_dialog_Agree.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                mDialog.dismiss();
                dialogCallbacl.onOk();
            }
        });
        mDialog.setContentView(mView);
        mDialog.show();
        // getWindow is used after show; the layout attributes are written back unchanged, with
        // only the centre gravity applied.
        Window dlgwin = mDialog.getWindow();
        dlgwin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setAttributes(lp);
    }

}
