/*
 * Holds one vehicle warning record as 27 text fields and carries it between Android components
 * through a Parcel. The accessors only get or set single fields. writeToParcel flattens every
 * field with writeString in a fixed order, and CREATOR.createFromParcel builds a new instance by
 * reading the fields back in that same order. The parcel stores no field names, so these two
 * sequences are the only contract between writer and reader: adding, removing or reordering a
 * field means changing both at the same position. Any field may be null, and a null string comes
 * back as null.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null.
 * createFromParcel relies on that constructor and then fills the fields directly.
 */
public class CJ_VehicleWarnModel implements Parcelable {
    /**
     * The parcel order below happens to follow this declaration order, but only writeToParcel and
     * createFromParcel must agree with each other. Moving a declaration on its own changes nothing
     * in the parcel.
     */
    private String id;
    private String recCode;
    private String loanCode;
    private String vin;
    private String warnLevel;
    private String releStatus;
    private String releStatusName;
    private String warnType;
    private String warnTypeName;
    private String abnormal;
    private String abnormalName;
    private String unitName;
    private String firstReportTime;
    /**
     * Like every field here, this day count is kept as text. Code that needs a number must parse
     * it and handle null or non-numeric input itself.
     */
    private String tolalDays;
    private String brandId;
    private String brandName;
    private String remark;
    private String releTime;
    /**
     * The price is also text and is never parsed here. Any formatting or arithmetic belongs to the
     * caller, which must allow for a null value.
     */
    private String retailPrice;
    private String releReasonName;
    private String ruleName;
    private String releEmpName;
    private String chargeStatus;
    private String bizType;
    private String bizTypeName;
    private String warnRange;
    private String overDays;

    /**
     * Each accessor below only reads or replaces one field, with no validation, trimming or
     * default. Whatever is set, null included, is exactly what writeToParcel sends.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(String warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getReleStatus() {
        return releStatus;
    }

    public void setReleStatus(String releStatus) {
        this.releStatus = releStatus;
    }

    public String getReleStatusName() {
        return releStatusName;
    }

    public void setReleStatusName(String releStatusName) {
        this.releStatusName = releStatusName;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnTypeName() {
        return warnTypeName;
    }

    public void setWarnTypeName(String warnTypeName) {
        this.warnTypeName = warnTypeName;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public String getAbnormalName() {
        return abnormalName;
    }

    public void setAbnormalName(String abnormalName) {
        this.abnormalName = abnormalName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getFirstReportTime() {
        return firstReportTime;
    }

    public void setFirstReportTime(String firstReportTime) {
        this.firstReportTime = firstReportTime;
    }

    public String getTolalDays() {
        return tolalDays;
    }

    public void setTolalDays(String tolalDays) {
        this.tolalDays = tolalDays;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReleTime() {
        return releTime;
    }

    public void setReleTime(String releTime) {
        this.releTime = releTime;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getReleReasonName() {
        return releReasonName;
    }

    public void setReleReasonName(String releReasonName) {
        this.releReasonName = releReasonName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getReleEmpName() {
        return releEmpName;
    }

    public void setReleEmpName(String releEmpName) {
        this.releEmpName = releEmpName;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizTypeName() {
        return bizTypeName;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public String getWarnRange() {
        return warnRange;
    }

    public void setWarnRange(String warnRange) {
        this.warnRange = warnRange;
    }

    public String getOverDays() {
        return overDays;
    }

    public void setOverDays(String overDays) {
        this.overDays = overDays;
    }

    /**
     * Returns 0 because every field is a plain string and no file descriptor is flattened into the
     * parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 fields with writeString, in the same order createFromParcel reads them. The
     * flags argument is never consulted, so the output does not depend on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.recCode);
        dest.writeString(this.loanCode);
        dest.writeString(this.vin);
        dest.writeString(this.warnLevel);
        dest.writeString(this.releStatus);
        dest.writeString(this.releStatusName);
        dest.writeString(this.warnType);
        dest.writeString(this.warnTypeName);
        dest.writeString(this.abnormal);
        dest.writeString(this.abnormalName);
        dest.writeString(this.unitName);
        dest.writeString(this.firstReportTime);
        dest.writeString(this.tolalDays);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.remark);
        dest.writeString(this.releTime);
        dest.writeString(this.retailPrice);
        dest.writeString(this.releReasonName);
        dest.writeString(this.ruleName);
        dest.writeString(this.releEmpName);
        dest.writeString(this.chargeStatus);
        dest.writeString(this.bizType);
        dest.writeString(this.bizTypeName);
        dest.writeString(this.warnRange);
        // overDays fills the last slot. A field added after it must also be read last in
        // createFromParcel; otherwise anything parceled after this object, such as the next item
        // of a list, is read from the wrong position.
        dest.writeString(this.overDays);
    }

    /**
     * Android finds this factory through the public static field named CREATOR when unparceling,
     * so the name and modifiers must stay as they are.
     */
    public static final Creator<CJ_VehicleWarnModel> CREATOR = new Creator<CJ_VehicleWarnModel>() {
        @Override
        public CJ_VehicleWarnModel createFromParcel(Parcel source) {
            // A fresh instance is built for each parcel entry. The private fields are assigned
            // directly, which the anonymous class may do because it is nested inside this class.
            CJ_VehicleWarnModel vehicleWarnModel = new CJ_VehicleWarnModel();

            // Reads follow writeToParcel slot for slot. Suppose the writer put id "A1" and then
            // recCode "R7": if these two reads were swapped, recCode would become "A1" and id
            // "R7", and no error would be raised.
            vehicleWarnModel.id = source.readString();
            vehicleWarnModel.recCode = source.readString();
            vehicleWarnModel.loanCode = source.readString();
            vehicleWarnModel.vin = source.readString();
            vehicleWarnModel.warnLevel = source.readString();
            vehicleWarnModel.releStatus = source.readString();
            vehicleWarnModel.releStatusName = source.readString();
            vehicleWarnModel.warnType = source.readString();
            vehicleWarnModel.warnTypeName = source.readString();
            vehicleWarnModel.abnormal = source.readString();
            vehicleWarnModel.abnormalName = source.readString();
            vehicleWarnModel.unitName = source.readString();
            vehicleWarnModel.firstReportTime = source.readString();
            vehicleWarnModel.tolalDays = source.readString();
            vehicleWarnModel.brandId = source.readString();
            vehicleWarnModel.brandName = source.readString();
            vehicleWarnModel.remark = source.readString();
            vehicleWarnModel.releTime = source.readString();
            vehicleWarnModel.retailPrice = source.readString();
            vehicleWarnModel.releReasonName = source.readString();
            vehicleWarnModel.ruleName = source.readString();
            vehicleWarnModel.releEmpName = source.readString();
            vehicleWarnModel.chargeStatus = source.readString();
            vehicleWarnModel.bizType = source.readString();
            vehicleWarnModel.bizTypeName = source.readString();
            vehicleWarnModel.warnRange = source.readString();
            vehicleWarnModel.overDays = source.readString();
            return vehicleWarnModel;
        }

        // Gives Parcel an array of the requested size for typed-array reads. Every element starts
        // null and is filled in by the caller.
        @Override
        public CJ_VehicleWarnModel[] newArray(int size) {
            return new CJ_VehicleWarnModel[size];
        }
    };
}
