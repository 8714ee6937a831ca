/*
 * Fetches card data from the getCardPageUrl address and feeds it to a GameCardView, showing the
 * loading view first. Only one request runs at a time: the inherited loading flag is set before
 * the call and cleared in each of onNext, onCompleted and onError. On code 1, the daily count from
 * getToday_num is shown whenever data exists. The list is shown only if it has at least one entry;
 * an empty or missing list is reported through showCardsError with -2.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.GameCardData;

import app.mvp.contract.GameCardList;
import app.mvp.contract.GameCardView;
import net.ellazo.ApiPaths;
import app.mvp.NetworkPresenter;
import app.client.core.http.HttpClient;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GameCardPresenter extends NetworkPresenter<GameCardView>
        implements GameCardList<GameCardView> {
    /**
     * 加载游戏卡片
     */
    public void loadGameCards() {
        if(isLoading()){
            return;
        }
        loading = true;
        if(null!=view)view.showLoadingView();
        Map<String,String> params = buildParams(ApiPaths.getInstance().getCardPageUrl());
        Type type = new TypeToken<ResultInfo<GameCardData>>(){}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getCardPageUrl(), type, params, getSessionInfo(),
                        sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<GameCardData>>() {
                    public void onNext(ResultInfo<GameCardData> resultInfo) {
                        loading = false;
                        if (null != view) {
                            if (null != resultInfo) {
                                // The count and the list are checked separately. A reply with
                                // today_num but an empty list still updates the count and then
                                // reports error -2, so the view can receive both showCardsNum and
                                // showCardsError for one reply.
                                if (1 == resultInfo.getCode()) {
                                    if (null != resultInfo.getData()) {
                                        view.showCardsNum(
                                                resultInfo.getData().getToday_num());
                                    }
                                    if (null != resultInfo.getData()
                                            && null != resultInfo.getData().getList()
                                            && resultInfo.getData().getList().size() > 0){
                                        view.showCards(
                                                resultInfo.getData().getList());
                                    }else {
                                        view.showCardsError(-2, resultInfo.getMsg());
                                    }
                                } else {
                                    // Codes other than 1 pass the server's code through unchanged,
                                    // which lets the view tell them apart from the local -2 and -1
                                    // values.
                                    view.showCardsError(resultInfo.getCode(), resultInfo.getMsg());
                                }
                            } else {
                                view.showCardsError(-1, resultInfo.getMsg());
                            }
                        }

                    }

                    public void onCompleted() {
                        loading = false;
                        if (view != null) view.complete();
                    }

                    public void onError(Throwable throwable) {
                        loading = false;
                        // Transport failures reuse -2 together with the throwable's message, so
                        // the view gets the same code here as for an empty list.
                        if(null!=view)view.showCardsError(-2, throwable.getMessage());
                    }
                })
        );
    }
}
