/*
 * Holds a warehouse-move application, and is reused for other application types whose responses
 * share these fields, filled by fastjson from the first row. Beyond the common record, workflow,
 * bank and limit fields it carries the purpose code, current and target warehouse names and a
 * planned return time. A type that lacks a field leaves it null, so shared display code must allow
 * for that.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 移库申请（apprMove/getMain.action 的 rows[0]），整备/返厂（apprDepot）和非主库接车（apprReceiptsOther）也用它。
 */
public class CJ_MoveApplyListModel {
    /**
     * The record key, distinct from instanceId.
     */
    private String id;//申请ID
    /**
     * Workflow instance the approval acts on.
     */
    private String instanceId;//流程实例ID
    /**
     * Application number shown to the user.
     */
    private String recCode;//申请编号
    private String busiType;//业务类型
    private String optType;//操作类型
    /**
     * A code held as text, so display code compares it as a string, for example "2" and not 2.
     */
    private String purpose;//用途 1存放 2销售 3车展
    private String statusName;//状态
    private String unitName;//业务单位名称
    /**
     * Types that send no dealer name leave this null.
     */
    private String ptlShopName;//经销商名称
    private String brandName;//品牌
    private String bankNameZong;//总行
    private String bankNameFen;//分行
    private String bankNameZhi;//支行
    /**
     * Names only, without warehouse IDs, so they are fit for display but not for further lookups.
     */
    private String warehCurName;//当前仓库
    private String warehDestName;//目标仓库
    /**
     * Three separate limit values from the server; none is derived here.
     */
    private String totalLimit;//总额度
    private String usedLimit;//已用额度
    private String enableLimit;//可用额度
    /**
     * Kept as text; reuse types that have no return plan leave it null.
     */
    private String backTimePlan;//计划移回时间
    /**
     * Amount as text; parse before any sum.
     */
    private String money;//单据总金额
    /**
     * A count as text.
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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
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

    public String getPtlShopName() {
        return ptlShopName;
    }

    public void setPtlShopName(String ptlShopName) {
        this.ptlShopName = ptlShopName;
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

    public String getWarehCurName() {
        return warehCurName;
    }

    public void setWarehCurName(String warehCurName) {
        this.warehCurName = warehCurName;
    }

    public String getWarehDestName() {
        return warehDestName;
    }

    public void setWarehDestName(String warehDestName) {
        this.warehDestName = warehDestName;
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

    public String getBackTimePlan() {
        return backTimePlan;
    }

    public void setBackTimePlan(String backTimePlan) {
        this.backTimePlan = backTimePlan;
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
