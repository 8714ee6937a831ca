/*
 * Contract for a card view that shows a title, a right-side text or image link, and a game list;
 * both holders here implement it.
 */
package app.card.classify;

import android.net.Uri;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.game.sdk.cube.VideoCardView;

import java.util.List;

public interface ClassifyCardView extends VideoCardView {

    void setTitle(String title);

    void setRightImage(String url, Uri uri);

    void setRightText(String text, Uri uri);

    boolean isVisibleEnough();

    void setGames(List<GameInfo> games);

    void hideTitleContainer();
}
