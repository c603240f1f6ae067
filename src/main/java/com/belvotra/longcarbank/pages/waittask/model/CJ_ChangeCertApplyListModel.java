/*
 * Holds a certificate-exchange application shown on an approval page, filled by fastjson from the
 * first row of the response. An exchange moves items both ways, so money and count are kept
 * separately for the outgoing and incoming side. Credit limits, amounts and counts are all strings
 * as sent by the server, and nothing here checks that they agree.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 换证申请（apprReplace/getMain.action 的 rows[0]）。出库/入库分别给出金额和数量。
 */
public class CJ_ChangeCertApplyListModel {
    /**
     * The record key, which is kept apart from the workflow instance ID.
     */
    private String id;//申请ID
    /**
     * Workflow instance the approval acts on; it differs from the record ID.
     */
    private String instanceId;//流程实例ID
    /**
     * A human-readable application number, for display rather than lookup.
     */
    private String recCode;//申请编号
    /**
     * busiType and optType are codes or labels passed through as text; this class gives them no
     * meaning.
     */
    private String busiType;//业务类型
    private String optType;//操作类型
    private String statusName;//状态
    private String unitName;//业务单位名称
    private String brandName;//品牌
    private String bankNameZong;//总行
    private String bankNameFen;//分行
    private String bankNameZhi;//支行
    /**
     * The three limits are separate server values; the class does not compute one from the others.
     */
    private String totalLimit;//总额度
    private String usedLimit;//已用额度
    private String enableLimit;//可用额度
    /**
     * Outgoing and incoming money are separate values; no net amount is stored.
     */
    private String moneyOut;//出库金额
    private String moneyIn;//入库金额
    /**
     * The counts are kept as text, so comparing or adding them needs parsing first.
     */
    private String countOut;//出库数量
    private String countIn;//入库数量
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

    public String getMoneyOut() {
        return moneyOut;
    }

    public void setMoneyOut(String moneyOut) {
        this.moneyOut = moneyOut;
    }

    public String getMoneyIn() {
        return moneyIn;
    }

    public void setMoneyIn(String moneyIn) {
        this.moneyIn = moneyIn;
    }

    public String getCountOut() {
        return countOut;
    }

    public void setCountOut(String countOut) {
        this.countOut = countOut;
    }

    public String getCountIn() {
        return countIn;
    }

    public void setCountIn(String countIn) {
        this.countIn = countIn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
