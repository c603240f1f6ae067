/*
 * Holds the logged-in user's profile and copies it into shared preferences, so later screens can
 * read it without the login response. The static save method is called once after a successful
 * login; the instance fields are filled by fastjson through the setters.
 */
package com.belvotra.longcarbank.pages.mine.model;

import android.content.Context;
import com.prisatro.basefoundation.tools.SPUtils;

/**
 * 登录返回的用户信息（doLogin 的 data.user）。id 同时用作友盟别名。
 */
public class PersonModel {
    /**
     * Saved under the key userId and not id, so readers must use that key.
     */
    private String id;//用户ID
    private String empNo;//登录账号
    private String empName;//姓名
    private String bankName;//所属银行
    private String userTel;//手机号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    /**
     * 登录成功后保存用户信息，供其他页面从 SPUtils 读取：
     * userId（=id）、empNo（登录账号）、empName、bankName、userTel。空值存为 ""。
     */
    public static void saveUserLoginInformationAction(Context context, PersonModel personModel) {
        // With a null context or model the method returns without writing, so any values saved
        // earlier are left in place.
        if (context == null || personModel == null) {
            return;
        }
        // Values pass through nonNull so that every key is written as a string; a field the server
        // left out overwrites the older value with "" instead of being skipped.
        SPUtils.putValue(context, "userId", nonNull(personModel.getId()));
        SPUtils.putValue(context, "empNo", nonNull(personModel.getEmpNo()));
        SPUtils.putValue(context, "empName", nonNull(personModel.getEmpName()));
        SPUtils.putValue(context, "bankName", nonNull(personModel.getBankName()));
        SPUtils.putValue(context, "userTel", nonNull(personModel.getUserTel()));
    }

    /**
     * Maps null to "" and returns any other value unchanged, including an empty string.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
