/*
 * Describes one service entry through five strings: type, id, nickname, description and image.
 * Each is a public field with a matching getter and setter that store and return the value
 * unchanged. It implements Serializable with no serialVersionUID declared, so the JVM derives one
 * from the class shape, and changing the fields can stop earlier serialized instances from being
 * read back.
 */
package com.eltavex.duoduo.bean;

import java.io.Serializable;

public class ServerBean implements Serializable {

    public String service_type;
    public String service_id;
    public String service_nickname;
    public String service_desc;
    public String service_img;

    public String getService_desc() {
        return service_desc;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_img() {
        return service_img;
    }

    public String getService_nickname() {
        return service_nickname;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_desc(String service_desc) {
        this.service_desc = service_desc;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }

    public void setService_nickname(String service_nickname) {
        this.service_nickname = service_nickname;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
