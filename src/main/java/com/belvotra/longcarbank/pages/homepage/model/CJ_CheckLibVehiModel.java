/*
 * Gives callers read and write access to 53 independent text fields, none of which is derived from
 * or checked against another, so setting one never changes the rest. Every field starts as null,
 * and no method normalises, trims or validates what it stores.
 */
package com.belvotra.longcarbank.pages.homepage.model;

/**
 * Plain holder for one vehicle record from a stock check. It has only getters and setters and no
 * other logic. It does not implement Parcelable, so it cannot be put into an Intent or Bundle as a
 * Parcelable.
 */
public class CJ_CheckLibVehiModel {
    /**
     * Fields are declared in a different order from the accessors below: vfsCountsTaskUnit comes
     * first here, while getId comes first there. Nothing in this class depends on either order,
     * unlike the Parcelable models in this package, whose read and write sequences must match.
     */
    private String vfsCountsTaskUnit;
    private String id;
    private String vehicleId;
    private String brandId;
    private String vin;
    private String color;
    private String pledgeStatus;
    private String status;
    /**
     * rfidCode and newRfid are separate fields. setNewRfid does not touch rfidCode, so replacing
     * one with the other is left to the caller.
     */
    private String rfidCode;
    private String newRfid;
    /**
     * isScan, delFlag and the other flag-like fields are Strings, not booleans. Test them with a
     * literal on the left of equals, which returns false rather than throwing while the field is
     * still null.
     */
    private String isScan;
    private String result;
    /**
     * scanTime, checkTime, insertTime and updateTime are kept as unparsed text. Comparing two of
     * them with compareTo orders them correctly only if both use the same fixed-width format.
     */
    private String scanTime;
    private String checkTime;
    private String delFlag;
    private String updateUser;
    private String deviceType;
    private String secondLevel;
    private String thirdLevel;
    /**
     * keyDefNum, keyNum and keyFakeNum hold numbers as text. Ordering them as strings is lexical
     * ("10" sorts before "9"), and Integer.parseInt throws NumberFormatException on null or
     * non-numeric values, so parse and guard before comparing or summing them.
     */
    private String keyDefNum;
    private String keyNum;
    private String keyFakeNum;
    private String keyRemark;
    private String certiStatus;
    private String certiRemark;
    private String vehicleCondition;
    private String checkStatus;
    private String keyandcertiFlag;
    private String inStatus;
    private String preStatusId;
    private String validate;
    private String spotCheck;
    private String supervStatus;
    private String supervType;
    private String sysWarehId;
    private String syncStatus;
    private String warehId;
    private String remark;
    private String resultUnit;
    private String scanTimeUnit;
    /**
     * longitude and latitude are text too. Double.parseDouble throws NullPointerException on null
     * and NumberFormatException on other non-numeric input, so check them before using them as
     * coordinates.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * field1, field2 and field3 carry whatever the caller stores; no code in this class gives them
     * a meaning.
     */
    private String field1;
    private String field2;
    private String field3;
    private String checkFlag;
    private String insertUser;
    private String insertTime;
    private String updateTime;
    private String vehicleConditionUnit;
    private String resultIs;
    private String fence;

    /**
     * Each setter stores the given reference as is, including null, and each getter returns it
     * unchanged. Because String is immutable, callers cannot alter a stored value except through
     * its setter.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVfsCountsTaskUnit() {
        return vfsCountsTaskUnit;
    }

    public void setVfsCountsTaskUnit(String vfsCountsTaskUnit) {
        this.vfsCountsTaskUnit = vfsCountsTaskUnit;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(String pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    /**
     * status, checkStatus, inStatus, supervStatus, syncStatus, certiStatus and pledgeStatus are
     * distinct fields with no link between them, so setting one leaves the others as they were.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRfidCode() {
        return rfidCode;
    }

    public void setRfidCode(String rfidCode) {
        this.rfidCode = rfidCode;
    }

    public String getNewRfid() {
        return newRfid;
    }

    public void setNewRfid(String newRfid) {
        this.newRfid = newRfid;
    }

    public String getIsScan() {
        return isScan;
    }

    public void setIsScan(String isScan) {
        this.isScan = isScan;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * remark is declared near the end of the field list, but its accessors sit here. It is
     * independent of keyRemark and certiRemark, which have their own setters below.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getThirdLevel() {
        return thirdLevel;
    }

    public void setThirdLevel(String thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public String getKeyDefNum() {
        return keyDefNum;
    }

    public void setKeyDefNum(String keyDefNum) {
        this.keyDefNum = keyDefNum;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getKeyFakeNum() {
        return keyFakeNum;
    }

    public void setKeyFakeNum(String keyFakeNum) {
        this.keyFakeNum = keyFakeNum;
    }

    public String getKeyRemark() {
        return keyRemark;
    }

    public void setKeyRemark(String keyRemark) {
        this.keyRemark = keyRemark;
    }

    public String getCertiStatus() {
        return certiStatus;
    }

    public void setCertiStatus(String certiStatus) {
        this.certiStatus = certiStatus;
    }

    public String getCertiRemark() {
        return certiRemark;
    }

    public void setCertiRemark(String certiRemark) {
        this.certiRemark = certiRemark;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getVehicleCondition() {
        return vehicleCondition;
    }

    public void setVehicleCondition(String vehicleCondition) {
        this.vehicleCondition = vehicleCondition;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getKeyandcertiFlag() {
        return keyandcertiFlag;
    }

    public void setKeyandcertiFlag(String keyandcertiFlag) {
        this.keyandcertiFlag = keyandcertiFlag;
    }

    public String getInStatus() {
        return inStatus;
    }

    public void setInStatus(String inStatus) {
        this.inStatus = inStatus;
    }

    public String getPreStatusId() {
        return preStatusId;
    }

    public void setPreStatusId(String preStatusId) {
        this.preStatusId = preStatusId;
    }

    public String getValidate() {
        return validate;
    }

    /**
     * Despite its name, setValidate only stores text and runs no validation.
     */
    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSpotCheck() {
        return spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    public String getSupervStatus() {
        return supervStatus;
    }

    public void setSupervStatus(String supervStatus) {
        this.supervStatus = supervStatus;
    }

    public String getSupervType() {
        return supervType;
    }

    public void setSupervType(String supervType) {
        this.supervType = supervType;
    }

    public String getSysWarehId() {
        return sysWarehId;
    }

    public void setSysWarehId(String sysWarehId) {
        this.sysWarehId = sysWarehId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getWarehId() {
        return warehId;
    }

    public void setWarehId(String warehId) {
        this.warehId = warehId;
    }

    /**
     * The fields ending in Unit (resultUnit, scanTimeUnit, vehicleConditionUnit,
     * vfsCountsTaskUnit) are stored apart from result, scanTime and vehicleCondition. Nothing
     * keeps each pair in step, so a caller that updates one must update its partner itself if both
     * are shown.
     */
    public String getResultUnit() {
        return resultUnit;
    }

    public void setResultUnit(String resultUnit) {
        this.resultUnit = resultUnit;
    }

    public String getScanTimeUnit() {
        return scanTimeUnit;
    }

    public void setScanTimeUnit(String scanTimeUnit) {
        this.scanTimeUnit = scanTimeUnit;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getInsertUser() {
        return insertUser;
    }

    public void setInsertUser(String insertUser) {
        this.insertUser = insertUser;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVehicleConditionUnit() {
        return vehicleConditionUnit;
    }

    public void setVehicleConditionUnit(String vehicleConditionUnit) {
        this.vehicleConditionUnit = vehicleConditionUnit;
    }

    public String getResultIs() {
        return resultIs;
    }

    public void setResultIs(String resultIs) {
        this.resultIs = resultIs;
    }

    /**
     * fence is the last field and, like the rest, starts as null, so reading it before any setter
     * call gives null rather than an empty string.
     */
    public String getFence() {
        return fence;
    }

    public void setFence(String fence) {
        this.fence = fence;
    }
}
