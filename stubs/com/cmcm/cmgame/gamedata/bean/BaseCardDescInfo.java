package com.cmcm.cmgame.gamedata.bean;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * base of the card data DataManager parses for a card (a cube's "data").
 */
public class BaseCardDescInfo {
}
