/*
 * Carries one warning record as 22 text fields and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the fields into a Parcel one string at a time, and
 * CREATOR.createFromParcel rebuilds a new instance by reading them back in the same sequence. The
 * getters and setters only read or replace a single field. The two field lists must stay in
 * lockstep, because a Parcel records no names, only the position of each value.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_AgencyWarnModel implements Parcelable {
    /**
     * Every field is a String that starts as null and stays null until a setter or
     * createFromParcel assigns it. Nothing checks or converts the values, so counts and times
     * below are text that callers must parse themselves.
     */
    private String id;
    private String recCode;
    private String releStatus;
    private String releStatusName;
    private String warnLevel;
    private String unitName;
    private String warnType;
    private String warnTypeName;
    private String abnormal;
    private String abnormalName;
    private String firstReportTime;
    private String brandName;
    private String ruleName;
    private String releReasonName;
    private String releTime;
    private String releEmpName;
    private String bizType;
    private String bizTypeName;
    /**
     * Any numeric use of overDays or tolalDays needs a parse first, because comparing the raw
     * strings is lexical: "10".compareTo("9") is negative.
     */
    private String overDays;
    private String tolalDays;
    private String warnRange;
    private String remark;

    /**
     * Android finds this creator by reflection under the exact name CREATOR, so it must stay
     * public, static and final. Renaming it makes unparceling fail at runtime.
     */
    public static final Parcelable.Creator<CJ_AgencyWarnModel> CREATOR
            = new Parcelable.Creator<CJ_AgencyWarnModel>() {
        public CJ_AgencyWarnModel createFromParcel(Parcel in) {
            // The instance is built with the implicit no-argument constructor and then filled
            // field by field. The anonymous class may assign the private fields directly because
            // it is nested inside the model.
            CJ_AgencyWarnModel model = new CJ_AgencyWarnModel();
            // Reads must follow writeToParcel exactly: the 22 values come out in the order they
            // went in, and readString returns null for a null that writeString stored. Swapping
            // two lines here, say warnType and warnTypeName, silently puts each value into the
            // other field instead of failing.
            model.id = in.readString();
            model.recCode = in.readString();
            model.releStatus = in.readString();
            model.releStatusName = in.readString();
            model.warnLevel = in.readString();
            model.unitName = in.readString();
            model.warnType= in.readString();
            model.warnTypeName = in.readString();
            model.abnormal = in.readString();
            model.abnormalName = in.readString();
            model.firstReportTime = in.readString();
            model.brandName = in.readString();
            model.ruleName = in.readString();
            model.releReasonName = in.readString();
            model.releTime = in.readString();
            model.releEmpName = in.readString();
            model.bizType = in.readString();
            model.bizTypeName = in.readString();
            model.overDays = in.readString();
            model.tolalDays = in.readString();
            model.warnRange = in.readString();
            model.remark = in.readString();
            return model;
        }
        // Used by the framework to allocate a typed array when a whole array of these models is
        // unparceled; each slot starts as null.
        public CJ_AgencyWarnModel[] newArray(int size) {
            return new CJ_AgencyWarnModel[size];
        }
    };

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

    public String getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(String warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getFirstReportTime() {
        return firstReportTime;
    }

    public void setFirstReportTime(String firstReportTime) {
        this.firstReportTime = firstReportTime;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getReleReasonName() {
        return releReasonName;
    }

    public void setReleReasonName(String releReasonName) {
        this.releReasonName = releReasonName;
    }

    public String getReleTime() {
        return releTime;
    }

    public void setReleTime(String releTime) {
        this.releTime = releTime;
    }

    public String getReleEmpName() {
        return releEmpName;
    }

    public void setReleEmpName(String releEmpName) {
        this.releEmpName = releEmpName;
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

    public String getOverDays() {
        return overDays;
    }

    public void setOverDays(String overDays) {
        this.overDays = overDays;
    }

    public String getTolalDays() {
        return tolalDays;
    }

    public void setTolalDays(String tolalDays) {
        this.tolalDays = tolalDays;
    }

    public String getWarnRange() {
        return warnRange;
    }

    public void setWarnRange(String warnRange) {
        this.warnRange = warnRange;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors, which holds
        // because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.recCode);
        dest.writeString(this.releStatus);
        dest.writeString(this.releStatusName);
        dest.writeString(this.warnLevel);
        dest.writeString(this.unitName);
        dest.writeString(this.warnType);
        dest.writeString(this.warnTypeName);
        dest.writeString(this.abnormal);
        dest.writeString(this.abnormalName);
        dest.writeString(this.firstReportTime);
        dest.writeString(this.brandName);
        dest.writeString(this.ruleName);
        dest.writeString(this.releReasonName);
        dest.writeString(this.releTime);
        dest.writeString(this.releEmpName);
        dest.writeString(this.bizType);
        dest.writeString(this.bizTypeName);
        dest.writeString(this.overDays);
        dest.writeString(this.tolalDays);
        dest.writeString(this.warnRange);
        dest.writeString(this.remark);
    }
}
