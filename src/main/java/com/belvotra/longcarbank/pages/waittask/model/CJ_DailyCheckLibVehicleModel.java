/*
 * Holds one vehicle record of a stock-check task as 52 string fields and moves it between Android
 * components as a Parcelable. Callers fill or read the fields through plain getters and setters.
 * writeToParcel writes every field in declaration order, and CREATOR.createFromParcel builds a
 * fresh instance with the no-argument constructor and reads the fields back in that same order. No
 * field is validated, converted or defaulted, so numbers, flags, coordinates and times all travel
 * as text, and a null field comes back as null.
 */
package com.belvotra.longcarbank.pages.waittask.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_DailyCheckLibVehicleModel implements Parcelable {

    /**
     * Yes/no style values such as this one, isSubmit, isScan, fenceScope and spotCheck are kept as
     * strings. Their encoding is whatever the data source supplies, and every check against them
     * has to be a string comparison that also copes with null.
     */
    private String isChecked;//是否已盘
    private String isSubmit;//是否已提交
    /**
     * id, vehicleId, taskId, countsId and warehId are separate keys copied through unchanged. None
     * is derived from another here, so changing one never updates the rest.
     */
    private String id;//数据表的id
    private String vehicleId;//车辆ID
    private String taskId;//任务表ID
    private String countsId;//盘库ID
    private String warehId;//仓库ID
    private String warehType;//仓库类型
    private String warehTypeName;//仓库类型名
    private String warehAddress;//仓库地址
    private String shopId;//门店ID
    /**
     * The radius and the two fence bounds are numbers in meaning but stored as text. A caller
     * comparing a distance against them must parse first and handle null or non-numeric values
     * itself, because this class never does.
     */
    private String radius;//仓库半径
    private String fenceRangeMin;//围栏最小值
    private String fenceRangeMax;//围栏最大值
    private String deviceType;//设备类型
    /**
     * Warehouse coordinates (warehlng, warehlat) and the located coordinates (longitude, latitude)
     * sit in separate fields, so both positions survive a parcel round trip and can still be
     * compared after it.
     */
    private String warehlng;//仓库经度
    private String warehlat;//仓库纬度
    private String longitude;   //定位 经度
    private String latitude; //定位 纬度
    private String fenceScope;  //是否在围栏之内
    private String isScan;//是否扫描仓库rfid(车辆)
    private String scanTime;//扫描时间
    private String vin;//车架号
    private String rfidCode;//射频识别码
    /**
     * newRfid is held apart from rfidCode, so both the old and the new code survive a parcel round
     * trip. Nothing here copies one into the other.
     */
    private String newRfid;//新的射频识别码
    private String brandId;//品牌ID
    private String brandName;//品牌名
    /**
     * The codes 1 to 4 are the same strings defined in CheckTypeConstants, whose getCheckTypeName
     * turns them into display names and returns an empty string for anything else, including null.
     */
    private String checkType;// 盘库方式 1实地盘库2照片盘库3OBD盘库4视频盘库
    /**
     * localCheckStatus and checkStatus are independent strings, and setting one never changes the
     * other.
     */
    private String localCheckStatus;// APP本地填充的盘库结果
    private String checkStatus;//APP本地盘库的状态
    /**
     * checkTime and scanTime stay as text in whatever format the source gives; no parsing or
     * time-zone handling happens here.
     */
    private String checkTime;//盘库时间
    private String pledgeStatus;//是否质押
    private String pledgeStatusName;//质押状态名
    private String status;//车辆状态
    private String statusName;//车辆状态名
    private String color;//仓库车辆颜色
    /**
     * result, secondLevel and thirdLevel are stored side by side with no link enforced between
     * them, so a caller may set a lower level without its parent.
     */
    private String result;//仓库车辆外观检查结果
    private String secondLevel;//仓库车辆外观检查二级分类
    private String thirdLevel;//仓库车辆外观检查三级分类
    private String vehicleCondition;//车况
    /**
     * These five fields get no special handling and are parcelled exactly like the others, in
     * their declared positions.
     */
    private String remark;
    private String fileKey;
    private String filePath;
    private String certiStatus;//合格证状态
    private String isDeleted;
    private String isNewRecord;
    /**
     * The key counts are strings as well, so summing or comparing them needs parsing, and the
     * caller has to handle empty or null values.
     */
    private String keyAndCertiFlag;//合格证与钥匙是否一致
    private String keyDefNum;//缺损钥匙数
    private String keyFakeNum;//假钥匙数
    private String keyNum;//钥匙数
    private String spotCheck;//是否抽查
    private String validate;//数据是否合法
    /**
     * Every accessor below stores or returns the reference as is, with no checks. A setter may
     * store null, which is then written and read back as null.
     */
    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCountsId() {
        return countsId;
    }

    public void setCountsId(String countsId) {
        this.countsId = countsId;
    }

    public String getWarehId() {
        return warehId;
    }

    public void setWarehId(String warehId) {
        this.warehId = warehId;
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

    public String getWarehAddress() {
        return warehAddress;
    }

    public void setWarehAddress(String warehAddress) {
        this.warehAddress = warehAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getWarehlng() {
        return warehlng;
    }

    public void setWarehlng(String warehlng) {
        this.warehlng = warehlng;
    }

    public String getWarehlat() {
        return warehlat;
    }

    public void setWarehlat(String warehlat) {
        this.warehlat = warehlat;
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

    public String getFenceScope() {
        return fenceScope;
    }

    public void setFenceScope(String fenceScope) {
        this.fenceScope = fenceScope;
    }

    public String getIsScan() {
        return isScan;
    }

    public void setIsScan(String isScan) {
        this.isScan = isScan;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRfidCode() {
        return rfidCode;
    }

    public void setRfidCode(String rfidCode) {
        this.rfidCode = rfidCode;
    }

    public String getNewRfid() {
        return newRfid;
    }

    public void setNewRfid(String newRfid) {
        this.newRfid = newRfid;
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

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getLocalCheckStatus() {
        return localCheckStatus;
    }

    public void setLocalCheckStatus(String localCheckStatus) {
        this.localCheckStatus = localCheckStatus;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(String pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public String getPledgeStatusName() {
        return pledgeStatusName;
    }

    public void setPledgeStatusName(String pledgeStatusName) {
        this.pledgeStatusName = pledgeStatusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getThirdLevel() {
        return thirdLevel;
    }

    public void setThirdLevel(String thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public String getVehicleCondition() {
        return vehicleCondition;
    }

    public void setVehicleCondition(String vehicleCondition) {
        this.vehicleCondition = vehicleCondition;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCertiStatus() {
        return certiStatus;
    }

    public void setCertiStatus(String certiStatus) {
        this.certiStatus = certiStatus;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getKeyAndCertiFlag() {
        return keyAndCertiFlag;
    }

    public void setKeyAndCertiFlag(String keyAndCertiFlag) {
        this.keyAndCertiFlag = keyAndCertiFlag;
    }

    public String getKeyDefNum() {
        return keyDefNum;
    }

    public void setKeyDefNum(String keyDefNum) {
        this.keyDefNum = keyDefNum;
    }

    public String getKeyFakeNum() {
        return keyFakeNum;
    }

    public void setKeyFakeNum(String keyFakeNum) {
        this.keyFakeNum = keyFakeNum;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getSpotCheck() {
        return spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every field is a plain string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 52 fields one after another with no tags and no count, so the parcel holds only
     * strings ordered by position, and flags is ignored. The reader in CREATOR relies only on that
     * position, so any field added, removed or moved here must change at the same place in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, dropping the write of isSubmit would make the reader put the id value into
        // isSubmit and the vehicleId value into id, and every later field would shift by one slot.
        dest.writeString(this.isChecked);
        dest.writeString(this.isSubmit);
        dest.writeString(this.id);
        dest.writeString(this.vehicleId);
        dest.writeString(this.taskId);
        dest.writeString(this.countsId);
        dest.writeString(this.warehId);
        dest.writeString(this.warehType);
        dest.writeString(this.warehTypeName);
        dest.writeString(this.warehAddress);
        dest.writeString(this.shopId);
        dest.writeString(this.radius);
        dest.writeString(this.fenceRangeMin);
        dest.writeString(this.fenceRangeMax);
        dest.writeString(this.deviceType);
        dest.writeString(this.warehlng);
        dest.writeString(this.warehlat);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.fenceScope);
        dest.writeString(this.isScan);
        dest.writeString(this.scanTime);
        dest.writeString(this.vin);
        dest.writeString(this.rfidCode);
        dest.writeString(this.newRfid);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.checkType);
        dest.writeString(this.localCheckStatus);
        dest.writeString(this.checkStatus);
        dest.writeString(this.checkTime);
        dest.writeString(this.pledgeStatus);
        dest.writeString(this.pledgeStatusName);
        dest.writeString(this.status);
        dest.writeString(this.statusName);
        dest.writeString(this.color);
        dest.writeString(this.result);
        dest.writeString(this.secondLevel);
        dest.writeString(this.thirdLevel);
        dest.writeString(this.vehicleCondition);
        dest.writeString(this.remark);
        dest.writeString(this.fileKey);
        dest.writeString(this.filePath);
        dest.writeString(this.certiStatus);
        dest.writeString(this.isDeleted);
        dest.writeString(this.isNewRecord);
        dest.writeString(this.keyAndCertiFlag);
        dest.writeString(this.keyDefNum);
        dest.writeString(this.keyFakeNum);
        dest.writeString(this.keyNum);
        dest.writeString(this.spotCheck);
        // validate is the last write and matches the last read in createFromParcel. A new field
        // appended after it must also be read after data.validate.
        dest.writeString(this.validate);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel, so it must
     * stay public, static and final under exactly this name.
     */
    public static final Creator<CJ_DailyCheckLibVehicleModel> CREATOR = new Creator<CJ_DailyCheckLibVehicleModel>() {
        @Override
        public CJ_DailyCheckLibVehicleModel createFromParcel(Parcel in) {
            // The implicit no-argument constructor leaves every field null. Each field is then
            // assigned directly, without going through the setters.
            CJ_DailyCheckLibVehicleModel data = new CJ_DailyCheckLibVehicleModel();
            // Reads run in exactly the order of writeToParcel, starting with isChecked, and a
            // field written as null is read back as null.
            data.isChecked = in.readString();
            data.isSubmit = in.readString();
            data.id = in.readString();
            data.vehicleId = in.readString();
            data.taskId = in.readString();
            data.countsId = in.readString();
            data.warehId = in.readString();
            data.warehType = in.readString();
            data.warehTypeName = in.readString();
            data.warehAddress = in.readString();
            data.shopId = in.readString();
            data.radius = in.readString();
            data.fenceRangeMin = in.readString();
            data.fenceRangeMax = in.readString();
            data.deviceType = in.readString();
            data.warehlng = in.readString();
            data.warehlat = in.readString();
            data.longitude = in.readString();
            data.latitude = in.readString();
            data.fenceScope = in.readString();
            data.isScan = in.readString();
            data.scanTime = in.readString();
            data.vin = in.readString();
            data.rfidCode = in.readString();
            data.newRfid = in.readString();
            data.brandId = in.readString();
            data.brandName = in.readString();
            data.checkType = in.readString();
            data.localCheckStatus = in.readString();
            data.checkStatus = in.readString();
            data.checkTime = in.readString();
            data.pledgeStatus = in.readString();
            data.pledgeStatusName = in.readString();
            data.status = in.readString();
            data.statusName = in.readString();
            data.color = in.readString();
            data.result = in.readString();
            data.secondLevel = in.readString();
            data.thirdLevel = in.readString();
            data.vehicleCondition = in.readString();
            data.remark = in.readString();
            data.fileKey = in.readString();
            data.filePath = in.readString();
            data.certiStatus = in.readString();
            data.isDeleted = in.readString();
            data.isNewRecord = in.readString();
            data.keyAndCertiFlag = in.readString();
            data.keyDefNum = in.readString();
            data.keyFakeNum = in.readString();
            data.keyNum = in.readString();
            data.spotCheck = in.readString();
            // validate is read last, mirroring its final position in writeToParcel.
            data.validate = in.readString();

            return data;
        }

        // Allocates an array of the requested size with every slot null, which Parcel uses when
        // reading arrays of this model.
        @Override
        public CJ_DailyCheckLibVehicleModel[] newArray(int size) {
            return new CJ_DailyCheckLibVehicleModel[size];
        }

    };
}
