/*
 * Holds one warehouse chosen for a new stocktaking task and returns it to the calling screen
 * through a Parcel. Fastjson builds it through the no-argument constructor and setters, and the
 * Parcel constructor reads the three strings in the order writeToParcel writes them.
 */
package com.belvotra.longcarbank.pages.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新建盘库任务时选择的仓库（checkLib/getWarehs.action），以 Parcelable 回传。
 */
public class WarehModel implements Parcelable {
    /**
     * The key the caller keeps after selection; the address and type text are for display.
     */
    private String id;//仓库ID
    private String addr;//仓库地址
    private String typeName;//仓库类型

    /**
     * fastjson 通过无参构造方法建对象，再经 setter 填值。
     */
    public WarehModel() {
    }

    /**
     * 读取顺序与 writeToParcel 的写入顺序一一对应。
     */
    protected WarehModel(Parcel in) {
        // Order must match writeToParcel exactly: id, then addr, then typeName.
        this.id = in.readString();
        this.addr = in.readString();
        this.typeName = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Android looks this up by reflection, so it must stay public static final and named CREATOR.
     */
    public static final Creator<WarehModel> CREATOR = new Creator<WarehModel>() {
        @Override
        public WarehModel createFromParcel(Parcel in) {
            return new WarehModel(in);
        }

        @Override
        public WarehModel[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new WarehModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, hence zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序即 Parcel 布局，增删字段时须与 Parcel 构造方法同步修改。
        dest.writeString(this.id);
        // writeString accepts null, so an absent address comes back as null.
        dest.writeString(this.addr);
        dest.writeString(this.typeName);
    }
}
