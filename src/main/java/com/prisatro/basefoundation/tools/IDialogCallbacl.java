package com.prisatro.basefoundation.tools;

/**
 * 权限说明弹框（UIHelper.showpPrmissionInfoDialog）的回调。
 */
public interface IDialogCallbacl {

    // 用户同意（或无需说明）
    void onOk();

    // 用户取消
    void onCancel();
}
