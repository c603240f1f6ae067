/*
 * Holds a release application shown on an approval page, filled by fastjson from the first row of
 * the response. The type code picks in-stock or in-transit release, and everything else, including
 * money and count, is carried as text for display and for the approval submission.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 释放申请（apprRelease/getMain.action 的 rows[0]）。type 为 "1" 表示在库释放，"2" 表示在途释放。
 */
public class CJ_ReleaseApplyListModel {
    /**
     * The record key, separate from the workflow instance.
     */
    private String id;//申请ID
    /**
     * Workflow instance the approval decision is made against.
     */
    private String instanceId;//流程实例ID
    /**
     * Application number for display.
     */
    private String recCode;//申请编号
    /**
     * A string code compared as text; a value other than "1" or "2", or null, matches neither
     * case.
     */
    private String type;//释放类型
    private String statusName;//状态
    private String unitName;//业务单位名称
    private String brandName;//品牌
    private String bankNameZong;//总行
    private String bankNameFen;//分行
    private String bankNameZhi;//支行
    /**
     * Total amount as text; parse before arithmetic.
     */
    private String money;//单据总金额
    /**
     * Count as text.
     */
    private String num;//单据总数量
    /**
     * Optional free text; may be null.
     */
    private String remark;//备注

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBankNameZong() {
        return bankNameZong;
    }

    public void setBankNameZong(String bankNameZong) {
        this.bankNameZong = bankNameZong;
    }

    public String getBankNameFen() {
        return bankNameFen;
    }

    public void setBankNameFen(String bankNameFen) {
        this.bankNameFen = bankNameFen;
    }

    public String getBankNameZhi() {
        return bankNameZhi;
    }

    public void setBankNameZhi(String bankNameZhi) {
        this.bankNameZhi = bankNameZhi;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
