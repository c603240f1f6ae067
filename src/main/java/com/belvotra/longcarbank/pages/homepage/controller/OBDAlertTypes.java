/*
 * Builds a new map from OBD alert type codes, held as strings, to display labels on each call, so
 * callers may change their copy freely.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import java.util.HashMap;
import java.util.Map;

public class OBDAlertTypes {

    public static Map<String, String> getAlertTypeMap(){
        Map<String, String> map = new HashMap<>();
        map.put("4","拔出报警");
        map.put("7","串插");
        map.put("9","离线");
        map.put("10","低电压报警");
        map.put("11","拖吊报警");
        map.put("12","出围栏");
        return map;
    }

}
