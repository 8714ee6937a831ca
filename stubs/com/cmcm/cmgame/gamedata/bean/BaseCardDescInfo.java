// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// BaseCardDescInfo, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.gamedata.bean;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * base of the card data DataManager parses for a card (a cube's "data").
 */
public class BaseCardDescInfo {
}
