/*
 * Holds the main record shared by three application types, so it is the union of their fields,
 * filled by fastjson from the first row of the response. A type that lacks a field leaves it null,
 * for example the planned release time outside temporary release. Unlike the other application
 * models it keeps the dealer ID, which a later workflow step sends back. Limits, amounts and times
 * are kept as strings.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 出证/借证（apprCerti）、退证（apprReturn）、临时放货（apprTmpPut）三种申请共用的 getMain rows[0]。
 * 临时放货的 ptlShopId 会写进待办任务后随 doProc 提交。
 */
public class CJ_ReturnCertApplyListModel {
    /**
     * The record key, distinct from the workflow instance.
     */
    private String id;//申请ID
    /**
     * Workflow instance the approval acts on.
     */
    private String instanceId;//流程实例ID
    /**
     * Application number for display.
     */
    private String recCode;//申请编号
    private String busiType;//业务类型
    private String optType;//操作类型
    private String statusName;//状态
    private String unitName;//业务单位名称
    /**
     * The only application model here that keeps the dealer ID and not only the name, because a
     * later step sends it back to the server.
     */
    private String ptlShopId;//经销商ID
    private String brandName;//品牌
    private String bankNameZong;//总行
    private String bankNameFen;//分行
    private String bankNameZhi;//支行
    /**
     * Three limit values as sent; nothing here derives one from the others.
     */
    private String totalLimit;//总额度
    private String usedLimit;//已用额度
    private String enableLimit;//可用额度
    /**
     * Amount as text; parse before arithmetic.
     */
    private String money;//单据总金额
    /**
     * Count as text.
     */
    private String num;//单据总数量
    /**
     * returnTime, planOutTime and planRelTime each belong to only some of the three types and are
     * null in the others.
     */
    private String returnTime;//归还时间
    private String planOutTime;//计划出库时间
    private String planRelTime;//计划放货时间
    /**
     * Borrowed credit as text, separate from the limits above.
     */
    private String borrowCredit;//借用额度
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

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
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

    public String getPtlShopId() {
        return ptlShopId;
    }

    public void setPtlShopId(String ptlShopId) {
        this.ptlShopId = ptlShopId;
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

    public String getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(String totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getUsedLimit() {
        return usedLimit;
    }

    public void setUsedLimit(String usedLimit) {
        this.usedLimit = usedLimit;
    }

    public String getEnableLimit() {
        return enableLimit;
    }

    public void setEnableLimit(String enableLimit) {
        this.enableLimit = enableLimit;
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

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getPlanOutTime() {
        return planOutTime;
    }

    public void setPlanOutTime(String planOutTime) {
        this.planOutTime = planOutTime;
    }

    public String getPlanRelTime() {
        return planRelTime;
    }

    public void setPlanRelTime(String planRelTime) {
        this.planRelTime = planRelTime;
    }

    public String getBorrowCredit() {
        return borrowCredit;
    }

    public void setBorrowCredit(String borrowCredit) {
        this.borrowCredit = borrowCredit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
