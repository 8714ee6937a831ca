/*
 * A task-list row model. The constructor copies every field of a MineViewData.TasksBean one by one
 * and adds item_type. getItemType then maps item_type to the view type an adapter of MultiItem
 * entries uses to pick a layout. The row's other fields are read by DailyTaskItemLayout when it
 * binds the row.
 */
package com.eltavex.duoduo.mine.bean;

import com.app.core.base.adapter.entity.MultiItem;

/**
 * 任务列表item模型
 */
public class MineViewListData implements MultiItem {
    
    public String id;
    public String title;
    public String sub_title;
    public String money;
    public String btn_msg;
    public String image;
    public String link;
    public String type;
    public String is_countdown;
    public String data_type;
    public String is_bind;
    public String mentor_userid;
    public String need_sign;
    /**
     * The row kind as text. It is set by the constructor or by setItem_type and is read only by
     * getItemType.
     */
    public String item_type;
    
    /**
     * The bean must be non-null, or the first getter call throws NullPointerException. After the
     * copy, reassigning a field on either object does not affect the other.
     */
    public MineViewListData(String item_type, MineViewData.TasksBean bean) {
        this.item_type = item_type;
        this.id = bean.getId();
        this.title = bean.getTitle();
        this.sub_title = bean.getSub_title();
        this.money = bean.getMoney();
        this.btn_msg = bean.getBtn_msg();
        this.image = bean.getImage();
        this.link = bean.getLink();
        this.type = bean.getType();
        this.is_countdown = bean.getIs_countdown();
        this.data_type = bean.getData_type();
        this.is_bind = bean.getIs_bind();
        this.mentor_userid = bean.getMentor_userid();
        this.need_sign = bean.getNeed_sign();
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getSub_title() {
        return sub_title;
    }
    
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
    
    public String getMoney() {
        return money;
    }
    
    public void setMoney(String money) {
        this.money = money;
    }
    
    public String getBtn_msg() {
        return btn_msg;
    }
    
    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }
    
    public String getImage() {
        return image;
    }
    
    public void setImage(String image) {
        this.image = image;
    }
    
    public String getLink() {
        return link;
    }
    
    public void setLink(String link) {
        this.link = link;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getIs_countdown() {
        return is_countdown;
    }
    
    public void setIs_countdown(String is_countdown) {
        this.is_countdown = is_countdown;
    }
    
    public String getData_type() {
        return data_type;
    }
    
    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
    
    public String getIs_bind() {
        return is_bind;
    }
    
    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }
    
    public String getMentor_userid() {
        return mentor_userid;
    }
    
    public void setMentor_userid(String mentor_userid) {
        this.mentor_userid = mentor_userid;
    }
    
    public String getNeed_sign() {
        return need_sign;
    }
    
    public void setNeed_sign(String need_sign) {
        this.need_sign = need_sign;
    }
    
    /**
     * Maps "1", "2" and "3" to the same integers. Any other value, including null, gives 0. For
     * example, "2" returns 2 and "4" returns 0.
     */
    @Override
    public int getItemType() {
        if ("1".equals(item_type)) {
            return 1;
        }
        
        if ("2".equals(item_type)) {
            return 2;
        }
        
        if ("3".equals(item_type)) {
            return 3;
        }
        
        return 0;
    }
    
    /**
     * Leaves every field null, so getItemType returns 0 until setItem_type is called.
     */
    public MineViewListData() {
    }
    
    public String getItem_type() {
        return item_type;
    }
    
    /**
     * Changing this after the row is in a list changes the view type the adapter sees for it.
     */
    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }
}
