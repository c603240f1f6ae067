/*
 * Holds one record as a flat set of String properties, each with a getter and a setter and no
 * other logic. All fields start as null and are only changed through their own setter, so the
 * order of calls does not matter. Values pass through untouched, and any parsing of times, counts
 * or flags is left to the caller. Without equals or hashCode overrides, instances compare by
 * identity, so two copies with the same id are distinct keys in a HashMap.
 */
package com.belvotra.longcarbank.pages.homepage.model;

/**
 * Mutable and unsynchronized; an instance read and written from several threads needs outside
 * coordination.
 */
public class CJ_AgencyCheckTaskModel {
    private String id;
    private String status;
    private String recCode;
    /**
     * checkType and oldCheckType are separate fields, and setting checkType does not move its
     * earlier value into oldCheckType.
     */
    private String checkType;
    private String ptlShopId;
    /**
     * warehId and unitWarehId are stored independently; no code here keeps them equal or related.
     */
    private String warehId;
    private String delFlag;
    private String checkStatus;
    private String insertUser;
    private String insertTime;
    private String updateUser;
    private String updateTime;
    private String apprType;
    private String reason;
    private String apprCheckType;
    private String instanceId;
    private String checkRole;
    /**
     * A frequency is stored apart from its unit, so both getters are needed to read one setting,
     * and either may be null while the other is set.
     */
    private String frequency;
    private String frequencyUnit;
    private String flag;
    /**
     * The five time fields through finishTime are plain strings; compareTo orders them by
     * characters, which matches time order only when all of them share one fixed-width layout.
     */
    private String startTime;
    private String latestTime;
    private String unitSubmitTime;
    private String submitTime;
    private String finishTime;
    private String randomCode;
    private String changeMark;
    private String checkUser;
    private String reportStatus;
    /**
     * Flag-like fields such as isPda, canCheck, warnFlag and isHis are text, so test them with
     * "value".equals(getter()) to get false rather than an exception when unset.
     */
    private String isPda;
    private String checkLimitTime;
    private String canCheck;
    private String relateId;
    private String warnFlag;
    private String batchCode;
    private String orgId;
    private String oldCheckType;
    private String isHis;
    private String remark;
    private String unitWarehId;

    /**
     * Returns null until setId is called.
     */
    public String getId() {
        return id;
    }

    /**
     * Overwrites the id with whatever is passed, null included, and performs no checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getPtlShopId() {
        return ptlShopId;
    }

    public void setPtlShopId(String ptlShopId) {
        this.ptlShopId = ptlShopId;
    }

    public String getWarehId() {
        return warehId;
    }

    public void setWarehId(String warehId) {
        this.warehId = warehId;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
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

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getApprType() {
        return apprType;
    }

    public void setApprType(String apprType) {
        this.apprType = apprType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApprCheckType() {
        return apprCheckType;
    }

    public void setApprCheckType(String apprCheckType) {
        this.apprCheckType = apprCheckType;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getCheckRole() {
        return checkRole;
    }

    public void setCheckRole(String checkRole) {
        this.checkRole = checkRole;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public void setFrequencyUnit(String frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public String getUnitSubmitTime() {
        return unitSubmitTime;
    }

    public void setUnitSubmitTime(String unitSubmitTime) {
        this.unitSubmitTime = unitSubmitTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getChangeMark() {
        return changeMark;
    }

    public void setChangeMark(String changeMark) {
        this.changeMark = changeMark;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getIsPda() {
        return isPda;
    }

    public void setIsPda(String isPda) {
        this.isPda = isPda;
    }

    public String getCheckLimitTime() {
        return checkLimitTime;
    }

    /**
     * Stores the limit text exactly as given; turning it into a time or a number is the caller's
     * job.
     */
    public void setCheckLimitTime(String checkLimitTime) {
        this.checkLimitTime = checkLimitTime;
    }

    public String getCanCheck() {
        return canCheck;
    }

    public void setCanCheck(String canCheck) {
        this.canCheck = canCheck;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getWarnFlag() {
        return warnFlag;
    }

    public void setWarnFlag(String warnFlag) {
        this.warnFlag = warnFlag;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOldCheckType() {
        return oldCheckType;
    }

    public void setOldCheckType(String oldCheckType) {
        this.oldCheckType = oldCheckType;
    }

    public String getIsHis() {
        return isHis;
    }

    public void setIsHis(String isHis) {
        this.isHis = isHis;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnitWarehId() {
        return unitWarehId;
    }

    /**
     * Last setter in the class; like every other setter here, it changes only its own field.
     */
    public void setUnitWarehId(String unitWarehId) {
        this.unitWarehId = unitWarehId;
    }
}
