/*
 * Ties a RecyclerView row to a presenter. The subclass supplies the presenter once, at
 * construction. Each bind hands the presenter the layout data and the page context, and recycle
 * releases it. openUri lets a row open a deep link using its own view's context.
 */
package d.e.a.gameholder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.link.DeepLinkHelper;
import sdk.game.core.card.CardPageContext;
import app.game.sdk.base.presenter.BasePresenter;

public abstract class BaseCubeHolder<T extends BasePresenter> extends RecyclerView.ViewHolder {

    public T presenter;

    public BaseCubeHolder(@NonNull View itemView) {
        super(itemView);
        // createPresenter runs inside this constructor, before subclass field initializers, so
        // implementations must not read subclass fields.
        presenter = createPresenter();
    }

    public void bind(CubeLayoutInfo layoutInfo, CardPageContext tab, int index) {
        onBindExtra(layoutInfo, tab, index);
        presenter.setTab(tab);
        presenter.bind(layoutInfo, index);
    }

    public T getPresenter() {
        return presenter;
    }

    public void onBindExtra(CubeLayoutInfo layoutInfo, CardPageContext tab, int index) {

    }

    public void recycle() {
        presenter.release();
    }

    public abstract T createPresenter();

    public void openUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }
        DeepLinkHelper.open(context, uri);
    }
}
