/*
 * Groups an activity's reward lists: recharge and normal tiers as CplTaskRewardItem, and billboard
 * leaderboards as CplRewardTopInfo. Each list is null until set. No toString is defined, so an
 * instance prints in Object's default form.
 */
package com.eltavex.duoduo.cpl.bean;

import java.util.List;

public class TagData {
    public List<CplTaskRewardItem> recharge ;
    public List<CplTaskRewardItem> normal;
    public List<CplRewardTopInfo> billboard;

    public List<CplRewardTopInfo> getBillboard() {
        return billboard;
    }

    public List<CplTaskRewardItem> getNormal() {
        return normal;
    }

    public List<CplTaskRewardItem> getRecharge() {
        return recharge;
    }

    public void setBillboard(List<CplRewardTopInfo> billboard) {
        this.billboard = billboard;
    }

    public void setNormal(List<CplTaskRewardItem> normal) {
        this.normal = normal;
    }

    public void setRecharge(List<CplTaskRewardItem> recharge) {
        this.recharge = recharge;
    }
}
