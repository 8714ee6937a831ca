// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CardPageContext, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.card;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the page (tab) the cards of a game list belong to.
 */
public class CardPageContext {
    private final String pageId;
    private final String tabId;

    public CardPageContext(String pageId, String tabId) {
        this.pageId = pageId;
        this.tabId = tabId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getTabId() {
        return tabId;
    }
}
