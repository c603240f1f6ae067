/*
 * Holds the vehicle receipt application shown on an approval page, filled by fastjson from the
 * first row of the response. The batch number drives the follow-up vehicle query, and id and
 * instanceId identify the record and its workflow when the approval is submitted. All values,
 * including amounts and counts, are strings shown as received.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 接车申请（apprReceipts/getMain.action 的 rows[0]）。getData 用 batchNo 查询车辆。
 */
public class CJ_ApprReceiptsModel {
    /**
     * The application's own record key, separate from the workflow instance below.
     */
    private String id;//申请ID
    /**
     * Identifies the approval flow instance, which is a different thing from the record ID above.
     */
    private String instanceId;//流程实例ID
    /**
     * Used as the key of the vehicle query, so a null value leaves that query without its filter.
     */
    private String batchNo;//批次号
    private String statusName;//状态
    private String ptlShopName;//经销商名称
    private String brandName;//品牌
    private String bankNameZong;//总行
    private String bankNameFen;//分行
    private String bankNameZhi;//支行
    /**
     * Kept as text; any totals or formatting must parse it first.
     */
    private String amount;//单据总金额
    /**
     * A count kept as text, so it is not checked against the number of vehicles the batch query
     * returns.
     */
    private String num;//单据总数量
    /**
     * Free text and may be null when the applicant left it blank.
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

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
