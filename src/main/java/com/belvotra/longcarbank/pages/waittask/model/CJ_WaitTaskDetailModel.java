/*
 * Holds one pending approval task as plain string fields and carries it between screens as a
 * Parcelable. writeToParcel writes the thirteen strings in a fixed order, and the Parcel
 * constructor reads them back in exactly that order. CREATOR hands that constructor to Android
 * when the object is unparceled. The no-argument constructor plus setters let a JSON mapper build
 * instances. The approval result, remark and shop id travel in the same object as the task's
 * display fields.
 */
package com.belvotra.longcarbank.pages.waittask.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待办任务明细（appr/apprTask.action）中的一条，以 Parcelable 在列表、审批页和处理页之间传递。
 * 处理时整个对象经 getBeanToJson 转成表单字段提交到 doProc，所以属性名就是接口字段名。
 * isSelectTask 是本地选择标记："1" 不显示勾选（点击进明细），"2" 未选中，"3" 已选中；默认 "1"，不能为 null。
 * apprStatus："1" 同意 / "2" 驳回；apprRemark 审批意见；ptlShopId 仅临时放货提交时带上。
 */
public class CJ_WaitTaskDetailModel implements Parcelable {
    private String apprId;//审批ID
    private String taskId;//任务ID
    private String busiNo;//业务类型
    private String busiName;//业务名称
    private String subject;//主题
    private String taskName;//任务名称
    private String approverRoleName;//当前节点
    private String submitUserName;//申请人
    private String submitTime;//申请时间
    /**
     * The "1" default only applies to objects built with the no-argument constructor; the Parcel
     * constructor overwrites it with whatever was written, including null.
     */
    private String isSelectTask = "1";//选择标记 1隐藏 2未选中 3已选中
    private String apprStatus;//审批结果 1同意 2驳回
    private String apprRemark;//审批意见
    private String ptlShopId;//经销商ID（临时放货）

    /**
     * fastjson 通过无参构造方法建对象，再经 setter 填值。
     */
    public CJ_WaitTaskDetailModel() {
    }

    /**
     * 读取顺序与 writeToParcel 的写入顺序一一对应。
     */
    protected CJ_WaitTaskDetailModel(Parcel in) {
        // Each readString consumes the next string in the parcel, so swapping two lines here
        // silently assigns values to the wrong fields rather than failing.
        this.apprId = in.readString();
        this.taskId = in.readString();
        this.busiNo = in.readString();
        this.busiName = in.readString();
        this.subject = in.readString();
        this.taskName = in.readString();
        this.approverRoleName = in.readString();
        this.submitUserName = in.readString();
        this.submitTime = in.readString();
        this.isSelectTask = in.readString();
        this.apprStatus = in.readString();
        this.apprRemark = in.readString();
        this.ptlShopId = in.readString();
    }

    public String getApprId() {
        return apprId;
    }

    public void setApprId(String apprId) {
        this.apprId = apprId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getBusiName() {
        return busiName;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getApproverRoleName() {
        return approverRoleName;
    }

    public void setApproverRoleName(String approverRoleName) {
        this.approverRoleName = approverRoleName;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getIsSelectTask() {
        return isSelectTask;
    }

    /**
     * Stores the value exactly as given, with no check against the "1", "2" and "3" values the
     * list logic compares.
     */
    public void setIsSelectTask(String isSelectTask) {
        this.isSelectTask = isSelectTask;
    }

    public String getApprStatus() {
        return apprStatus;
    }

    public void setApprStatus(String apprStatus) {
        this.apprStatus = apprStatus;
    }

    public String getApprRemark() {
        return apprRemark;
    }

    public void setApprRemark(String apprRemark) {
        this.apprRemark = apprRemark;
    }

    public String getPtlShopId() {
        return ptlShopId;
    }

    public void setPtlShopId(String ptlShopId) {
        this.ptlShopId = ptlShopId;
    }

    /**
     * Android looks up this public static field by name to recreate objects; createFromParcel
     * delegates to the protected Parcel constructor and newArray supplies typed arrays for
     * parceled lists.
     */
    public static final Creator<CJ_WaitTaskDetailModel> CREATOR = new Creator<CJ_WaitTaskDetailModel>() {
        @Override
        public CJ_WaitTaskDetailModel createFromParcel(Parcel in) {
            return new CJ_WaitTaskDetailModel(in);
        }

        @Override
        public CJ_WaitTaskDetailModel[] newArray(int size) {
            return new CJ_WaitTaskDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String and the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序即 Parcel 布局，增删字段时须与 Parcel 构造方法同步修改。
        dest.writeString(this.apprId);
        dest.writeString(this.taskId);
        dest.writeString(this.busiNo);
        dest.writeString(this.busiName);
        dest.writeString(this.subject);
        dest.writeString(this.taskName);
        dest.writeString(this.approverRoleName);
        dest.writeString(this.submitUserName);
        dest.writeString(this.submitTime);
        dest.writeString(this.isSelectTask);
        dest.writeString(this.apprStatus);
        dest.writeString(this.apprRemark);
        dest.writeString(this.ptlShopId);
    }
}
