/*
 * Carries one row of 17 text fields and lets it travel between Android components as a Parcelable.
 * writeToParcel writes each field as a string in declaration order, and CREATOR.createFromParcel
 * reads them back into a fresh instance in that same order. The getters and setters each touch one
 * field. Because a Parcel stores values by position only, the two sequences must be edited
 * together.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_DraftListModel implements Parcelable {
    /**
     * Amounts, counts and dates such as loanAmt, receNum and loanStdt are Strings with no parsing
     * here, so sums or comparisons need a parse first. As text, "100" sorts before "99".
     */
    private String loanCode;
    private String ptlShopId;
    private String unitName;
    private String loanAmt;
    private String loanStdt;
    private String loanEnddt;
    private String settleStatus;
    private String chargeStatus;
    private String unreceAmt;
    private String receAmt;
    private String redeemAmt;
    private String unreceNum;
    private String receNum;
    private String redeemNum;
    private String departAmt;
    private String departNum;
    private String ptlCode;

    /**
     * This must remain a public static final field named CREATOR so the framework can find it.
     * Creator here is Parcelable.Creator, reached through the implemented interface.
     */
    public static final Creator<CJ_DraftListModel> CREATOR
            = new Creator<CJ_DraftListModel>() {
        public CJ_DraftListModel createFromParcel(Parcel in) {
            CJ_DraftListModel model = new CJ_DraftListModel();
            // The 17 reads mirror writeToParcel one for one, and a null written there comes back
            // as null. Inserting a read without a matching write, for example just before
            // unitName, would put the unitName text into the new field and shift loanAmt's value
            // into unitName.
            model.loanCode = in.readString();
            model.ptlShopId = in.readString();
            model.unitName = in.readString();
            model.loanAmt = in.readString();
            model.loanStdt = in.readString();
            model.loanEnddt = in.readString();
            model.settleStatus = in.readString();
            model.chargeStatus = in.readString();
            model.unreceAmt = in.readString();
            model.receAmt = in.readString();
            model.redeemAmt = in.readString();
            model.unreceNum = in.readString();
            model.receNum = in.readString();
            model.redeemNum = in.readString();
            model.departAmt = in.readString();
            model.departNum = in.readString();
            model.ptlCode = in.readString();
            return model;
        }

        // Lets the framework allocate a typed array when unparceling several rows; slots start as
        // null.
        public CJ_DraftListModel[] newArray(int size) {
            return new CJ_DraftListModel[size];
        }
    };

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getPtlShopId() {
        return ptlShopId;
    }

    public void setPtlShopId(String ptlShopId) {
        this.ptlShopId = ptlShopId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }

    public String getLoanStdt() {
        return loanStdt;
    }

    public void setLoanStdt(String loanStdt) {
        this.loanStdt = loanStdt;
    }

    public String getLoanEnddt() {
        return loanEnddt;
    }

    public void setLoanEnddt(String loanEnddt) {
        this.loanEnddt = loanEnddt;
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

    public String getUnreceAmt() {
        return unreceAmt;
    }

    public void setUnreceAmt(String unreceAmt) {
        this.unreceAmt = unreceAmt;
    }

    public String getReceAmt() {
        return receAmt;
    }

    public void setReceAmt(String receAmt) {
        this.receAmt = receAmt;
    }

    public String getRedeemAmt() {
        return redeemAmt;
    }

    public void setRedeemAmt(String redeemAmt) {
        this.redeemAmt = redeemAmt;
    }

    public String getUnreceNum() {
        return unreceNum;
    }

    public void setUnreceNum(String unreceNum) {
        this.unreceNum = unreceNum;
    }

    public String getReceNum() {
        return receNum;
    }

    public void setReceNum(String receNum) {
        this.receNum = receNum;
    }

    public String getRedeemNum() {
        return redeemNum;
    }

    public void setRedeemNum(String redeemNum) {
        this.redeemNum = redeemNum;
    }

    public String getDepartAmt() {
        return departAmt;
    }

    public void setDepartAmt(String departAmt) {
        this.departAmt = departAmt;
    }

    public String getDepartNum() {
        return departNum;
    }

    public void setDepartNum(String departNum) {
        this.departNum = departNum;
    }

    public String getPtlCode() {
        return ptlCode;
    }

    public void setPtlCode(String ptlCode) {
        this.ptlCode = ptlCode;
    }

    @Override
    public int describeContents() {
        // 0 means the written data contains no file descriptors, which holds because every field
        // is written as a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loanCode);
        dest.writeString(this.ptlShopId);
        dest.writeString(this.unitName);
        dest.writeString(this.loanAmt);
        dest.writeString(this.loanStdt);
        dest.writeString(this.loanEnddt);
        dest.writeString(this.settleStatus);
        dest.writeString(this.chargeStatus);
        dest.writeString(this.unreceAmt);
        dest.writeString(this.receAmt);
        dest.writeString(this.redeemAmt);
        dest.writeString(this.unreceNum);
        dest.writeString(this.receNum);
        dest.writeString(this.redeemNum);
        dest.writeString(this.departAmt);
        dest.writeString(this.departNum);
        dest.writeString(this.ptlCode);
    }
}
