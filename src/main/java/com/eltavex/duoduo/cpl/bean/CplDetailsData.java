/*
 * Holds the details of one activity: its id, app name and package, download path, participation
 * and claim flags, time windows and remaining count, plus two nested parts. The list of CplTagItem
 * carries the task labels. The TagData carries the reward lists, whose billboard entries lead down
 * through CplRewardTopInfo and CplTopDetail to per-user CplTopInfo rows and the viewer's
 * CplTopLevel. Every scalar is a String, so numeric or time values must be parsed by whoever reads
 * them, and flags are compared as text such as "0" or "1".
 */
package com.eltavex.duoduo.cpl.bean;

import java.util.List;

public class CplDetailsData {

    public String cpl_id;          //活动ID
    public String icon;           //活动图标
    public String title;          //APP名称
    public String sub_title;      //APP详情
    /**
     * Kept as text like the other amounts, so parse it before doing any arithmetic.
     */
    public String money;             //奖励余额
    /**
     * Starts at "0" (not installed), so an object whose status was never set reads as not
     * installed rather than null.
     */
    public String package_status="0";  //安装状态（0：未安装，1：已安装）
    public String package_name;    //APP包名
    public String down_path;       //APP对应下载地址
    public String is_state;        // 用户参与状态（0正常，1：参与）
    /**
     * Defaults to "0" (claimable) for the same reason; nothing here limits it to the two listed
     * states.
     */
    public String is_receive="0";       // 是否领取（0：可领取，1：不可领取）
    /**
     * Progress is stored as a String, so ordering comparisons need parsing first.
     */
    public String step;           //当前活动进度
    /**
     * Start and end of the whole activity; the day_ pair below bounds each day's participation
     * window.
     */
    public String begin_time;     //活动开始时间
    public String end_time;       //活动结束时间
    public String day_begin_time; //当日参与活动开始时间
    public String day_end_time;   //当日参与活动结束时间
    public String rest;           //剩余数
    public String tips;           //活动描述
    /**
     * Defaults to "1", so the continue option shows unless "0" is set; per its note it is read
     * together with is_state.
     */
    public String is_able_continue = "1";//配合is_state属性是否显示继续做任务（1 ：显示   0：不显示）
    public String state_des;    // 领取之后根据设计转态赋值自己看哦 在展示的地方根据id显示不同的活动详情
    /**
     * Has no default, so it stays null until assigned.
     */
    public List<CplTagItem> tag;     //任务信息标签
    /**
     * Has no default either; when present it groups the recharge, normal and billboard reward
     * lists.
     */
    public TagData tag_list;   //活动奖励详情数据



    public String getBegin_time() {
        return begin_time;
    }

    public String getCpl_id() {
        return cpl_id;
    }

    public String getDay_begin_time() {
        return day_begin_time;
    }

    public String getDay_end_time() {
        return day_end_time;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_able_continue() {
        return is_able_continue;
    }

    public String getIs_receive() {
        return is_receive;
    }

    public String getIs_state() {
        return is_state;
    }

    public String getMoney() {
        return money;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_status() {
        return package_status;
    }

    public String getRest() {
        return rest;
    }

    public String getState_des() {
        return state_des;
    }

    public String getStep() {
        return step;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<CplTagItem> getTag() {
        return tag;
    }

    public TagData getTag_list() {
        return tag_list;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCpl_id(String cpl_id) {
        this.cpl_id = cpl_id;
    }

    public void setDay_begin_time(String day_begin_time) {
        this.day_begin_time = day_begin_time;
    }

    public void setDay_end_time(String day_end_time) {
        this.day_end_time = day_end_time;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_able_continue(String is_able_continue) {
        this.is_able_continue = is_able_continue;
    }

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }

    public void setIs_state(String is_state) {
        this.is_state = is_state;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_status(String package_status) {
        this.package_status = package_status;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setState_des(String state_des) {
        this.state_des = state_des;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTag(List<CplTagItem> tag) {
        this.tag = tag;
    }

    public void setTag_list(TagData tag_list) {
        this.tag_list = tag_list;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // List fields print through each element's own toString, so tag shows every CplTagItem's
        // mark and title. tag_list prints in Object's default class-and-hash form because TagData
        // defines no toString.
        return "CplDetailsData{" +
                "cpl_id='" + cpl_id + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", money='" + money + '\'' +
                ", package_status='" + package_status + '\'' +
                ", package_name='" + package_name + '\'' +
                ", down_path='" + down_path + '\'' +
                ", is_state='" + is_state + '\'' +
                ", is_receive='" + is_receive + '\'' +
                ", step='" + step + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", day_begin_time='" + day_begin_time + '\'' +
                ", day_end_time='" + day_end_time + '\'' +
                ", rest='" + rest + '\'' +
                ", tips='" + tips + '\'' +
                ", is_able_continue='" + is_able_continue + '\'' +
                ", state_des='" + state_des + '\'' +
                ", tag=" + tag +
                ", tag_list=" + tag_list +
                '}';
    }
}
