/*
 * Holds one dealer row from the OBD alarm list, filled by fastjson through its setters; it does no
 * parsing or checks of its own.
 */
package com.belvotra.longcarbank.pages.homepage.model;

/**
 * OBD 报警经销商（obd/getDeviceHisPtlPage.action 的 rows）中的一行。id 作为 ptlShopId 传给报警列表。
 */
public class DealerModel {
    /**
     * Passed on unchanged as the dealer filter, so it must be the server's own ID text.
     */
    private String id;//经销商ID
    private String name;//经销商名称
    private String addr;//地址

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
}
