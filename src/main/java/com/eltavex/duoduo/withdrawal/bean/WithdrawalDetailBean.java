package com.eltavex.duoduo.withdrawal.bean;

/**
 * One withdrawal: status "2" is approved; type "2" went to WeChat rather than Alipay.
 */
public class WithdrawalDetailBean {
    public String amount;
    public String account;
    public String name;
    public String date;
    public String req_time;
    public String up_time;
    public String status;
    public String type;

    public String getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getReq_time() {
        return req_time;
    }

    public String getUp_time() {
        return up_time;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
