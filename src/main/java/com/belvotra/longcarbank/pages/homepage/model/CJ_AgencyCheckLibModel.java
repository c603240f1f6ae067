/*
 * Holds one record as a flat set of String properties, each with a getter and a setter and no
 * other logic, so any parsing, checking or conversion happens in the code that fills or reads an
 * instance. Every field starts as null through the implicit no-argument constructor. Each setter
 * stores the reference it is given, and each getter returns it unchanged. No method reads or
 * writes any field but its own, so calls can come in any order and an unset field simply reads as
 * null. There is no equals, hashCode or toString override, so equals falls back to object identity
 * even when two instances hold the same values.
 */
package com.belvotra.longcarbank.pages.homepage.model;

/**
 * Instances are mutable and unsynchronized, since each setter writes a plain field; an instance
 * shared between threads needs outside coordination.
 */
public class CJ_AgencyCheckLibModel {
    private String id;
    private String code;
    /**
     * Identifiers are kept as text, so a value such as "007" keeps its leading zeros, which a
     * round trip through Integer.parseInt and back would turn into "7".
     */
    private String ptlShopId;
    private String cityId;
    private String cityDistrictId;
    private String type;
    /**
     * The three bank name fields are independent; setting one never clears or checks the other
     * two.
     */
    private String bankNameZong;
    private String bankNameFen;
    private String bankNameZhi;
    private String brandName;
    /**
     * Status-like values are text rather than enums or booleans, so compare them with equals and
     * not ==, which only tests reference identity.
     */
    private String checkStatus;
    private String addr;
    private String origin;
    private String isContract;
    private String status;
    private String delFlag;
    /**
     * Time values are plain strings, so compareTo orders them by characters and not by time, and
     * it matches time order only when every value has the same fixed-width layout; "9" sorts after
     * "10".
     */
    private String insertTime;
    private String insertUser;
    private String updateTime;
    private String updateUser;
    private String remark;
    private String warehMode;
    /**
     * The fields from here through bank2FrequencyUnit, and the inside1/inside2 fields further
     * down, form four parallel groups of CheckType, Frequency and FrequencyUnit. Reading one group
     * needs all three getters, and nothing here stops a frequency from being set without its unit.
     */
    private String bank1CheckType;
    private String bank1Frequency;
    private String bank1FrequencyUnit;
    private String bank2CheckType;
    private String bank2Frequency;
    private String bank2FrequencyUnit;
    private String mainDistance;
    /**
     * mainTimes is stored exactly as given, so any count needs parsing before arithmetic.
     */
    private String mainTimes;
    private String bankDirectCode;
    private String bankDirectTime;
    private String effectType;
    /**
     * No rule here makes effectStdate come before effectEndate; each accepts any string, including
     * null.
     */
    private String effectStdate;
    private String effectEndate;
    /**
     * limitNum and usedNum are numeric-looking text, and nothing keeps usedNum at or below
     * limitNum. Comparing them as strings misorders them ("10".compareTo("9") is negative), so
     * parse them first, bearing in mind that Integer.parseInt(null) throws NumberFormatException.
     */
    private String limitNum;
    private String usedNum;
    private String keyType;
    private String keyNum;
    /**
     * Second and third check-type groups, laid out like the bank1/bank2 groups above and just as
     * independent of them.
     */
    private String inside1CheckType;
    private String inside1Frequency;
    private String inside1FrequencyUnit;
    private String inside2CheckType;
    private String inside2Frequency;
    private String inside2FrequencyUnit;
    /**
     * checkStdate and checkEndate are a separate pair from effectStdate and effectEndate, and each
     * pair is set independently.
     */
    private String checkStdate;
    private String checkEndate;
    private String devType;
    private String fenceId;
    /**
     * Coordinates are held as text, so a caller doing geometry must parse them first;
     * Double.parseDouble(null) throws NullPointerException.
     */
    private String longitude;
    private String latitude;
    /**
     * fenceRangeMin and fenceRangeMax are separate strings, and no check keeps the minimum at or
     * below the maximum.
     */
    private String fenceRangeMin;
    private String fenceRangeMax;
    private String rateType;
    /**
     * Limits and rate values keep their written digits exactly: "0.10" stays "0.10". new
     * BigDecimal("0.10") keeps that scale of 2, while Double.parseDouble gives 0.1.
     */
    private String quantityLimit;
    private String amountLimit;
    private String rateValue;
    private String ruleCode;
    /**
     * Flag fields are strings rather than booleans; writing the literal first, as in
     * "1".equals(getIsFence()), returns false instead of throwing when the flag was never set.
     */
    private String isMoveQuota;
    private String isFence;
    /**
     * latestFieldCheckTime and lastFieldCheckTime are two distinct fields; updating one leaves the
     * other as it was.
     */
    private String latestCheckTime;
    private String latestFieldCheckTime;
    private String lastFieldCheckTime;
    private String isOverTime;
    private String checkEmp;
    /**
     * Count and amount fields from here through acAmt hold text, so sums or differences between
     * needNum and acNum, or needAmt and acAmt, need parsing first.
     */
    private String displayNum;
    private String needNum;
    private String needAmt;
    private String acNum;
    private String acAmt;
    private String isObd;
    /**
     * radius is unrelated in code to fenceRangeMin, fenceRangeMax or the coordinates; each is
     * stored on its own.
     */
    private String radius;
    private String warehName;
    /**
     * unitWarehId is the last field, and the same name also appears in CJ_AgencyCheckTaskModel;
     * nothing here copies values between the two classes.
     */
    private String unitWarehId;

    /**
     * Returns null until setId has run, so callers that parse or compare the id should check for
     * null first.
     */
    public String getId() {
        return id;
    }

    /**
     * Accepts null, empty or any other string and overwrites the earlier value without trimming or
     * validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPtlShopId() {
        return ptlShopId;
    }

    public void setPtlShopId(String ptlShopId) {
        this.ptlShopId = ptlShopId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityDistrictId() {
        return cityDistrictId;
    }

    public void setCityDistrictId(String cityDistrictId) {
        this.cityDistrictId = cityDistrictId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIsContract() {
        return isContract;
    }

    public void setIsContract(String isContract) {
        this.isContract = isContract;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWarehMode() {
        return warehMode;
    }

    public void setWarehMode(String warehMode) {
        this.warehMode = warehMode;
    }

    public String getBank1CheckType() {
        return bank1CheckType;
    }

    public void setBank1CheckType(String bank1CheckType) {
        this.bank1CheckType = bank1CheckType;
    }

    public String getBank1Frequency() {
        return bank1Frequency;
    }

    public void setBank1Frequency(String bank1Frequency) {
        this.bank1Frequency = bank1Frequency;
    }

    public String getBank1FrequencyUnit() {
        return bank1FrequencyUnit;
    }

    public void setBank1FrequencyUnit(String bank1FrequencyUnit) {
        this.bank1FrequencyUnit = bank1FrequencyUnit;
    }

    public String getBank2CheckType() {
        return bank2CheckType;
    }

    public void setBank2CheckType(String bank2CheckType) {
        this.bank2CheckType = bank2CheckType;
    }

    public String getBank2Frequency() {
        return bank2Frequency;
    }

    public void setBank2Frequency(String bank2Frequency) {
        this.bank2Frequency = bank2Frequency;
    }

    public String getBank2FrequencyUnit() {
        return bank2FrequencyUnit;
    }

    public void setBank2FrequencyUnit(String bank2FrequencyUnit) {
        this.bank2FrequencyUnit = bank2FrequencyUnit;
    }

    public String getMainDistance() {
        return mainDistance;
    }

    public void setMainDistance(String mainDistance) {
        this.mainDistance = mainDistance;
    }

    public String getMainTimes() {
        return mainTimes;
    }

    public void setMainTimes(String mainTimes) {
        this.mainTimes = mainTimes;
    }

    public String getBankDirectCode() {
        return bankDirectCode;
    }

    public void setBankDirectCode(String bankDirectCode) {
        this.bankDirectCode = bankDirectCode;
    }

    public String getBankDirectTime() {
        return bankDirectTime;
    }

    public void setBankDirectTime(String bankDirectTime) {
        this.bankDirectTime = bankDirectTime;
    }

    public String getEffectType() {
        return effectType;
    }

    public void setEffectType(String effectType) {
        this.effectType = effectType;
    }

    public String getEffectStdate() {
        return effectStdate;
    }

    public void setEffectStdate(String effectStdate) {
        this.effectStdate = effectStdate;
    }

    public String getEffectEndate() {
        return effectEndate;
    }

    public void setEffectEndate(String effectEndate) {
        this.effectEndate = effectEndate;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getInside1CheckType() {
        return inside1CheckType;
    }

    public void setInside1CheckType(String inside1CheckType) {
        this.inside1CheckType = inside1CheckType;
    }

    public String getInside1Frequency() {
        return inside1Frequency;
    }

    public void setInside1Frequency(String inside1Frequency) {
        this.inside1Frequency = inside1Frequency;
    }

    public String getInside1FrequencyUnit() {
        return inside1FrequencyUnit;
    }

    public void setInside1FrequencyUnit(String inside1FrequencyUnit) {
        this.inside1FrequencyUnit = inside1FrequencyUnit;
    }

    public String getInside2CheckType() {
        return inside2CheckType;
    }

    public void setInside2CheckType(String inside2CheckType) {
        this.inside2CheckType = inside2CheckType;
    }

    public String getInside2Frequency() {
        return inside2Frequency;
    }

    public void setInside2Frequency(String inside2Frequency) {
        this.inside2Frequency = inside2Frequency;
    }

    public String getInside2FrequencyUnit() {
        return inside2FrequencyUnit;
    }

    public void setInside2FrequencyUnit(String inside2FrequencyUnit) {
        this.inside2FrequencyUnit = inside2FrequencyUnit;
    }

    public String getCheckStdate() {
        return checkStdate;
    }

    public void setCheckStdate(String checkStdate) {
        this.checkStdate = checkStdate;
    }

    public String getCheckEndate() {
        return checkEndate;
    }

    public void setCheckEndate(String checkEndate) {
        this.checkEndate = checkEndate;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    /**
     * Returns the raw text last stored, with no range check for valid longitudes.
     */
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

    public String getFenceRangeMin() {
        return fenceRangeMin;
    }

    public void setFenceRangeMin(String fenceRangeMin) {
        this.fenceRangeMin = fenceRangeMin;
    }

    public String getFenceRangeMax() {
        return fenceRangeMax;
    }

    public void setFenceRangeMax(String fenceRangeMax) {
        this.fenceRangeMax = fenceRangeMax;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getQuantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(String quantityLimit) {
        this.quantityLimit = quantityLimit;
    }

    public String getAmountLimit() {
        return amountLimit;
    }

    /**
     * Stores the amount text as given; a malformed value such as "abc" is only detected when some
     * caller tries to parse it.
     */
    public void setAmountLimit(String amountLimit) {
        this.amountLimit = amountLimit;
    }

    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getIsMoveQuota() {
        return isMoveQuota;
    }

    public void setIsMoveQuota(String isMoveQuota) {
        this.isMoveQuota = isMoveQuota;
    }

    public String getIsFence() {
        return isFence;
    }

    public void setIsFence(String isFence) {
        this.isFence = isFence;
    }

    public String getLatestCheckTime() {
        return latestCheckTime;
    }

    public void setLatestCheckTime(String latestCheckTime) {
        this.latestCheckTime = latestCheckTime;
    }

    public String getLatestFieldCheckTime() {
        return latestFieldCheckTime;
    }

    public void setLatestFieldCheckTime(String latestFieldCheckTime) {
        this.latestFieldCheckTime = latestFieldCheckTime;
    }

    public String getLastFieldCheckTime() {
        return lastFieldCheckTime;
    }

    public void setLastFieldCheckTime(String lastFieldCheckTime) {
        this.lastFieldCheckTime = lastFieldCheckTime;
    }

    public String getIsOverTime() {
        return isOverTime;
    }

    /**
     * Replaces the flag outright, and no other field is recalculated when it changes.
     */
    public void setIsOverTime(String isOverTime) {
        this.isOverTime = isOverTime;
    }

    public String getCheckEmp() {
        return checkEmp;
    }

    public void setCheckEmp(String checkEmp) {
        this.checkEmp = checkEmp;
    }

    public String getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(String displayNum) {
        this.displayNum = displayNum;
    }

    public String getNeedNum() {
        return needNum;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public String getNeedAmt() {
        return needAmt;
    }

    public void setNeedAmt(String needAmt) {
        this.needAmt = needAmt;
    }

    public String getAcNum() {
        return acNum;
    }

    public void setAcNum(String acNum) {
        this.acNum = acNum;
    }

    public String getAcAmt() {
        return acAmt;
    }

    public void setAcAmt(String acAmt) {
        this.acAmt = acAmt;
    }

    public String getIsObd() {
        return isObd;
    }

    public void setIsObd(String isObd) {
        this.isObd = isObd;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getWarehName() {
        return warehName;
    }

    public void setWarehName(String warehName) {
        this.warehName = warehName;
    }

    /**
     * Returns the stored reference, so two getters on the same instance, called without a set in
     * between, give the same object.
     */
    public String getUnitWarehId() {
        return unitWarehId;
    }

    /**
     * Last setter in the class; like the others, it affects only its own field.
     */
    public void setUnitWarehId(String unitWarehId) {
        this.unitWarehId = unitWarehId;
    }
}
