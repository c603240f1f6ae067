/*
 * Describes one tile in a grid: an Android drawable ID, a caption, and an integer tag that click
 * handling switches on to tell tiles apart.
 */
package com.belvotra.longcarbank.pages.main.model;

/**
 * 数据中心宫格的一项：图标资源、标题和区分点击的标签（101..106）。本地构造，不经 JSON 或 Parcel。
 */
public class CJ_MainModel {
    /**
     * An Android resource ID such as R.drawable.x; zero means no icon was set.
     */
    private int iconId;//图标资源ID
    private String iconName;//标题
    /**
     * Defaults to 0 when never set, which matches none of the tile tags, so a tile built without
     * setMainTag triggers no action.
     */
    private int mainTag;//标签

    public CJ_MainModel() {
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getMainTag() {
        return mainTag;
    }

    public void setMainTag(int mainTag) {
        this.mainTag = mainTag;
    }
}
