/*
 * Holds one dealer chosen from the supervised-dealer list and returns it to the calling screen
 * through a Parcel. Fastjson builds instances with the no-argument constructor and setters. The
 * Parcel constructor and writeToParcel must read and write the same nine fields in the same order.
 */
package com.belvotra.longcarbank.pages.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新建盘库任务时选择的监管经销商（checkLib/ptlShopList.action 的 rows），以 Parcelable 回传。
 */
public class PtlShopModel implements Parcelable {
    /**
     * Read back by the caller after the round trip as the chosen dealer's key, so it must survive
     * unparcelling unchanged.
     */
    private String id;//经销商ID
    private String name;//经销商名称
    private String brandName;//品牌
    private String provName;//省
    private String cityName;//市
    /**
     * The three bank fields run from head office down to sub-branch and are kept as separate
     * display strings; nothing here joins or checks them.
     */
    private String bankNameZong;//总行
    private String bankNameFen;//分行
    private String bankNameZhi;//支行
    private String addr;//地址

    /**
     * fastjson 通过无参构造方法建对象，再经 setter 填值。
     */
    public PtlShopModel() {
    }

    /**
     * 读取顺序与 writeToParcel 的写入顺序一一对应。
     */
    protected PtlShopModel(Parcel in) {
        // Each readString takes the next value in the Parcel, so a field added to one side only
        // shifts every later field by one.
        this.id = in.readString();
        this.name = in.readString();
        this.brandName = in.readString();
        this.provName = in.readString();
        this.cityName = in.readString();
        this.bankNameZong = in.readString();
        this.bankNameFen = in.readString();
        this.bankNameZhi = in.readString();
        this.addr = in.readString();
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Must stay public, static, final and named CREATOR, since Android looks it up by reflection
     * when it unparcels an extra.
     */
    public static final Creator<PtlShopModel> CREATOR = new Creator<PtlShopModel>() {
        @Override
        public PtlShopModel createFromParcel(Parcel in) {
            return new PtlShopModel(in);
        }

        @Override
        public PtlShopModel[] newArray(int size) {
            // Returns an array of nulls of the given size, for the framework to fill.
            return new PtlShopModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序即 Parcel 布局，增删字段时须与 Parcel 构造方法同步修改。
        dest.writeString(this.id);
        // Null strings are written as null and read back as null, so missing server fields stay
        // null on the other side.
        dest.writeString(this.name);
        dest.writeString(this.brandName);
        dest.writeString(this.provName);
        dest.writeString(this.cityName);
        dest.writeString(this.bankNameZong);
        dest.writeString(this.bankNameFen);
        dest.writeString(this.bankNameZhi);
        dest.writeString(this.addr);
    }
}
