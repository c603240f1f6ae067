/*
 * Holds one ArrayList of OBDWarnModel rows; the accessors hand over the list reference itself,
 * without copying it.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import java.util.ArrayList;

public class OBDModelPage {

    ArrayList<OBDWarnModel> rows;

    public ArrayList<OBDWarnModel> getRows() {
        return rows;
    }

    public void setRows(ArrayList<OBDWarnModel> rows) {
        this.rows = rows;
    }
}
