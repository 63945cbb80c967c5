package com.android.local.data;

/**
 * A result as the data files hold it: a code, a message and the data.
 */
public class ResultInfo<T> {
    /**
     * The public fields and the bean accessors read and write the same values.
     */
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
