package com.belvotra.longcarbank.pages.homepage.model;

/**
 * One history entry for an operation on a vehicle. It does not implement Parcelable, so it cannot
 * be put into an Intent or Bundle as a Parcelable. Adding that needs a writeToParcel and a CREATOR
 * that use one identical field order. Times and key counts are kept as unparsed strings.
 */
public class CJ_VehicleRecordModel {
    private String id;//主键
    private String vin;//车架号
    private String receiveTime;//收车时间
    /**
     * This single field holds the time for pickup, release or transfer. optTypeName is the field
     * that names the operation, so read the two together.
     */
    private String releasedTime;//领取/解车/调拨时间
    private String insertTime;//操作时间
    private String insertUser;//操作人
    private String color;//车身颜色
    private String keyNum;//车钥匙数量
    private String bwsKeyNum;//BWS钥匙
    private String optTypeName;//操作名称
    private String warehAddr;//仓库地点
    private String warehName;//仓库名称
    private String warehCode;//仓库编码
    private String warehTypeName;//仓库类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getReleasedTime() {
        return releasedTime;
    }

    public void setReleasedTime(String releasedTime) {
        this.releasedTime = releasedTime;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getBwsKeyNum() {
        return bwsKeyNum;
    }

    public void setBwsKeyNum(String bwsKeyNum) {
        this.bwsKeyNum = bwsKeyNum;
    }

    public String getOptTypeName() {
        return optTypeName;
    }

    public void setOptTypeName(String optTypeName) {
        this.optTypeName = optTypeName;
    }

    public String getWarehAddr() {
        return warehAddr;
    }

    public void setWarehAddr(String warehAddr) {
        this.warehAddr = warehAddr;
    }

    public String getWarehName() {
        return warehName;
    }

    public void setWarehName(String warehName) {
        this.warehName = warehName;
    }

    public String getWarehCode() {
        return warehCode;
    }

    public void setWarehCode(String warehCode) {
        this.warehCode = warehCode;
    }

    public String getWarehTypeName() {
        return warehTypeName;
    }

    public void setWarehTypeName(String warehTypeName) {
        this.warehTypeName = warehTypeName;
    }
}
