/*
 * Holds one dealer row as received from the server and carries it between screens through a
 * Parcel. Fastjson fills a new instance through the no-argument constructor and setters. The
 * Parcel constructor and writeToParcel are the two halves of one round trip and must stay in step
 * field for field. Every field, including counts and coordinates, is a String, so the class does
 * no parsing or checks of its own.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经销商列表（bankCust.action 的 cust 数组）中的一行，以 Parcelable 传给经销商详情页。
 * map 是 JSON 文本，形如 {"contact":{"3019004":"姓名!电话"},"wareh":{"id":"仓库名"}}，
 * 由详情页自行解析；服务端下发的对象由 FastJsonHelper 转成文本后再填入。
 */
public class CJ_AgencyListModel implements Parcelable {
    private String id;//经销商ID
    private String name;//经销商名称
    private String addr;//地址
    private String brandName;//品牌
    /**
     * Kept as text as received; a caller that needs a number must parse it and handle null or
     * non-numeric values.
     */
    private String receVehiNum;//在库车辆数
    private String depVehiNum;//在途车辆数
    /**
     * Longitude and latitude are strings, so map code must parse both and decide what to do when
     * either is missing before it places a marker.
     */
    private String longitude;//经度
    private String latitude;//纬度
    private String map;//联系人及仓库（JSON文本）

    /**
     * fastjson 通过无参构造方法建对象，再经 setter 填值。
     */
    public CJ_AgencyListModel() {
    }

    /**
     * 读取顺序与 writeToParcel 的写入顺序一一对应。
     */
    protected CJ_AgencyListModel(Parcel in) {
        // Parcel.readString returns values strictly in sequence, so a read out of step with the
        // writes puts values into the wrong fields without an error.
        this.id = in.readString();
        this.name = in.readString();
        this.addr = in.readString();
        this.brandName = in.readString();
        this.receVehiNum = in.readString();
        this.depVehiNum = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.map = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getReceVehiNum() {
        return receVehiNum;
    }

    public void setReceVehiNum(String receVehiNum) {
        this.receVehiNum = receVehiNum;
    }

    public String getDepVehiNum() {
        return depVehiNum;
    }

    public void setDepVehiNum(String depVehiNum) {
        this.depVehiNum = depVehiNum;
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

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    /**
     * Android finds this by reflection, so it must stay public, static, final and named CREATOR,
     * or unparcelling fails at run time.
     */
    public static final Creator<CJ_AgencyListModel> CREATOR = new Creator<CJ_AgencyListModel>() {
        @Override
        public CJ_AgencyListModel createFromParcel(Parcel in) {
            return new CJ_AgencyListModel(in);
        }

        @Override
        public CJ_AgencyListModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it when it
            // unparcels a typed array.
            return new CJ_AgencyListModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序即 Parcel 布局，增删字段时须与 Parcel 构造方法同步修改。
        dest.writeString(this.id);
        // writeString accepts null and readString then gives null back, so fields the server left
        // out stay null after the round trip.
        dest.writeString(this.name);
        dest.writeString(this.addr);
        dest.writeString(this.brandName);
        dest.writeString(this.receVehiNum);
        dest.writeString(this.depVehiNum);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.map);
    }
}
