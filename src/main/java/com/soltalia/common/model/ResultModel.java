/*
 * Holds a server reply's code, message and payload; isSuccess is true only for code 200.
 */
package com.soltalia.common.model;

/**
 * 接口返回结果: {"code":…, "msg":…, "data":…}
 */
public class ResultModel<T> {
    public static final int SUCCESS_CODE = 200;
    /**
     * A shared reply with code -1, which isSuccess treats as failure, whose message reports a
     * network error.
     */
    public static final ResultModel EXCEPTION_RESULT = new ResultModel(-1, "网络异常，请稍后重试", null);

    private int code;
    private String msg;
    private T data;

    public ResultModel() {
    }

    public ResultModel(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static class EmptyObject {
    }
}
