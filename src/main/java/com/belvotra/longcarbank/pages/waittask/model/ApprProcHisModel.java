/*
 * Holds one approval-history entry as five strings, set and read through plain getters and setters
 * with no checks, so null or empty values pass through unchanged.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 *审批tab页——审批处理记录——审批信息表
 */
public class ApprProcHisModel {

    /*
    "approverName": string,//审批人名字
    "approveTime": string,//审批时间
    "approverStatus": string,//审批状态
    "approverStatusName": string,//审批状态名称
    "apprRemark": string//审批描述
     */

    private String approverName;

    /**
     * Stored exactly as given; this class does no date parsing or formatting.
     */
    private String approveTime;

    /**
     * Status code, with its readable label kept separately in approverStatusName; nothing here
     * keeps the two in step.
     */
    private String approverStatus;

    private String approverStatusName;

    private String apprRemark;

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproverStatus() {
        return approverStatus;
    }

    public void setApproverStatus(String approverStatus) {
        this.approverStatus = approverStatus;
    }

    public String getApproverStatusName() {
        return approverStatusName;
    }

    public void setApproverStatusName(String approverStatusName) {
        this.approverStatusName = approverStatusName;
    }

    public String getApprRemark() {
        return apprRemark;
    }

    public void setApprRemark(String apprRemark) {
        this.apprRemark = apprRemark;
    }
}
