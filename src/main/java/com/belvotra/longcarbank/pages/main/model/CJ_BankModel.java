/*
 * Holds one bank record as 28 string fields, with plain getters and setters and Parcelable support
 * so a record can be passed between Android components, such as in an Intent extra. writeToParcel
 * and CREATOR.createFromParcel move every field as a string in one fixed order. That order differs
 * from the declaration order because the three bank name parts come right after id.
 * CJ_SelBankAdapter builds a bank's display label from the Zong, Fen and Zhi name parts.
 */
package com.belvotra.longcarbank.pages.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_BankModel implements Parcelable {
    /**
     * Every field is a string as received, including numeric-looking ones; nothing in this class
     * parses or checks them.
     */
    private String id;
    private String workStart;
    private String cityId;
    /**
     * Longitude and latitude are kept as text, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String longitude;
    private String latitude;
    private String bankType;
    private String bankZongId;
    private String insertTime;
    private String insertUser;
    private String name;
    private String regulator;
    private String feeSubject;
    private String bankFenId;
    private String code;
    private String remark;
    /**
     * delFlag is only stored and copied here; this class gives it no meaning.
     */
    private String delFlag;
    /**
     * CJ_SelBankAdapter joins these three parts in the order Zong, Fen, Zhi, skipping null or
     * empty ones, which is not the order they are declared in here.
     */
    private String bankNameZong;
    private String bankNameZhi;
    private String bankNameFen;
    private String bankFreeCount;
    private String company;
    private String addr;
    private String bankCount;
    private String workEnd;
    private String financingType;
    private String financeInstitutionType;
    private String parentId;
    private String districtId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkStart() {
        return workStart;
    }

    public void setWorkStart(String workStart) {
        this.workStart = workStart;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankZongId() {
        return bankZongId;
    }

    public void setBankZongId(String bankZongId) {
        this.bankZongId = bankZongId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegulator() {
        return regulator;
    }

    public void setRegulator(String regulator) {
        this.regulator = regulator;
    }

    public String getFeeSubject() {
        return feeSubject;
    }

    public void setFeeSubject(String feeSubject) {
        this.feeSubject = feeSubject;
    }

    public String getBankFenId() {
        return bankFenId;
    }

    public void setBankFenId(String bankFenId) {
        this.bankFenId = bankFenId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getBankNameZong() {
        return bankNameZong;
    }

    public void setBankNameZong(String bankNameZong) {
        this.bankNameZong = bankNameZong;
    }

    public String getBankNameZhi() {
        return bankNameZhi;
    }

    public void setBankNameZhi(String bankNameZhi) {
        this.bankNameZhi = bankNameZhi;
    }

    public String getBankNameFen() {
        return bankNameFen;
    }

    public void setBankNameFen(String bankNameFen) {
        this.bankNameFen = bankNameFen;
    }

    public String getBankFreeCount() {
        return bankFreeCount;
    }

    public void setBankFreeCount(String bankFreeCount) {
        this.bankFreeCount = bankFreeCount;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBankCount() {
        return bankCount;
    }

    public void setBankCount(String bankCount) {
        this.bankCount = bankCount;
    }

    public String getWorkEnd() {
        return workEnd;
    }

    public void setWorkEnd(String workEnd) {
        this.workEnd = workEnd;
    }

    public String getFinancingType() {
        return financingType;
    }

    public void setFinancingType(String financingType) {
        this.financingType = financingType;
    }

    public String getFinanceInstitutionType() {
        return financeInstitutionType;
    }

    public void setFinanceInstitutionType(String financeInstitutionType) {
        this.financeInstitutionType = financeInstitutionType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so unset fields survive
        // the round trip as null.
        dest.writeString(this.id);
        // The name parts follow id here rather than in declaration order, and the read side
        // mirrors this.
        dest.writeString(this.bankNameZong);
        dest.writeString(this.bankNameZhi);
        dest.writeString(this.bankNameFen);
        dest.writeString(this.workStart);
        dest.writeString(this.cityId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.bankType);
        dest.writeString(this.bankZongId);
        dest.writeString(this.insertTime);
        dest.writeString(this.insertUser);
        dest.writeString(this.name);
        dest.writeString(this.regulator);
        dest.writeString(this.feeSubject);
        dest.writeString(this.bankFenId);
        dest.writeString(this.code);
        dest.writeString(this.remark);
        dest.writeString(this.delFlag);
        dest.writeString(this.bankFreeCount);
        dest.writeString(this.company);
        dest.writeString(this.addr);
        dest.writeString(this.bankCount);
        dest.writeString(this.workEnd);
        dest.writeString(this.financingType);
        dest.writeString(this.financeInstitutionType);
        dest.writeString(this.parentId);
        // districtId is the last value written, and the read side ends on it too.
        dest.writeString(this.districtId);
    }

    /**
     * Android needs a public static field named exactly CREATOR to rebuild the object from a
     * Parcel; without it, unparcelling fails at runtime.
     */
    public static final Parcelable.Creator<CJ_BankModel> CREATOR = new Parcelable.Creator<CJ_BankModel>() {
        @Override
        public CJ_BankModel createFromParcel(Parcel in) {
            // Builds an empty record through the implicit no-argument constructor and assigns the
            // private fields directly, which this nested class may do because it lives inside
            // CJ_BankModel.
            CJ_BankModel bankModel = new CJ_BankModel();
            // Reads must follow the sequence in writeToParcel exactly; swapping the bankNameZhi
            // and bankNameFen reads, for example, would quietly exchange the two values with no
            // error.
            bankModel.id = in.readString();
            bankModel.bankNameZong = in.readString();
            bankModel.bankNameZhi = in.readString();
            bankModel.bankNameFen = in.readString();
            bankModel.workStart = in.readString();
            bankModel.cityId = in.readString();
            bankModel.longitude = in.readString();
            bankModel.latitude = in.readString();
            bankModel.bankType = in.readString();
            bankModel.bankZongId = in.readString();
            bankModel.insertTime = in.readString();
            bankModel.insertUser = in.readString();
            bankModel.name = in.readString();
            bankModel.regulator = in.readString();
            bankModel.feeSubject = in.readString();
            bankModel.bankFenId = in.readString();
            bankModel.code = in.readString();
            bankModel.remark = in.readString();
            bankModel.delFlag = in.readString();
            bankModel.bankFreeCount = in.readString();
            bankModel.company = in.readString();
            bankModel.addr = in.readString();
            bankModel.bankCount = in.readString();
            bankModel.workEnd = in.readString();
            bankModel.financingType = in.readString();
            bankModel.financeInstitutionType = in.readString();
            bankModel.parentId = in.readString();
            bankModel.districtId = in.readString();

            return bankModel;
        }

        @Override
        public CJ_BankModel[] newArray(int size) {
            return new CJ_BankModel[size];
        }
    };


}
