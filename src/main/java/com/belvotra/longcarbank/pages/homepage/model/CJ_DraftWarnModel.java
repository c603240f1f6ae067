/*
 * Holds one warning-ledger record as 27 string fields and carries it across Android process and
 * component boundaries through Parcelable. Callers fill it with the setters or read it with the
 * getters. writeToParcel flattens the fields into a Parcel as a fixed sequence of strings, and
 * CREATOR.createFromParcel rebuilds a fresh instance by reading that same sequence back. The two
 * methods share no state beyond the field order, so that order is the only contract between them
 * and must stay identical on both sides.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_DraftWarnModel implements Parcelable {
    /**
     * Every field is a String, even amounts and day counts such as loanMoney and overDays, so
     * nothing is parsed or checked here. A value like "12.50" stays text, and any arithmetic needs
     * the caller to parse it and to handle null or empty first.
     */
    private String id;//主键
    private String recCode;//台账编码
    private String loanCode;//贷款编号
    private String releStatus;//解除状态
    private String releStatusName;//解除状态中文
    private String warnLevel;//预警级别
    private String warnType;//预警类型
    private String warnTypeName;//预警中文信息
    private String abnormal;//不良状态
    private String abnormalName;//不良状态中文信息
    private String unitName;//经销商名称
    private String firstReportTime;//首次上报时间
    private String brandName;//品牌
    private String ruleName;//预警规则
    private String unChargeMoney;//未缴费用
    private String releTime;//解除时间
    private String releReasonName;//解除原因
    private String releEmpName;//解除人
    private String bizType;//业务类型
    private String bizTypeName;//业务类型中文信息
    private String settleStatus;//回款状态
    private String chargeStatus;//缴费状态
    private String warnRange;//预警范围
    private String loanMoney;//贷款余额

    /**
     * These three are grouped apart from the block above but still travel last in the parcel,
     * after loanMoney, in exactly this order on both the write and read side.
     */
    private String overDays;//逾期天数
    private String tolalDays;//拖车2天数
    private String remark;//说明

    /**
     * The accessors below are plain pass-throughs with no validation, so a setter stores null or
     * an empty string as given and the matching getter returns it unchanged.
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

    public String getUnChargeMoney() {
        return unChargeMoney;
    }

    public void setUnChargeMoney(String unChargeMoney) {
        this.unChargeMoney = unChargeMoney;
    }

    public String getReleTime() {
        return releTime;
    }

    public void setReleTime(String releTime) {
        this.releTime = releTime;
    }

    public String getReleReasonName() {
        return releReasonName;
    }

    public void setReleReasonName(String releReasonName) {
        this.releReasonName = releReasonName;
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

    public String getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getWarnRange() {
        return warnRange;
    }

    public void setWarnRange(String warnRange) {
        this.warnRange = warnRange;
    }

    public String getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(String loanMoney) {
        this.loanMoney = loanMoney;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * CREATOR calls this to get a blank instance whose fields all start as null before they are
     * filled from the parcel.
     */
    public CJ_DraftWarnModel() {
    }

    /**
     * Android looks for a public static final field named exactly CREATOR when it unparcels this
     * type, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<CJ_DraftWarnModel> CREATOR = new Creator<CJ_DraftWarnModel>() {
        @Override
        public CJ_DraftWarnModel createFromParcel(Parcel in) {
            // The reads mirror writeToParcel one for one. If a field were written after id but not
            // read here, recCode would receive that field's value and every later field would
            // shift by one. remark would then get tolalDays' value, and the last string written
            // would be left unread, with no error raised.
            CJ_DraftWarnModel model = new CJ_DraftWarnModel();
            model.id = in.readString();
            model.recCode = in.readString();
            model.loanCode = in.readString();
            model.releStatus = in.readString();
            model.releStatusName = in.readString();
            model.warnLevel = in.readString();
            model.warnType = in.readString();
            model.warnTypeName = in.readString();
            model.abnormal = in.readString();
            model.abnormalName = in.readString();
            model.unitName = in.readString();
            model.firstReportTime = in.readString();
            model.brandName = in.readString();
            model.ruleName = in.readString();
            model.unChargeMoney = in.readString();
            model.releTime = in.readString();
            model.releReasonName = in.readString();
            model.releEmpName = in.readString();
            model.bizType = in.readString();
            model.bizTypeName = in.readString();
            model.settleStatus = in.readString();
            model.chargeStatus = in.readString();
            model.warnRange = in.readString();
            model.loanMoney = in.readString();

            // These reads must stay right after loanMoney to match the three writes that close
            // writeToParcel.
            model.overDays = in.readString();
            model.tolalDays = in.readString();
            model.remark = in.readString();
            return model;
        }

        @Override
        public CJ_DraftWarnModel[] newArray(int size) {
            return new CJ_DraftWarnModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(recCode);
        parcel.writeString(loanCode);
        parcel.writeString(releStatus);
        parcel.writeString(releStatusName);
        parcel.writeString(warnLevel);
        parcel.writeString(warnType);
        parcel.writeString(warnTypeName);
        parcel.writeString(abnormal);
        parcel.writeString(abnormalName);
        parcel.writeString(unitName);
        parcel.writeString(firstReportTime);
        parcel.writeString(brandName);
        parcel.writeString(ruleName);
        parcel.writeString(unChargeMoney);
        parcel.writeString(releTime);
        parcel.writeString(releReasonName);
        parcel.writeString(releEmpName);
        parcel.writeString(bizType);
        parcel.writeString(bizTypeName);
        parcel.writeString(settleStatus);
        parcel.writeString(chargeStatus);
        parcel.writeString(warnRange);
        parcel.writeString(loanMoney);

        // These three writes stay last, in this order, to match the final three reads in
        // createFromParcel.
        parcel.writeString(overDays);
        parcel.writeString(tolalDays);
        parcel.writeString(remark);
    }

}
