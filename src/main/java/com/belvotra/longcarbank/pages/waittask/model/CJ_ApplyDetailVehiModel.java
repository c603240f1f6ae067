/*
 * Carries one vehicle's details as strings plus one int tag, each stored and returned unchanged by
 * its getter and setter. Several facts appear under two names: vin and vehiVin, color and
 * vehiColor, keyNum and bwsKeyNum, loanCode and vehiLoanCode, retailPrice and vehiPrice. Each pair
 * stays independent, so a reader must know which field the source filled. Nothing sets defaults,
 * so every String starts null and vehiTag starts at 0.
 */
package com.belvotra.longcarbank.pages.waittask.model;

public class CJ_ApplyDetailVehiModel {

    /**
     * Independent of vehiVin; setting one leaves the other unchanged.
     */
    private String vin; // 车架号
    /**
     * 1 = 换出车辆, 2 = 换入车辆 (set by CJ_ApprChangeCertiActivity); 0 when unset.
     */
    private int vehiTag;
    private String brandName;  // 品牌名称
    private String id; // 保存用ID
    private String vehiColor;
    private String color;
    private String vehiVin;  // 车架号
    /**
     * Status code, paired with pledgeStatusName for display; vehiStatus, certiStatus, keyStatus
     * and returnType follow the same code-and-name split.
     */
    private String pledgeStatus;
    private String pledgeStatusName;
    private String vehiLoanCode;
    private String loanCode;
    private String bwsKeyNum; // 钥匙
    private String keyNum; // 钥匙
    /**
     * Prices are held as text, so any arithmetic or formatting needs parsing by the caller.
     */
    private String retailPrice;
    private String vehiPrice;
    private String preStatusId;  // 保存用ID
    private String groupCode;
    private String vehiStatus;
    private String vehiStatusName;
    private String brandId;
    private String certiStatus;
    private String certiStatusName;
    /**
     * Date kept as raw text with no parsing.
     */
    private String certificateDate;
    private String code;
    private String insertTime;
    private String insertUser;
    private String keyStatus;
    private String keyStatusName;
    private String relatedId;
    private String remark;
    private String replType; // 给ID，判断表
    private String vehicleId;
    private String returnTypeName;
    private String returnType;  // 给ID，判断表
    private String reasonName;
    /**
     * Being a string, this is compared with equals on "1" or "0" rather than tested as a boolean;
     * other strings are stored unchanged.
     */
    private String isReturn; // 1是，0否
    private String resultName;
    private String otherReason;

    public int getVehiTag() {
        return vehiTag;
    }

    /**
     * Accepts any int; nothing limits it to the values listed on the field.
     */
    public void setVehiTag(int vehiTag) {
        this.vehiTag = vehiTag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns only vehiColor and never falls back to color.
     */
    public String getVehiColor() {
        return vehiColor;
    }

    public void setVehiColor(String vehiColor) {
        this.vehiColor = vehiColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getVehiVin() {
        return vehiVin;
    }

    public void setVehiVin(String vehiVin) {
        this.vehiVin = vehiVin;
    }

    /**
     * Returns the vin field, not vehiVin, and the two can differ.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(String pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public String getPledgeStatusName() {
        return pledgeStatusName;
    }

    public void setPledgeStatusName(String pledgeStatusName) {
        this.pledgeStatusName = pledgeStatusName;
    }

    /**
     * Reads loanCode only; vehiLoanCode is a separate field that neither getter consults.
     */
    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getVehiLoanCode() {
        return vehiLoanCode;
    }

    public void setVehiLoanCode(String vehiLoanCode) {
        this.vehiLoanCode = vehiLoanCode;
    }

    public String getBwsKeyNum() {
        return bwsKeyNum;
    }

    public void setBwsKeyNum(String bwsKeyNum) {
        this.bwsKeyNum = bwsKeyNum;
    }

    /**
     * Never falls back to bwsKeyNum when keyNum is null.
     */
    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getVehiPrice() {
        return vehiPrice;
    }

    public void setVehiPrice(String vehiPrice) {
        this.vehiPrice = vehiPrice;
    }

    public String getPreStatusId() {
        return preStatusId;
    }

    public void setPreStatusId(String preStatusId) {
        this.preStatusId = preStatusId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getVehiStatus() {
        return vehiStatus;
    }

    public void setVehiStatus(String vehiStatus) {
        this.vehiStatus = vehiStatus;
    }

    public String getVehiStatusName() {
        return vehiStatusName;
    }

    public void setVehiStatusName(String vehiStatusName) {
        this.vehiStatusName = vehiStatusName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCertiStatus() {
        return certiStatus;
    }

    public void setCertiStatus(String certiStatus) {
        this.certiStatus = certiStatus;
    }

    public String getCertiStatusName() {
        return certiStatusName;
    }

    public void setCertiStatusName(String certiStatusName) {
        this.certiStatusName = certiStatusName;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getInsertUser() {
        return insertUser;
    }

    public void setInsertUser(String insertUser) {
        this.insertUser = insertUser;
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getKeyStatusName() {
        return keyStatusName;
    }

    public void setKeyStatusName(String keyStatusName) {
        this.keyStatusName = keyStatusName;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only the id string is stored here; no lookup of its meaning happens in this class.
     */
    public String getReplType() {
        return replType;
    }

    public void setReplType(String replType) {
        this.replType = replType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getReturnTypeName() {
        return returnTypeName;
    }

    public void setReturnTypeName(String returnTypeName) {
        this.returnTypeName = returnTypeName;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    /**
     * Returns the string as stored, which can be null, so check for null before calling equals on
     * it.
     */
    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    /**
     * Free-form text, stored without trimming or a length limit.
     */
    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }
}
