/*
 * Carries one entry made of a business code, its name and a count as three strings that can be
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel move the
 * fields in the same fixed order.
 */
package com.belvotra.longcarbank.pages.waittask.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CJ_WaitTaskModel implements Parcelable {
    private String busiNo;//业务类型
    private String busiName;//业务名称
    /**
     * The count is text, so callers must parse it before doing arithmetic and must cope with null.
     */
    private String procCnt;//待办或处理的数量

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getBusiName() {
        return busiName;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public String getProcCnt() {
        return procCnt;
    }

    public void setProcCnt(String procCnt) {
        this.procCnt = procCnt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busiNo);
        dest.writeString(this.busiName);
        dest.writeString(this.procCnt);
    }

    public static final Creator<CJ_WaitTaskModel> CREATOR = new Creator<CJ_WaitTaskModel>() {
        @Override
        public CJ_WaitTaskModel createFromParcel(Parcel in) {
            // Reads back busiNo, busiName and procCnt in write order; swapping any two reads here
            // would exchange their values.
            CJ_WaitTaskModel data = new CJ_WaitTaskModel();
            data.busiNo = in.readString();
            data.busiName = in.readString();
            data.procCnt = in.readString();
            return data;
        }

        @Override
        public CJ_WaitTaskModel[] newArray(int size) {
            return new CJ_WaitTaskModel[size];
        }

    };
}
