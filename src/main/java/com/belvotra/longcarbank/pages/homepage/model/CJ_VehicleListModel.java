/*
 * Holds one vehicle entry with 30 string fields covering identity, warehouse and stock-check data,
 * loan data and a position, and makes it Parcelable so it can be passed between Android
 * components. Callers populate it through the setters and read it back through the getters.
 * writeToParcel emits every field as a string in declaration order, and CREATOR.createFromParcel
 * builds a new instance and reads the strings back in that same order. Keeping those two sequences
 * aligned is the one rule this class depends on.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_VehicleListModel implements Parcelable {
    /**
     * All 30 fields are Strings, including times, prices and key counts, so no format is enforced
     * here. For example, keyNum "2" and marketPrice "158000" must be parsed by whoever uses them,
     * after a check for null or empty.
     */
    private String vin;//车架号
    private String brandName;//品牌中文信息
    private String vehicleType;//车辆类型
    private String vehicleLevel;//车辆等级
    private String warehType;//仓库类型
    private String warehTypeName;//仓库类型中文信息
    private String ptlShopName;//经销商名称
    private String storageTime;//入库时间
    private String checkTime;//盘点时间
    private String isVehiApprName;//核实情况
    private String receiveTime;//收车时间
    private String releasedTime;//解车时间
    private String marketPrice;//终端售价
    private String color;//车身颜色编码
    private String engineNo;//发动机号
    private String name;//车辆具体型号中文信息
    private String keyNum;//实际随车钥匙数量
    private String bwsKeyNum;//首把BWS钥匙
    private String returnTime;//实际归还时间
    private String bwsTime;//BWS钥匙提交时间
    private String vehicleCondition;//车辆状况

    /**
     * This block is the second group in the parcel, written and read right after vehicleCondition.
     */
    private String checkWarehTypeName;//盘点仓库类型
    private String checkWarehAddr;//盘点仓库地点
    private String realWarehId;//当前实际所在仓库

    /**
     * The loan group follows realWarehId in both writeToParcel and createFromParcel.
     */
    private String loanCode;//贷款编号
    private String loanEnddt;//贷款到期日
    private String loanAmt;//贷款余额
    private String supervStatusName;//监管状态中文信息
    /**
     * The coordinates are kept as text. A caller that needs numbers must parse them, and
     * Double.parseDouble throws NumberFormatException on "" and NullPointerException on null, so
     * check both first.
     */
    private String longitude;//实際位置_經度
    private String latitude;//實際位置_緯度

    /**
     * The accessors are direct field reads and writes with no checks, so null and empty values
     * pass through unchanged.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleLevel() {
        return vehicleLevel;
    }

    public void setVehicleLevel(String vehicleLevel) {
        this.vehicleLevel = vehicleLevel;
    }

    public String getWarehType() {
        return warehType;
    }

    public void setWarehType(String warehType) {
        this.warehType = warehType;
    }

    public String getWarehTypeName() {
        return warehTypeName;
    }

    public void setWarehTypeName(String warehTypeName) {
        this.warehTypeName = warehTypeName;
    }

    public String getPtlShopName() {
        return ptlShopName;
    }

    public void setPtlShopName(String ptlShopName) {
        this.ptlShopName = ptlShopName;
    }

    public String getStorageTime() {
        return storageTime;
    }

    public void setStorageTime(String storageTime) {
        this.storageTime = storageTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getIsVehiApprName() {
        return isVehiApprName;
    }

    public void setIsVehiApprName(String isVehiApprName) {
        this.isVehiApprName = isVehiApprName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getReleasedTime() {
        return releasedTime;
    }

    public void setReleasedTime(String releasedTime) {
        this.releasedTime = releasedTime;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getBwsKeyNum() {
        return bwsKeyNum;
    }

    public void setBwsKeyNum(String bwsKeyNum) {
        this.bwsKeyNum = bwsKeyNum;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getBwsTime() {
        return bwsTime;
    }

    public void setBwsTime(String bwsTime) {
        this.bwsTime = bwsTime;
    }

    public String getVehicleCondition() {
        return vehicleCondition;
    }

    public void setVehicleCondition(String vehicleCondition) {
        this.vehicleCondition = vehicleCondition;
    }

    public String getCheckWarehTypeName() {
        return checkWarehTypeName;
    }

    public void setCheckWarehTypeName(String checkWarehTypeName) {
        this.checkWarehTypeName = checkWarehTypeName;
    }

    public String getCheckWarehAddr() {
        return checkWarehAddr;
    }

    public void setCheckWarehAddr(String checkWarehAddr) {
        this.checkWarehAddr = checkWarehAddr;
    }

    public String getRealWarehId() {
        return realWarehId;
    }

    public void setRealWarehId(String realWarehId) {
        this.realWarehId = realWarehId;
    }

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getLoanEnddt() {
        return loanEnddt;
    }

    public void setLoanEnddt(String loanEnddt) {
        this.loanEnddt = loanEnddt;
    }

    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }

    public String getSupervStatusName() {
        return supervStatusName;
    }

    public void setSupervStatusName(String supervStatusName) {
        this.supervStatusName = supervStatusName;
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

    /**
     * The no-argument constructor leaves every field null; createFromParcel relies on it before it
     * assigns each field.
     */
    public CJ_VehicleListModel() {
    }

    /**
     * Android finds this through the public static final field named CREATOR, so the name and
     * modifiers must stay as they are for unparcelling to work.
     */
    public static final Creator<CJ_VehicleListModel> CREATOR = new Creator<CJ_VehicleListModel>() {
        @Override
        public CJ_VehicleListModel createFromParcel(Parcel in) {
            // This read order must match writeToParcel string for string. If latitude were written
            // before longitude but read in the order shown, the two values would silently swap;
            // for example, 31.2 would end up in longitude and 121.4 in latitude.
            CJ_VehicleListModel model = new CJ_VehicleListModel();
            model.vin = in.readString();
            model.brandName = in.readString();
            model.vehicleType = in.readString();
            model.vehicleLevel = in.readString();
            model.warehType = in.readString();
            model.warehTypeName = in.readString();
            model.ptlShopName = in.readString();
            model.storageTime = in.readString();
            model.checkTime = in.readString();
            model.isVehiApprName = in.readString();
            model.receiveTime = in.readString();
            model.releasedTime = in.readString();
            model.marketPrice = in.readString();
            model.color = in.readString();
            model.engineNo = in.readString();
            model.name = in.readString();
            model.keyNum = in.readString();
            model.bwsKeyNum = in.readString();
            model.returnTime = in.readString();
            model.bwsTime = in.readString();
            model.vehicleCondition = in.readString();
            // These three reads continue at position 22 to 24, matching the check-warehouse
            // writes.
            model.checkWarehTypeName = in.readString();
            model.checkWarehAddr = in.readString();
            model.realWarehId = in.readString();
            // The loan fields and the two coordinates are the last six strings, ending with
            // latitude as the thirtieth.
            model.loanCode = in.readString();
            model.loanEnddt = in.readString();
            model.loanAmt = in.readString();
            model.supervStatusName = in.readString();
            model.longitude = in.readString();
            model.latitude = in.readString();
            return model;
        }

        @Override
        public CJ_VehicleListModel[] newArray(int size) {
            return new CJ_VehicleListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vin);
        parcel.writeString(brandName);
        parcel.writeString(vehicleType);
        parcel.writeString(vehicleLevel);
        parcel.writeString(warehType);
        parcel.writeString(warehTypeName);
        parcel.writeString(ptlShopName);
        parcel.writeString(storageTime);
        parcel.writeString(checkTime);
        parcel.writeString(isVehiApprName);
        parcel.writeString(receiveTime);
        parcel.writeString(releasedTime);
        parcel.writeString(marketPrice);
        parcel.writeString(color);
        parcel.writeString(engineNo);
        parcel.writeString(name);
        parcel.writeString(keyNum);
        parcel.writeString(bwsKeyNum);
        parcel.writeString(returnTime);
        parcel.writeString(bwsTime);
        parcel.writeString(vehicleCondition);
        // The check-warehouse group is written here, between vehicleCondition and loanCode, and
        // createFromParcel reads it at the same point.
        parcel.writeString(checkWarehTypeName);
        parcel.writeString(checkWarehAddr);
        parcel.writeString(realWarehId);
        parcel.writeString(loanCode);
        parcel.writeString(loanEnddt);
        parcel.writeString(loanAmt);
        parcel.writeString(supervStatusName);
        parcel.writeString(longitude);
        parcel.writeString(latitude);
    }

}
