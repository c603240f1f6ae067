/*
 * Mirrors the server's reply envelope. data is typed as Object because it can be a JSON object, an
 * array or a string, so callers must check its type before converting it.
 */
package com.belvotra.longcarbank.utility.network;

/**
 * 接口统一返回：{"status":200,"msg":"...","data":...}，status 为 200 表示成功
 */
public class BaseResp {

    private int status;     // 状态码
    private String msg;     // 提示信息
    private Object data;    // 数据（JSON 对象/数组，或字符串）

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
