/*
 * Holds one application record as flat strings: identifiers, the business unit and its package, a
 * bank branch chain, location, check rules, limits and rates, yes-or-no flags and contact names
 * with phones. Every getter and setter stores and returns the value unchanged, with no parsing,
 * defaults or validation. Every field is therefore null until set, and numeric or flag values stay
 * text.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 *  双库网申请
 */
public class CJ_ApprTwoLibNetModel {

    /**
     * id and instanceId are separate values; neither is derived from the other here.
     */
    private String id; // （ID）
    private String instanceId; //（实例ID）；
    private String recCode; // （申请编号）
    /**
     * Status text kept as sent; this class defines no list of allowed values.
     */
    private String appStatus; // '申请状态';
    private String unitName; // （业务单位名称）；
    private String comboAddr; // （套餐地址）；
    private String name; // （套餐名称）；
    private String typeName; // （套餐类型）；(多种型号车辆)
    private String brandName; // （套餐品牌）；(多种型号车辆)
    /**
     * The head-office, branch and sub-branch names are stored as separate strings; nothing checks
     * that they belong to the same bank.
     */
    private String bankNameZong; // （申请/所属总行）；
    private String bankNameFen; // （申请/所属分行）；
    private String bankNameZhi; // （申请/所属支行）；
    /**
     * Province, city and district are stored separately, so any full address text has to be joined
     * by the caller.
     */
    private String provinceName; // （省）；
    private String cityName; // （市）；
    private String cityDistrictName; // （区/县）；
    private String effectTime; // （套餐生效时间）；
    /**
     * Each check type goes with the frequency field that has the same suffix: 1 with
     * frequencycomboName1 and 2 with frequencycomboName2.
     */
    private String checkType1;  // 核验方式(用信时核验)；
    private String frequencycomboName1; // （核验频次(用信时核验)）；
    private String checkType2; // （核验方式(按期核验)）；
    private String frequencycomboName2; // （核验频次(按期核验)）；
    private String equipmentType; // （备案终端数）；
    /**
     * Limits are numbers held as text and must be parsed before any comparison.
     */
    private String quantityLimit; // （每期车辆数限制）；
    private String moneyLimit; // （每期金额限制（万元））；
    private String rateTypeName; // （用信费率类型）；
    private String rateValue; // （用信费率（/万元））；
    /**
     * Kilometres here and days in mainTime, both as text; no unit conversion happens in this
     * class.
     */
    private String mainDistance; // （线上提车允许主机距离（公里））；
    private String mainTime; // （线上提车允许主机时间（天））；
    private String isContracts; //（是否签订上柜融通三方协议）；
    /**
     * Despite its name this holds a "1"/"0" flag rather than a count; any other string is still
     * stored unchanged.
     */
    private String keyNum; // （是否需要双钥匙）；1=是，0=否
    private String isOverTime; // （是否质押登记超期）；1=是，0=否
    private String isMoveQuota; // （是否可以串货）；1=是，0=否
    private String manageModel; // （经营模式）；
    /**
     * Each contact role (contacts, finance, manage, authorizer) pairs a name field with a phone
     * field of the same prefix, and each is set on its own, so one can be filled while its partner
     * is null.
     */
    private String contacts; // （联系人）；
    private String contactsPhone; // （联系电话）；
    private String finance; // （财务）；
    private String financePhone; // （财务电话）；
    private String manage; // （管理）；
    private String managePhone; // （管理电话）；
    private String authorizer; // （授权人）；
    private String authorizerPhone; // （授权人电话）；
    /**
     * Kept apart from brandName; no method links the two.
     */
    private String brandNamUnit; // （品牌单位）；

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

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getComboAddr() {
        return comboAddr;
    }

    public void setComboAddr(String comboAddr) {
        this.comboAddr = comboAddr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityDistrictName() {
        return cityDistrictName;
    }

    public void setCityDistrictName(String cityDistrictName) {
        this.cityDistrictName = cityDistrictName;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getCheckType1() {
        return checkType1;
    }

    public void setCheckType1(String checkType1) {
        this.checkType1 = checkType1;
    }

    public String getFrequencycomboName1() {
        return frequencycomboName1;
    }

    public void setFrequencycomboName1(String frequencycomboName1) {
        this.frequencycomboName1 = frequencycomboName1;
    }

    public String getCheckType2() {
        return checkType2;
    }

    public void setCheckType2(String checkType2) {
        this.checkType2 = checkType2;
    }

    public String getFrequencycomboName2() {
        return frequencycomboName2;
    }

    public void setFrequencycomboName2(String frequencycomboName2) {
        this.frequencycomboName2 = frequencycomboName2;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getQuantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(String quantityLimit) {
        this.quantityLimit = quantityLimit;
    }

    /**
     * Returns text in units of ten thousand yuan, so "50" means 500,000 yuan once parsed.
     */
    public String getMoneyLimit() {
        return moneyLimit;
    }

    public void setMoneyLimit(String moneyLimit) {
        this.moneyLimit = moneyLimit;
    }

    public String getRateTypeName() {
        return rateTypeName;
    }

    public void setRateTypeName(String rateTypeName) {
        this.rateTypeName = rateTypeName;
    }

    /**
     * The rate is per ten thousand yuan and stays as text; rateTypeName tells which kind of rate
     * it is.
     */
    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getMainDistance() {
        return mainDistance;
    }

    public void setMainDistance(String mainDistance) {
        this.mainDistance = mainDistance;
    }

    public String getMainTime() {
        return mainTime;
    }

    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }

    public String getIsContracts() {
        return isContracts;
    }

    public void setIsContracts(String isContracts) {
        this.isContracts = isContracts;
    }

    /**
     * Returns the flag string as stored; compare it with equals("1") from the literal side, since
     * null is possible.
     */
    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    /**
     * Uses the same "1"/"0" convention as keyNum and is null when the source sent nothing.
     */
    public String getIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(String isOverTime) {
        this.isOverTime = isOverTime;
    }

    public String getIsMoveQuota() {
        return isMoveQuota;
    }

    public void setIsMoveQuota(String isMoveQuota) {
        this.isMoveQuota = isMoveQuota;
    }

    public String getManageModel() {
        return manageModel;
    }

    public void setManageModel(String manageModel) {
        this.manageModel = manageModel;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getFinance() {
        return finance;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public String getFinancePhone() {
        return financePhone;
    }

    public void setFinancePhone(String financePhone) {
        this.financePhone = financePhone;
    }

    public String getManage() {
        return manage;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    public String getManagePhone() {
        return managePhone;
    }

    public void setManagePhone(String managePhone) {
        this.managePhone = managePhone;
    }

    public String getAuthorizer() {
        return authorizer;
    }

    public void setAuthorizer(String authorizer) {
        this.authorizer = authorizer;
    }

    public String getAuthorizerPhone() {
        return authorizerPhone;
    }

    public void setAuthorizerPhone(String authorizerPhone) {
        this.authorizerPhone = authorizerPhone;
    }

    /**
     * The getter and setter keep the spelling brandNamUnit, so the property name has that exact
     * form.
     */
    public String getBrandNamUnit() {
        return brandNamUnit;
    }

    public void setBrandNamUnit(String brandNamUnit) {
        this.brandNamUnit = brandNamUnit;
    }
}
