/*
 * Carries homepage figures as strings and writes them into four agency banners and one warehouse
 * banner. A caller fills an instance through its setters, then passes it with an inflated banner
 * View to one of five static methods. Each method finds its TextViews by id, then writes the
 * matching getter values. Fields sharing a numeric suffix feed the same row in every banner, so
 * the 3013001 values land in the MainLib views of each one. Amount fields in banners two and three
 * are parsed and truncated to whole numbers, the rest are copied as text, and none of the methods
 * changes the model.
 */
package com.belvotra.longcarbank.pages.homepage.model;

import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.tools.GeneralUtils;

/**
 * 功能说明 首页 网点金额model
 */

public class CJ_AgencyAmountModel {

    //以下字段用于显示第1个banner(网点/仓库)里面的数据
    private String ptlNum;
    /**
     * Read by both checkAgencyBanner01Data and checkWarehouseBanner01Data, each writing it to its
     * own warehNumber view; ptlNum above is read only by the agency method.
     */
    private String warehNum;
    /**
     * P3013001 through P3013005 are shown as text without parsing in both first banners: suffix
     * 001 fills the MainLib view, 002 TwoLib, 003 TwoNet, 004 TemTwoNet and 005 TemTwoLib, in the
     * agency and warehouse layouts alike.
     */
    private String P3013001;
    private String P3013002;
    private String P3013003;
    private String P3013004;
    private String P3013005;
    //以下字段用于显示第2个banner里面的金额和台数
    private String recAmt;
    /**
     * recNum pairs with recAmt above, and depNum below pairs with depAmt. The amounts must be
     * numeric text because checkAgencyBanner02Data parses them, while these counts are inserted
     * unparsed between an opening parenthesis and a 台) suffix.
     */
    private String recNum;
    private String depAmt;
    private String depNum;
    /**
     * Each A field is parsed to an int in checkAgencyBanner02Data, and the N field with the same
     * suffix is shown as plain text beside it, with no parentheses, unlike recNum and depNum.
     */
    private String A3013001;
    private String N3013001;
    private String A3013002;
    private String N3013002;
    private String A3013003;
    private String N3013003;
    private String A3013004;
    private String N3013004;
    private String A3013005;
    private String N3013005;
    //该12个字段用于显示第3个banner里面的金额
    private String siyiA;
    /**
     * siyiA and sishouA (this line) are the banner three totals: siyiA fills the moveMoney view
     * and sishouA the sellMoney view wrapped in parentheses; both are parsed with new Double, so
     * they must hold numeric text.
     */
    private String sishouA;
    /**
     * The per-suffix siyiA and sishouA pairs are parsed and truncated like the totals but shown
     * without parentheses, in the MoveMoney and SellMoney views of the row named by the suffix.
     */
    private String siyiA3013001;
    private String sishouA3013001;
    private String siyiA3013002;
    private String sishouA3013002;
    private String siyiA3013003;
    private String sishouA3013003;
    private String siyiA3013004;
    private String sishouA3013004;
    private String siyiA3013005;
    private String sishouA3013005;
    //该12个字段用于显示第4个banner里面的台数
    private String siyiN;
    /**
     * Banner four counterparts of the siyiA and sishouA groups; these are never parsed, so any
     * non-empty text, numeric or not, is shown as it is, and only sishouN gets parentheses.
     */
    private String sishouN;
    private String siyiN3013001;
    private String sishouN3013001;
    private String siyiN3013002;
    private String sishouN3013002;
    private String siyiN3013003;
    private String sishouN3013003;
    private String siyiN3013004;
    private String sishouN3013004;
    private String siyiN3013005;
    private String sishouN3013005;

    /**
     * The accessors only store and return references, with no validation or trimming; whether a
     * value gets shown is decided later by the display methods, which test each getter result with
     * GeneralUtils.isNullOrZeroLenght before using it.
     */
    public String getPtlNum() {
        return ptlNum;
    }

    public void setPtlNum(String ptlNum) {
        this.ptlNum = ptlNum;
    }

    public String getWarehNum() {
        return warehNum;
    }

    public void setWarehNum(String warehNum) {
        this.warehNum = warehNum;
    }

    /**
     * Setters for the upper-case fields assign without this because the lower-case parameter does
     * not shadow the field; giving the parameter the field's exact name would turn the line into a
     * self-assignment of the parameter.
     */
    public String getP3013001() {
        return P3013001;
    }

    public void setP3013001(String p3013001) {
        P3013001 = p3013001;
    }

    public String getP3013002() {
        return P3013002;
    }

    public void setP3013002(String p3013002) {
        P3013002 = p3013002;
    }

    public String getP3013003() {
        return P3013003;
    }

    public void setP3013003(String p3013003) {
        P3013003 = p3013003;
    }

    public String getP3013004() {
        return P3013004;
    }

    public void setP3013004(String p3013004) {
        P3013004 = p3013004;
    }

    public String getP3013005() {
        return P3013005;
    }

    public void setP3013005(String p3013005) {
        P3013005 = p3013005;
    }

    public String getRecAmt() {
        return recAmt;
    }

    public void setRecAmt(String recAmt) {
        this.recAmt = recAmt;
    }

    public String getRecNum() {
        return recNum;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    public String getDepAmt() {
        return depAmt;
    }

    public void setDepAmt(String depAmt) {
        this.depAmt = depAmt;
    }

    public String getDepNum() {
        return depNum;
    }

    public void setDepNum(String depNum) {
        this.depNum = depNum;
    }

    public String getA3013001() {
        return A3013001;
    }

    public void setA3013001(String a3013001) {
        A3013001 = a3013001;
    }

    public String getN3013001() {
        return N3013001;
    }

    public void setN3013001(String n3013001) {
        N3013001 = n3013001;
    }

    public String getA3013002() {
        return A3013002;
    }

    public void setA3013002(String a3013002) {
        A3013002 = a3013002;
    }

    public String getN3013002() {
        return N3013002;
    }

    public void setN3013002(String n3013002) {
        N3013002 = n3013002;
    }

    public String getA3013003() {
        return A3013003;
    }

    public void setA3013003(String a3013003) {
        A3013003 = a3013003;
    }

    public String getN3013003() {
        return N3013003;
    }

    public void setN3013003(String n3013003) {
        N3013003 = n3013003;
    }

    public String getA3013004() {
        return A3013004;
    }

    public void setA3013004(String a3013004) {
        A3013004 = a3013004;
    }

    public String getN3013004() {
        return N3013004;
    }

    public void setN3013004(String n3013004) {
        N3013004 = n3013004;
    }

    public String getA3013005() {
        return A3013005;
    }

    public void setA3013005(String a3013005) {
        A3013005 = a3013005;
    }

    public String getN3013005() {
        return N3013005;
    }

    public void setN3013005(String n3013005) {
        N3013005 = n3013005;
    }

    public String getSiyiA() {
        return siyiA;
    }

    public void setSiyiA(String siyiA) {
        this.siyiA = siyiA;
    }

    public String getSishouA() {
        return sishouA;
    }

    public void setSishouA(String sishouA) {
        this.sishouA = sishouA;
    }

    public String getSiyiA3013001() {
        return siyiA3013001;
    }

    public void setSiyiA3013001(String siyiA3013001) {
        this.siyiA3013001 = siyiA3013001;
    }

    public String getSishouA3013001() {
        return sishouA3013001;
    }

    public void setSishouA3013001(String sishouA3013001) {
        this.sishouA3013001 = sishouA3013001;
    }

    public String getSiyiA3013002() {
        return siyiA3013002;
    }

    public void setSiyiA3013002(String siyiA3013002) {
        this.siyiA3013002 = siyiA3013002;
    }

    public String getSishouA3013002() {
        return sishouA3013002;
    }

    public void setSishouA3013002(String sishouA3013002) {
        this.sishouA3013002 = sishouA3013002;
    }

    public String getSiyiA3013003() {
        return siyiA3013003;
    }

    public void setSiyiA3013003(String siyiA3013003) {
        this.siyiA3013003 = siyiA3013003;
    }

    public String getSishouA3013003() {
        return sishouA3013003;
    }

    public void setSishouA3013003(String sishouA3013003) {
        this.sishouA3013003 = sishouA3013003;
    }

    public String getSiyiA3013004() {
        return siyiA3013004;
    }

    public void setSiyiA3013004(String siyiA3013004) {
        this.siyiA3013004 = siyiA3013004;
    }

    public String getSishouA3013004() {
        return sishouA3013004;
    }

    public void setSishouA3013004(String sishouA3013004) {
        this.sishouA3013004 = sishouA3013004;
    }

    public String getSiyiA3013005() {
        return siyiA3013005;
    }

    public void setSiyiA3013005(String siyiA3013005) {
        this.siyiA3013005 = siyiA3013005;
    }

    public String getSishouA3013005() {
        return sishouA3013005;
    }

    public void setSishouA3013005(String sishouA3013005) {
        this.sishouA3013005 = sishouA3013005;
    }

    public String getSiyiN() {
        return siyiN;
    }

    public void setSiyiN(String siyiN) {
        this.siyiN = siyiN;
    }

    public String getSishouN() {
        return sishouN;
    }

    public void setSishouN(String sishouN) {
        this.sishouN = sishouN;
    }

    public String getSiyiN3013001() {
        return siyiN3013001;
    }

    public void setSiyiN3013001(String siyiN3013001) {
        this.siyiN3013001 = siyiN3013001;
    }

    public String getSishouN3013001() {
        return sishouN3013001;
    }

    public void setSishouN3013001(String sishouN3013001) {
        this.sishouN3013001 = sishouN3013001;
    }

    public String getSiyiN3013002() {
        return siyiN3013002;
    }

    public void setSiyiN3013002(String siyiN3013002) {
        this.siyiN3013002 = siyiN3013002;
    }

    public String getSishouN3013002() {
        return sishouN3013002;
    }

    public void setSishouN3013002(String sishouN3013002) {
        this.sishouN3013002 = sishouN3013002;
    }

    public String getSiyiN3013003() {
        return siyiN3013003;
    }

    public void setSiyiN3013003(String siyiN3013003) {
        this.siyiN3013003 = siyiN3013003;
    }

    public String getSishouN3013003() {
        return sishouN3013003;
    }

    public void setSishouN3013003(String sishouN3013003) {
        this.sishouN3013003 = sishouN3013003;
    }

    public String getSiyiN3013004() {
        return siyiN3013004;
    }

    public void setSiyiN3013004(String siyiN3013004) {
        this.siyiN3013004 = siyiN3013004;
    }

    public String getSishouN3013004() {
        return sishouN3013004;
    }

    public void setSishouN3013004(String sishouN3013004) {
        this.sishouN3013004 = sishouN3013004;
    }

    public String getSiyiN3013005() {
        return siyiN3013005;
    }

    public void setSiyiN3013005(String siyiN3013005) {
        this.siyiN3013005 = siyiN3013005;
    }

    public String getSishouN3013005() {
        return sishouN3013005;
    }

    public void setSishouN3013005(String sishouN3013005) {
        this.sishouN3013005 = sishouN3013005;
    }

    /**
     * 处理banner数据
     */
    public static void checkAgencyBanner01Data(View view, CJ_AgencyAmountModel agencyAmountModel) {

        // The View passed in must contain the agencyBanner01 ids; findViewById searches it and its
        // descendants, and a missing id yields null, which fails at that view's setText only when
        // its value is present.
        TextView agencyNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner01_agencyNumber);
        TextView warehNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner01_warehNumber);
        TextView agencyMainLibNumText = (TextView) view.findViewById(R.id.textView_agencyBanner01_agencyMainLibNum);
        TextView agencyTwoLibNumText = (TextView) view.findViewById(R.id.textView_agencyBanner01_agencyTwoLibNum);
        TextView agencyTwoNetNumText = (TextView) view.findViewById(R.id.textView_agencyBanner01_agencyTwoNetNum);
        TextView agencyTemTwoNetNumText = (TextView) view.findViewById(R.id.textView_agencyBanner01_agencyTemTwoNetNum);
        TextView agencyTemTwoLibNumText = (TextView) view.findViewById(R.id.textView_agencyBanner01_agencyTemTwoLibNum);

        // Each view is written only when the check returns false; otherwise it keeps the text it
        // already had, such as a layout default or a value from an earlier call on the same view,
        // so an emptied field does not blank the screen.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getPtlNum())) {
            agencyNumberText.setText(agencyAmountModel.getPtlNum());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getWarehNum())) {
            warehNumberText.setText(agencyAmountModel.getWarehNum());
        }
        // These are the same P getters that checkWarehouseBanner01Data reads, so both banners show
        // identical figures for these five rows when given the same model.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013001())) {
            agencyMainLibNumText.setText(agencyAmountModel.getP3013001());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013002())) {
            agencyTwoLibNumText.setText(agencyAmountModel.getP3013002());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013003())) {
            agencyTwoNetNumText.setText(agencyAmountModel.getP3013003());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013004())) {
            agencyTemTwoNetNumText.setText(agencyAmountModel.getP3013004());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013005())) {
            agencyTemTwoLibNumText.setText(agencyAmountModel.getP3013005());
        }
    }

    /**
     * 处理仓库banner数据
     */
    public static void checkWarehouseBanner01Data(View view, CJ_AgencyAmountModel agencyAmountModel) {

        // Mirrors checkAgencyBanner01Data without ptlNum, using the warehouse01 ids; as there, a
        // missing id only fails when its value is present.
        TextView warehNumberText = (TextView) view.findViewById(R.id.textView_warehouse01_warehNumber);
        TextView mainLibNumText = (TextView) view.findViewById(R.id.textView_warehouse01_mainLibNum);
        TextView twoLibNumText = (TextView) view.findViewById(R.id.textView_warehouse01_twoLibNum);
        TextView twoNetNumText = (TextView) view.findViewById(R.id.textView_warehouse01_twoNetNum);
        TextView temTwoNetNumText = (TextView) view.findViewById(R.id.textView_warehouse01_temTwoNetNum);
        TextView temTwoLibNumText = (TextView) view.findViewById(R.id.textView_warehouse01_temTwoLibNum);

        // A skipped value leaves the previous text in place, so a refresh with a model lacking
        // warehNum keeps the number from the last refresh.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getWarehNum())) {
            warehNumberText.setText(agencyAmountModel.getWarehNum());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013001())) {
            mainLibNumText.setText(agencyAmountModel.getP3013001());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013002())) {
            twoLibNumText.setText(agencyAmountModel.getP3013002());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013003())) {
            twoNetNumText.setText(agencyAmountModel.getP3013003());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013004())) {
            temTwoNetNumText.setText(agencyAmountModel.getP3013004());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013005())) {
            temTwoLibNumText.setText(agencyAmountModel.getP3013005());
        }
    }

    /**
     * 处理banner数据，金额取整显示
     */
    public static void checkAgencyBanner02Data(View view, CJ_AgencyAmountModel agencyAmountModel) {

        // Fourteen views in seven money/count pairs: the two totals first, then one pair for each
        // suffix from 3013001 to 3013005.
        TextView inLibVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_inLibVehiMoney);
        TextView inLibVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_inLibVehiNumber);
        TextView onWayVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_onWayVehiMoney);
        TextView onWayVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_onWayVehiNumber);
        TextView agencyMainLibVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyMainLibVehiMoney);
        TextView agencyMainLibVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyMainLibVehiNumber);
        TextView agencyTwoLibVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTwoLibVehiMoney);
        TextView agencyTwoLibVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTwoLibVehiNumber);
        TextView agencyTwoNetVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTwoNetVehiMoney);
        TextView agencyTwoNetVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTwoNetVehiNumber);
        TextView agencyTemTwoNetVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTemTwoNetVehiMoney);
        TextView agencyTemTwoNetVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTemTwoNetVehiNumber);
        TextView agencyTemTwoLibVehiMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTemTwoLibVehiMoney);
        TextView agencyTemTwoLibVehiNumberText = (TextView) view.findViewById(R.id.textView_agencyBanner02_agencyTemTwoLibVehiNumber);

        // Amount views are written on every call: the local starts at 0, so a missing amount shows
        // "0" and replaces any earlier text, while a missing count leaves its view untouched.
        int inLibVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getRecAmt())) {
            // new Double parses the string as a decimal and intValue truncates toward zero, so
            // "12345.67" gives 12345 and "-0.9" gives 0; values beyond the int range clamp to
            // Integer.MAX_VALUE or MIN_VALUE, and text that is not a number throws
            // NumberFormatException, which nothing here catches.
            inLibVehiMoney = new Double(agencyAmountModel.getRecAmt()).intValue();
        }
        // Concatenating with the empty string prints the int in plain decimal with no grouping
        // separators, so 1234567 appears as "1234567".
        inLibVehiMoneyText.setText("" + inLibVehiMoney);
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getRecNum())) {
            // The total counts are wrapped, so recNum "8" shows as "(8台)"; the per-suffix counts
            // below are written bare.
            inLibVehiNumberText.setText("(".concat(agencyAmountModel.getRecNum()).concat("台)"));
        }

        // depAmt and depNum follow the same steps as the rec pair, filling the onWay views.
        int onWayVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getDepAmt())) {
            onWayVehiMoney = new Double(agencyAmountModel.getDepAmt()).intValue();
        }
        onWayVehiMoneyText.setText("" + onWayVehiMoney);
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getDepNum())) {
            onWayVehiNumberText.setText("(".concat(agencyAmountModel.getDepNum()).concat("台)"));
        }

        // From here each suffix repeats one pattern: the A field truncated into the Money view,
        // then the N field copied into the Number view only when present.
        int agencyMainLibVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getA3013001())) {
            agencyMainLibVehiMoney = new Double(agencyAmountModel.getA3013001()).intValue();
        }
        agencyMainLibVehiMoneyText.setText("" + agencyMainLibVehiMoney);
        // N values are not parsed, so "3.0" stays "3.0" rather than being truncated like the
        // amount beside it.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getN3013001())) {
            agencyMainLibVehiNumberText.setText(agencyAmountModel.getN3013001());
        }

        int agencyTwoLibVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getA3013002())) {
            agencyTwoLibVehiMoney = new Double(agencyAmountModel.getA3013002()).intValue();
        }
        agencyTwoLibVehiMoneyText.setText("" + agencyTwoLibVehiMoney);
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getN3013002())) {
            agencyTwoLibVehiNumberText.setText(agencyAmountModel.getN3013002());
        }

        int agencyTwoNetVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getA3013003())) {
            agencyTwoNetVehiMoney = new Double(agencyAmountModel.getA3013003()).intValue();
        }
        agencyTwoNetVehiMoneyText.setText("" + agencyTwoNetVehiMoney);
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getN3013003())) {
            agencyTwoNetVehiNumberText.setText(agencyAmountModel.getN3013003());
        }

        int agencyTemTwoNetVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getA3013004())) {
            agencyTemTwoNetVehiMoney = new Double(agencyAmountModel.getA3013004()).intValue();
        }
        agencyTemTwoNetVehiMoneyText.setText("" + agencyTemTwoNetVehiMoney);
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getN3013004())) {
            agencyTemTwoNetVehiNumberText.setText(agencyAmountModel.getN3013004());
        }

        int agencyTemTwoLibVehiMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getA3013005())) {
            agencyTemTwoLibVehiMoney = new Double(agencyAmountModel.getA3013005()).intValue();
        }
        agencyTemTwoLibVehiMoneyText.setText("" + agencyTemTwoLibVehiMoney);
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getN3013005())) {
            agencyTemTwoLibVehiNumberText.setText(agencyAmountModel.getN3013005());
        }
    }

    /**
     * 处理banner数据，金额取整显示
     */
    public static void checkAgencyBanner03Data(View view, CJ_AgencyAmountModel agencyAmountModel) {

        // Twelve views: the moveMoney and sellMoney totals, then a Move/Sell pair for each suffix;
        // each one is written on every call, since missing values become 0.
        TextView moveMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_moveMoney);
        TextView sellMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_sellMoney);
        TextView agencyMainLibMoveMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyMainLibMoveMoney);
        TextView agencyMainLibSellMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyMainLibSellMoney);
        TextView agencyTwoLibMoveMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTwoLibMoveMoney);
        TextView agencyTwoLibSellMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTwoLibSellMoney);
        TextView agencyTwoNetMoveMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTwoNetMoveMoney);
        TextView agencyTwoNetSellMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTwoNetSellMoney);
        TextView agencyTemTwoNetMoveMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTemTwoNetMoveMoney);
        TextView agencyTemTwoNetSellMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTemTwoNetSellMoney);
        TextView agencyTemTwoLibMoveMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTemTwoLibMoveMoney);
        TextView agencyTemTwoLibSellMoneyText = (TextView) view.findViewById(R.id.textView_agencyBanner03_agencyTemTwoLibSellMoney);

        // siyiA fills moveMoney; as in banner two, a missing or empty value becomes 0, and a
        // non-numeric one stops the method, leaving this view and every later one unchanged.
        int moveMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiA())) {
            moveMoney = new Double(agencyAmountModel.getSiyiA()).intValue();
        }
        moveMoneyText.setText("" + moveMoney);
        int sellMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouA())) {
            sellMoney = new Double(agencyAmountModel.getSishouA()).intValue();
        }
        // Only the sellMoney total is bracketed: sishouA "980.5" is truncated to 980 and shows as
        // "(980)"; the per-suffix sell amounts below are plain.
        sellMoneyText.setText("("
                .concat("" + sellMoney)
                .concat(")"));

        // Each suffix block parses its siyiA and sishouA fields on their own, so one bad value
        // stops the method midway, leaving the views before it updated and those after it
        // untouched.
        int agencyMainLibMoveMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiA3013001())) {
            agencyMainLibMoveMoney = new Double(agencyAmountModel.getSiyiA3013001()).intValue();
        }
        agencyMainLibMoveMoneyText.setText("" + agencyMainLibMoveMoney);
        int agencyMainLibSellMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouA3013001())) {
            agencyMainLibSellMoney = new Double(agencyAmountModel.getSishouA3013001()).intValue();
        }
        agencyMainLibSellMoneyText.setText("" + agencyMainLibSellMoney);

        int agencyTwoLibMoveMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiA3013002())) {
            agencyTwoLibMoveMoney = new Double(agencyAmountModel.getSiyiA3013002()).intValue();
        }
        agencyTwoLibMoveMoneyText.setText("" + agencyTwoLibMoveMoney);
        int agencyTwoLibSellMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouA3013002())) {
            agencyTwoLibSellMoney = new Double(agencyAmountModel.getSishouA3013002()).intValue();
        }
        agencyTwoLibSellMoneyText.setText("" + agencyTwoLibSellMoney);

        int agencyTwoNetMoveMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiA3013003())) {
            agencyTwoNetMoveMoney = new Double(agencyAmountModel.getSiyiA3013003()).intValue();
        }
        agencyTwoNetMoveMoneyText.setText("" + agencyTwoNetMoveMoney);
        int agencyTwoNetSellMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouA3013003())) {
            agencyTwoNetSellMoney = new Double(agencyAmountModel.getSishouA3013003()).intValue();
        }
        agencyTwoNetSellMoneyText.setText("" + agencyTwoNetSellMoney);

        int agencyTemTwoNetMoveMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiA3013004())) {
            agencyTemTwoNetMoveMoney = new Double(agencyAmountModel.getSiyiA3013004()).intValue();
        }
        agencyTemTwoNetMoveMoneyText.setText("" + agencyTemTwoNetMoveMoney);
        int agencyTemTwoNetSellMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouA3013004())) {
            agencyTemTwoNetSellMoney = new Double(agencyAmountModel.getSishouA3013004()).intValue();
        }
        agencyTemTwoNetSellMoneyText.setText("" + agencyTemTwoNetSellMoney);

        // Suffix 3013005 maps to the TemTwoLib views here as in every other display method, so
        // adding a suffix means adding fields, accessors and a block in all five methods.
        int agencyTemTwoLibMoveMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiA3013005())) {
            agencyTemTwoLibMoveMoney = new Double(agencyAmountModel.getSiyiA3013005()).intValue();
        }
        agencyTemTwoLibMoveMoneyText.setText("" + agencyTemTwoLibMoveMoney);
        int agencyTemTwoLibSellMoney = 0;
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouA3013005())) {
            agencyTemTwoLibSellMoney = new Double(agencyAmountModel.getSishouA3013005()).intValue();
        }
        agencyTemTwoLibSellMoneyText.setText("" + agencyTemTwoLibSellMoney);
    }

    /**
     * 处理banner数据
     */
    public static void checkAgencyBanner04Data(View view, CJ_AgencyAmountModel agencyAmountModel) {

        // Twelve views laid out like banner three, but these values are counts and none is parsed:
        // each non-empty string is copied as text, and an empty one leaves the view's earlier text
        // in place instead of showing 0.
        TextView moveVehicleText = (TextView) view.findViewById(R.id.textView_agencyBanner04_moveVehicle);
        TextView sellVehicleText = (TextView) view.findViewById(R.id.textView_agencyBanner04_sellVehicle);
        TextView agencyMainLibMoveVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyMainLibMoveVehi);
        TextView agencyMainLibSellVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyMainLibSellVehi);
        TextView agencyTwoLibMoveVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTwoLibMoveVehi);
        TextView agencyTwoLibSellVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTwoLibSellVehi);
        TextView agencyTwoNetMoveVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTwoNetMoveVehi);
        TextView agencyTwoNetSellVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTwoNetSellVehi);
        TextView agencyTemTwoNetMoveVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTemTwoNetMoveVehi);
        TextView agencyTemTwoNetSellVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTemTwoNetSellVehi);
        TextView agencyTemTwoLibMoveVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTemTwoLibMoveVehi);
        TextView agencyTemTwoLibSellVehiText = (TextView) view.findViewById(R.id.textView_agencyBanner04_agencyTemTwoLibSellVehi);

        // Because nothing is parsed, a value such as "12.0" or even non-numeric text shows
        // unchanged, and bad content does not throw here as it does in the amount banners.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiN())) {
            moveVehicleText.setText(agencyAmountModel.getSiyiN());
        }
        // Only the sishouN total is bracketed, so "5" becomes "(5)" with no 台 suffix, unlike
        // recNum and depNum in banner two.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouN())) {
            sellVehicleText.setText("(".concat(agencyAmountModel.getSishouN()).concat(")"));
        }

        // In the per-suffix pairs, siyiN fields go to the MoveVehi views and sishouN fields to the
        // SellVehi views, both without brackets.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiN3013001())) {
            agencyMainLibMoveVehiText.setText(agencyAmountModel.getSiyiN3013001());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouN3013001())) {
            agencyMainLibSellVehiText.setText(agencyAmountModel.getSishouN3013001());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiN3013002())) {
            agencyTwoLibMoveVehiText.setText(agencyAmountModel.getSiyiN3013002());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouN3013002())) {
            agencyTwoLibSellVehiText.setText(agencyAmountModel.getSishouN3013002());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiN3013003())) {
            agencyTwoNetMoveVehiText.setText(agencyAmountModel.getSiyiN3013003());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouN3013003())) {
            agencyTwoNetSellVehiText.setText(agencyAmountModel.getSishouN3013003());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiN3013004())) {
            agencyTemTwoNetMoveVehiText.setText(agencyAmountModel.getSiyiN3013004());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouN3013004())) {
            agencyTemTwoNetSellVehiText.setText(agencyAmountModel.getSishouN3013004());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSiyiN3013005())) {
            agencyTemTwoLibMoveVehiText.setText(agencyAmountModel.getSiyiN3013005());
        }
        // As the last write, this view is updated only if no earlier lookup or setText in the
        // method threw; a failure earlier on stops every write after it.
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getSishouN3013005())) {
            agencyTemTwoLibSellVehiText.setText(agencyAmountModel.getSishouN3013005());
        }
    }

}
