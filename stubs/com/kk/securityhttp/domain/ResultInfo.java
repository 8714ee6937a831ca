// Small working replacement for the maker's HTTP library's reply envelope (its library is not
// served): the backend answers every call with {"code":..,"msg":..,"data":..}; Gson fills this
// class from that JSON, with data parsed into the type argument.
package com.kk.securityhttp.domain;

public class ResultInfo<T> {
    public int code;
    public String msg;
    public T data;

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

    @Override
    public String toString() {
        return "ResultInfo{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
