/*
 * Collects the string keys that screens use for Intent extras and SharedPreferences, plus the
 * app's root folder on external storage. Every key's value is the same text as its constant name,
 * so keys stay distinct as long as names do. The path is evaluated once, when the class is first
 * loaded.
 */
package com.belvotra.longcarbank.utility.constant;

import android.os.Environment;

/**
 * 全局常量：页面之间传值的 key、SharedPreferences 的 key 和文件目录
 */
public class DishConstant {

    // 应用文件根目录（外部存储下的 LongCarBank）
    public static final String LongCarBank_path = Environment.getExternalStorageDirectory().getPath() + "/LongCarBank";

    // SP：是否同意隐私政策和服务协议（"1" 未同意，"2" 已同意）
    public static final String LoginSelPrivatePolicy = "LoginSelPrivatePolicy";

    // 审批处理：提交审批的相对地址
    public static final String ApprDoProUrl = "ApprDoProUrl";
    // 审批历史：流程实例 ID
    public static final String ApprInstanceId = "ApprInstanceId";

    // 附件列表：申请 ID、业务类型、经销商 ID、是否显示添加（"1" 显示）
    public static final String FileApprId = "FileApprId";
    public static final String FileBusiType = "FileBusiType";
    public static final String FilePtlShopId = "FilePtlShopId";
    public static final String FileIsShowAddTag = "FileIsShowAddTag";

    // 待办任务：1 普通审批，2 批量审批
    public static final String IsBatchApprove = "IsBatchApprove";

    // 查看图片：类型（int）、路径、图片字节
    public static final String LookPicType = "LookPicType";
    public static final String LookPicPath = "LookPicPath";
    public static final String LookPicBytes = "LookPicBytes";

    // 选中的经销商、仓库（Parcelable）
    public static final String PtlShopModel = "PtlShopModel";
    /**
     * Both model keys carry Parcelable objects, so the receiving side must read them with the
     * matching Parcelable getter.
     */
    public static final String WarehModel = "WarehModel";
}
