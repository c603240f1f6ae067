/*
 * Wraps a single OBDModelPage under deviceHisPage, a package-private field reachable through its
 * getter and setter.
 */
package com.belvotra.longcarbank.pages.homepage.model;

public class OBDModelJson {

    OBDModelPage deviceHisPage;

    public OBDModelPage getDeviceHisPage() {
        return deviceHisPage;
    }

    public void setDeviceHisPage(OBDModelPage deviceHisPage) {
        this.deviceHisPage = deviceHisPage;
    }
}
