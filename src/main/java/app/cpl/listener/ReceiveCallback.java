/*
 * Reports a reward claim's failure message, or its success code, message and receive info.
 */
package app.cpl.listener;

import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;

public interface ReceiveCallback {

    //领取奖励失败
    void onReceiveError(String msg);

    //领取奖励成功
    void onReceive(int resultCode, String resultMsg, CplReceiveInfo receivePlu);

}
