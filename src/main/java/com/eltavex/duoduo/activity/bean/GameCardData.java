package com.eltavex.duoduo.activity.bean;

import java.util.List;

/**
 * The card page: today's card count and the cards.
 */
public class GameCardData {
    public String today_num;
    public List<GameCardInfo> list;

    public String getToday_num() {
        return today_num;
    }

    public List<GameCardInfo> getList() {
        return list;
    }

}
