/*
 * Holds one vehicle warning record as thirty String fields with plain getters and setters, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes every field in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order into a new
 * instance. The two lists must therefore change together: adding, removing or reordering a field
 * in only one of them shifts every later value into the wrong field. No field is checked, parsed
 * or converted, and any of them may be null.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OBDWarnModel implements Parcelable {
	
	/**
	 * All values are kept as String, including counts, times and prices such as tolalDays,
	 * alarmTime, retailPrice and overDays, so callers must parse them if they need numbers or
	 * dates. The parcel order below follows this declaration order.
	 */
	private String id;
	private String recCode;
	private String loanCode;
	private String vin;
	private String devNo;            //设备编码
	private String alarmTime;
	private String warnLevel;
	private String releStatus;
	private String releStatusName;
	private String warnType;
	private String warnTypeName;
	private String alarmType;
	private String abnormalName;
	private String unitName;
	private String firstReportTime;
	private String tolalDays;
	private String relieveFlag;
	private String brandId;
	private String brandName;
	private String remark;
	private String releTime;
	private String retailPrice;
	private String releReasonName;
	private String ruleName;
	private String releEmpName;
	private String chargeStatus;
	private String bizType;
	private String bizTypeName;
	private String warnRange;
	private String overDays;

	public String getId() {
		return this.id;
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
		return this.vin;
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

	public String getDevNo() {
		return devNo;
	}

	public void setDevNo(String devNo) {
		this.devNo = devNo;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getRelieveFlag() {
		return relieveFlag;
	}

	public void setRelieveFlag(String relieveFlag) {
		this.relieveFlag = relieveFlag;
	}


	/**
	 * Writes all thirty fields in declaration order. A null field is written as a null string and
	 * comes back as null from readString, so unset values survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(recCode);
		dest.writeString(loanCode);
		dest.writeString(vin);
		dest.writeString(devNo);
		dest.writeString(alarmTime);
		dest.writeString(warnLevel);
		dest.writeString(releStatus);
		dest.writeString(releStatusName);
		dest.writeString(warnType);
		dest.writeString(warnTypeName);
		dest.writeString(alarmType);
		dest.writeString(abnormalName);
		dest.writeString(unitName);
		dest.writeString(firstReportTime);
		dest.writeString(tolalDays);
		dest.writeString(relieveFlag);
		dest.writeString(brandId);
		dest.writeString(brandName);
		dest.writeString(remark);
		dest.writeString(releTime);
		dest.writeString(retailPrice);
		dest.writeString(releReasonName);
		dest.writeString(ruleName);
		dest.writeString(releEmpName);
		dest.writeString(chargeStatus);
		dest.writeString(bizType);
		dest.writeString(bizTypeName);
		dest.writeString(warnRange);
		dest.writeString(overDays);
	}

	/**
	 * Android locates this object by reflection to rebuild instances, so it must stay public,
	 * static, final and named CREATOR.
	 */
	public static final Creator<OBDWarnModel> CREATOR = new Creator<OBDWarnModel>(){

		@Override
		public OBDWarnModel createFromParcel(Parcel source) {
			// Starts from the default constructor and assigns the private fields directly, which
			// the anonymous class may do because it is nested in this class. The reads mirror
			// writeToParcel one for one, from id through overDays.
			OBDWarnModel myModel = new OBDWarnModel();
			myModel.id = source.readString();
			myModel.recCode = source.readString();
			myModel.loanCode = source.readString();
			myModel.vin = source.readString();
			myModel.devNo = source.readString();
			myModel.alarmTime = source.readString();
			myModel.warnLevel = source.readString();
			myModel.releStatus = source.readString();
			myModel.releStatusName = source.readString();
			myModel.warnType = source.readString();
			myModel.warnTypeName = source.readString();
			myModel.alarmType = source.readString();
			myModel.abnormalName = source.readString();
			myModel.unitName = source.readString();
			myModel.firstReportTime = source.readString();
			myModel.tolalDays = source.readString();
			myModel.relieveFlag = source.readString();
			myModel.brandId = source.readString();
			myModel.brandName = source.readString();
			myModel.remark = source.readString();
			myModel.releTime = source.readString();
			myModel.retailPrice = source.readString();
			myModel.releReasonName = source.readString();
			myModel.ruleName = source.readString();
			myModel.releEmpName = source.readString();
			myModel.chargeStatus = source.readString();
			myModel.bizType = source.readString();
			myModel.bizTypeName = source.readString();
			myModel.warnRange = source.readString();
			myModel.overDays = source.readString();
			return myModel;
		}

		@Override
		public OBDWarnModel[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new OBDWarnModel[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}
}
