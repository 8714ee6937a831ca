// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ClassifyPresenter, written from the app's calls to it (see README, stand-ins).
package app.card.classify;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.game.sdk.base.presenter.BasePresenter;
import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * fills a game card from its cube: the title, the right text or image (opening the cube's
 * target), and the card's games from the game list. Without any header part the title row is
 * hidden.
 */
public class ClassifyPresenter extends BasePresenter<ClassifyCardView> {

    public ClassifyPresenter(ClassifyCardView view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo card, int index) {
        ClassifyCardView view = getView();
        Uri target = TextUtils.isEmpty(card.getTarget()) ? null : Uri.parse(card.getTarget());
        boolean header = false;
        if (!TextUtils.isEmpty(card.getTitle())) {
            view.setTitle(card.getTitle());
            header = true;
        }
        if (!TextUtils.isEmpty(card.getRightImg())) {
            view.setRightImage(card.getRightImg(), target);
            header = true;
        } else if (!TextUtils.isEmpty(card.getRightText())) {
            view.setRightText(card.getRightText(), target);
            header = true;
        }
        if (!header) {
            view.hideTitleContainer();
        }
        view.setGames(GameRepository.getGameInfos(card.getGameIds()));
    }
}
