/*
 * Holds one warehouse listing entry as 41 text fields and passes it between Android components
 * through a Parcel. Callers fill or read fields through the plain accessors. writeToParcel writes
 * every field with writeString in a fixed order, and CREATOR.createFromParcel creates an empty
 * instance and reads the same 41 strings back in that order. The parcel holds no field names, so
 * writer and reader stay correct only while their sequences match one for one. Any field may be
 * null, and a null survives the round trip.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * With no declared constructor, a new instance has every field null until a setter or
 * createFromParcel assigns it.
 */
public class CJ_WarehouseListModel implements Parcelable {
    /**
     * Declaration order here matches the parcel order, which makes the two sequences easy to
     * compare by eye. Correctness, however, depends only on writeToParcel and createFromParcel
     * agreeing.
     */
    private String id;
    private String code;
    private String ptlShopId;
    private String type;
    private String addr;
    private String warehName;
    private String cityName;
    private String provName;
    private String cityDistrictName;
    /**
     * The vehicle count is held as text, so sorting or summing needs a parse first. The caller
     * must handle null or non-numeric values.
     */
    private String vehiNum;
    private String unitName;
    private String companyName;
    private String brandName;
    private String manageModel;
    private String contacts;
    private String contactsPhone;
    private String legalPerson;
    private String finance;
    private String financePhone;
    private String manage;
    private String managePhone;
    /**
     * Longitude and latitude are strings, not numbers. Code that needs coordinates must parse both
     * and decide what to do when either one is null or malformed.
     */
    private String longitude;
    private String latitude;
    private String fileMap;
    /**
     * unitNames is a separate slot from unitName above. Each is written and read at its own
     * position, so setting one never affects the other.
     */
    private String unitNames;
    private String origin;
    private String insertTime;
    private String insertUser;
    private String checkEmpName;
    /**
     * provinceName is likewise independent of provName and has its own parcel slot.
     */
    private String provinceName;
    /**
     * This distance, and radius below, arrive as text with no unit or range checked here. Any
     * comparison between them needs parsing first.
     */
    private String mainDistance;
    private String effectEndate;
    private String radius;
    private String bankNameZong;
    private String bankNameFen;
    private String bankNameZhi;
    private String rateTypeName;
    /**
     * The rate value is kept as a string, so its precision is whatever the source text had.
     * Arithmetic on it needs an explicit parse.
     */
    private String rateValue;
    /**
     * Flag-like fields such as this one and isOverTime are strings rather than booleans. Checks
     * must compare their text and treat null as a separate case.
     */
    private String isMoveQuota;
    private String keyNum;
    private String isOverTime;

    /**
     * The accessors below do nothing but read or overwrite one field. There is no validation, and
     * a null passed to a setter is parceled as null.
     */
    public String getId() {
        return id;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getWarehName() {
        return warehName;
    }

    public void setWarehName(String warehName) {
        this.warehName = warehName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityDistrictName() {
        return cityDistrictName;
    }

    public void setCityDistrictName(String cityDistrictName) {
        this.cityDistrictName = cityDistrictName;
    }

    public String getVehiNum() {
        return vehiNum;
    }

    public void setVehiNum(String vehiNum) {
        this.vehiNum = vehiNum;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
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

    public String getFileMap() {
        return fileMap;
    }

    public void setFileMap(String fileMap) {
        this.fileMap = fileMap;
    }

    public String getUnitNames() {
        return unitNames;
    }

    public void setUnitNames(String unitNames) {
        this.unitNames = unitNames;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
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

    public String getCheckEmpName() {
        return checkEmpName;
    }

    public void setCheckEmpName(String checkEmpName) {
        this.checkEmpName = checkEmpName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getMainDistance() {
        return mainDistance;
    }

    public void setMainDistance(String mainDistance) {
        this.mainDistance = mainDistance;
    }

    public String getEffectEndate() {
        return effectEndate;
    }

    public void setEffectEndate(String effectEndate) {
        this.effectEndate = effectEndate;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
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

    public String getRateTypeName() {
        return rateTypeName;
    }

    public void setRateTypeName(String rateTypeName) {
        this.rateTypeName = rateTypeName;
    }

    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getIsMoveQuota() {
        return isMoveQuota;
    }

    public void setIsMoveQuota(String isMoveQuota) {
        this.isMoveQuota = isMoveQuota;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(String isOverTime) {
        this.isOverTime = isOverTime;
    }

    /**
     * Returns 0 because only strings are flattened and no file descriptor is involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 41 fields in declaration order, from id to isOverTime. The flags argument is
     * ignored, so the written strings are the same whatever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first and is read first. Inserting a new write anywhere means inserting the
        // matching read at the same index in createFromParcel.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.ptlShopId);
        dest.writeString(this.type);
        dest.writeString(this.addr);
        dest.writeString(this.warehName);
        dest.writeString(this.cityName);
        dest.writeString(this.provName);
        dest.writeString(this.cityDistrictName);
        dest.writeString(this.vehiNum);
        dest.writeString(this.unitName);
        dest.writeString(this.companyName);
        dest.writeString(this.brandName);
        dest.writeString(this.manageModel);
        dest.writeString(this.contacts);
        dest.writeString(this.contactsPhone);
        dest.writeString(this.legalPerson);
        dest.writeString(this.finance);
        dest.writeString(this.financePhone);
        dest.writeString(this.manage);
        dest.writeString(this.managePhone);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.fileMap);
        dest.writeString(this.unitNames);
        dest.writeString(this.origin);
        dest.writeString(this.insertTime);
        dest.writeString(this.insertUser);
        dest.writeString(this.checkEmpName);
        dest.writeString(this.provinceName);
        dest.writeString(this.mainDistance);
        dest.writeString(this.effectEndate);
        dest.writeString(this.radius);
        dest.writeString(this.bankNameZong);
        dest.writeString(this.bankNameFen);
        dest.writeString(this.bankNameZhi);
        dest.writeString(this.rateTypeName);
        dest.writeString(this.rateValue);
        dest.writeString(this.isMoveQuota);
        dest.writeString(this.keyNum);
        // isOverTime fills the last slot. A field appended after it must be read last as well;
        // otherwise a later object in the same parcel, such as the next list item, starts reading
        // at the wrong string.
        dest.writeString(this.isOverTime);
    }

    /**
     * Declared as Parcelable.Creator but built as Creator, which is the same nested interface.
     * Android looks it up by the public static field name CREATOR, so that name must not change.
     */
    public static final Parcelable.Creator<CJ_WarehouseListModel> CREATOR = new Creator<CJ_WarehouseListModel>() {
        @Override
        public CJ_WarehouseListModel createFromParcel(Parcel source) {
            // A new empty instance is built for each entry. Its private fields are set directly
            // because the anonymous class is nested in this class.
            CJ_WarehouseListModel warehouseListModel = new CJ_WarehouseListModel();

            // Each read takes the next string in write order. A parcel written with id "W1" and
            // then code "C9" yields id "W1" here and code "C9" on the next line; swapping these
            // two lines would silently exchange them.
            warehouseListModel.id = source.readString();
            warehouseListModel.code = source.readString();
            warehouseListModel.ptlShopId = source.readString();
            warehouseListModel.type = source.readString();
            warehouseListModel.addr = source.readString();
            warehouseListModel.warehName = source.readString();
            warehouseListModel.cityName = source.readString();
            warehouseListModel.provName = source.readString();
            warehouseListModel.cityDistrictName = source.readString();
            warehouseListModel.vehiNum = source.readString();
            warehouseListModel.unitName = source.readString();
            warehouseListModel.companyName = source.readString();
            warehouseListModel.brandName = source.readString();
            warehouseListModel.manageModel = source.readString();
            warehouseListModel.contacts = source.readString();
            warehouseListModel.contactsPhone = source.readString();
            warehouseListModel.legalPerson = source.readString();
            warehouseListModel.finance = source.readString();
            warehouseListModel.financePhone = source.readString();
            warehouseListModel.manage = source.readString();
            warehouseListModel.managePhone = source.readString();
            warehouseListModel.longitude = source.readString();
            warehouseListModel.latitude = source.readString();
            warehouseListModel.fileMap = source.readString();
            warehouseListModel.unitNames = source.readString();
            warehouseListModel.origin = source.readString();
            warehouseListModel.insertTime = source.readString();
            warehouseListModel.insertUser = source.readString();
            warehouseListModel.checkEmpName = source.readString();
            warehouseListModel.provinceName = source.readString();
            warehouseListModel.mainDistance = source.readString();
            warehouseListModel.effectEndate = source.readString();
            warehouseListModel.radius = source.readString();
            warehouseListModel.bankNameZong = source.readString();
            warehouseListModel.bankNameFen = source.readString();
            warehouseListModel.bankNameZhi = source.readString();
            warehouseListModel.rateTypeName = source.readString();
            warehouseListModel.rateValue = source.readString();
            warehouseListModel.isMoveQuota = source.readString();
            warehouseListModel.keyNum = source.readString();
            warehouseListModel.isOverTime = source.readString();

            // The returned object is separate from the sender's instance, so later setter calls on
            // either one do not affect the other.
            return warehouseListModel;
        }

        // Supplies an array of the requested size for typed-array reads. Every slot starts null
        // until Parcel fills it.
        @Override
        public CJ_WarehouseListModel[] newArray(int size) {
            return new CJ_WarehouseListModel[size];
        }
    };
}
