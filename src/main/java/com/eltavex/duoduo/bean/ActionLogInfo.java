/*
 * Holds one action log record: six device and app descriptor strings, two int codes for network
 * type and action type, and a payload of any type T in data. Every field is public and also has a
 * getter and setter that store and return it unchanged, with no checks, so both routes reach the
 * same value.
 */
package com.eltavex.duoduo.bean;

/**
 * 动作日志数据结构
 */

public class ActionLogInfo<T> {
    /**
     * imeil 设置imieil
     */
    public String imeil;
    /**
     * version_code 应用版本号
     */
    public String version_code;
    /**
     * brand 手机品牌
     */
    public String brand;
    /**
     * model 手机机型
     */
    public String model;
    /**
     * site_id 应用编号
     */
    public String site_id;
    /**
     * soft_id 渠道编号
     */
    public String soft_id;

    /**
     * 网络类型
     */
    public int networkType;
    /**
     * 插入的日志类型
     */
    public int actionType;

    /**
     * 数据
     */
    public T data;

    /**
     * Builds one line of text in which the string fields are wrapped in single quotes and the two
     * ints and data are not. A null field prints as null, e.g. networkType=1, actionType=2,
     * data=null, and data appears through its own toString.
     */
    @Override
    public String toString() {
        return "ActionLogInfo{" +
                "imeil='" + imeil + '\'' +
                ", version_code='" + version_code + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", site_id='" + site_id + '\'' +
                ", soft_id='" + soft_id + '\'' +
                ", networkType=" + networkType +
                ", actionType=" + actionType +
                ", data=" + data +
                '}';
    }

    public String getImeil() {
        return imeil;
    }

    public void setImeil(String imeil) {
        this.imeil = imeil;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Returns the same object that was set, not a copy, so changes made through it show up in this
     * record.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
