/*
 * Maps the four check-method codes to display labels. The codes are strings, so they compare
 * directly with string fields such as checkType in the vehicle model.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 盘库方式（1-实地盘库，2-照片盘库，3-OBD盘库，4-视频盘库）
 */
public class CheckTypeConstants {
    public static final String CHECK_TYPE_ON_SITE = "1";
    public static final String CHECK_TYPE_PHOTO = "2";
    public static final String CHECK_TYPE_OBD = "3";
    public static final String CHECK_TYPE_VIDEO = "4";

    public static String getCheckTypeName(String type) {
        if (CHECK_TYPE_ON_SITE.equals(type)) {
            return "实地盘库";
        }
        if (CHECK_TYPE_PHOTO.equals(type)) {
            return "照片盘库";
        }
        if (CHECK_TYPE_OBD.equals(type)) {
            return "OBD盘库";
        }
        if (CHECK_TYPE_VIDEO.equals(type)) {
            return "视频盘库";
        }
        // Unknown codes and null both end here, because equals on a constant never throws.
        return "";
    }
}
