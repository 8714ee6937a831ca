/*
 * Requests reward, weekly and card data for one screen and hands each result to the attached
 * CplView. Each method builds a parameter map from its endpoint, adds the user and device
 * identifiers from UserSession, and registers the request through addSubscription. Results are
 * delivered on the Android main thread, so every view call runs on the UI thread. A response
 * counts as success only when its code is 1; any other code or a null response becomes a showError
 * call. The view may be detached while a request is in flight, which is why each callback checks
 * it for null first.
 */
package app.cpl.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.cpl.bean.CplCard;
import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;
import com.eltavex.duoduo.cpl.bean.CplWeekInfo;

import app.cpa.contract.CplView;
import app.cpa.contract.CpaFlowView;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import user.session.UserSession;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CplPresenter extends NetworkPresenter<CplView> implements CpaFlowView<CplView> {

	/**
	 * Passes position straight through to showReceiveInfo so the view can update the row that was
	 * tapped; the method itself never checks the value.
	 */
	public void receiveReward(final String cplId, final String taskId, final int position) {
		if (null != view) {
			view.showLoadingView();
		}
		Map<String, String> params = buildParams(ApiPaths.getInstance().getCompleteCplUrl());
		params.put("cpl_id", cplId);
		// The app_id is a fixed value that is sent with every reward request, whatever the cplId.
		params.put("app_id", "1000000004");
		params.put("task_id", taskId);
		params.put("userid", UserSession.getInstance().getUserId());
		params.put("device_id", UserSession.getInstance().getDeviceId());

		addSubscription(HttpClient
				.with(context)
				.request(ApiPaths.getInstance().getCompleteCplUrl(), new TypeToken<ResultInfo<CplReceiveInfo>>() {
				}.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<CplReceiveInfo>>() {

					// RxJava calls onCompleted only after a stream that did not fail, so
					// complete() is not called after the error message below.
					@Override
					public void onCompleted() {
						if (null != view) {
							view.complete();
						}
					}

					@Override
					public void onError(Throwable throwable) {
						if (null != view) {
							view.showError(-1, "请求失败,请检查网络连接状态");
						}
					}

					@Override
					public void onNext(ResultInfo<CplReceiveInfo> resultInfo) {
						if (null == view) {
							return;
						}
						if (null != resultInfo) {
							// The reward data is forwarded only for code 1; for any other code the
							// server's own code and message reach the view unchanged, for example
							// code 0 with its message text.
							if (1 == resultInfo.getCode()) {
								if (view != null)
									view.showReceiveInfo(resultInfo.getData(), position);

							} else {
								if (view != null)
									view.showError(resultInfo.getCode(), resultInfo.getMsg());
							}
						} else {
							if (view != null)
								view.showError(-1, "请求失败,请检查网络连接状态");
						}
					}
				}));
	}


	/**
	 * Follows the same loading, success and error flow as receiveReward, but on success it calls
	 * showWeekInfo.
	 */
	public void loadWeekInfo(String cplId) {
		if (null != view) {
			view.showLoadingView();
		}
		Map<String, String> params = buildParams(ApiPaths.getInstance().getWeekUrl());
		params.put("cpl_id", cplId);
		params.put("app_id", "1000000004");
		params.put("userid", UserSession.getInstance().getUserId());
		params.put("device_id", UserSession.getInstance().getDeviceId());
		addSubscription(HttpClient
				.with(context)
				.request(ApiPaths.getInstance().getWeekUrl(), new TypeToken<ResultInfo<CplWeekInfo>>() {
				}.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<CplWeekInfo>>() {

					@Override
					public void onCompleted() {
						// The shared loading flag is cleared in each of the three callbacks, so it
						// is reset whichever way the request ends.
						loading = false;
						if (null != view) {
							view.complete();
						}
					}

					@Override
					public void onError(Throwable throwable) {
						loading = false;
						if (null != view) {
							view.showError(-1, "请求失败,请检查网络连接状态");
						}
					}

					@Override
					public void onNext(ResultInfo<CplWeekInfo> resultInfo) {
						loading = false;
						if (null == view) {
							return;
						}
						if (null != resultInfo) {
							if (1 == resultInfo.getCode()) {
								if (view != null)
									view.showWeekInfo(resultInfo.getData());

							} else {
								if (view != null)
									view.showError(resultInfo.getCode(), resultInfo.getMsg());
							}
						} else {
							if (view != null)
								view.showError(-1, "请求失败,请检查网络连接状态");
						}
					}
				}));
	}


	/**
	 * Runs without a loading indicator, and network errors are dropped without telling the view.
	 */
	public void loadCard() {
		Map<String, String> params = buildParams(ApiPaths.getInstance().getCardUrl());
		params.put("userid", UserSession.getInstance().getUserId());

		addSubscription(HttpClient.with(context).request(ApiPaths.getInstance().getCardUrl(),
				new TypeToken<ResultInfo<CplCard>>() {
				}.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ResultInfo<CplCard>>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
					}

					@Override
					public void onNext(ResultInfo<CplCard> resultInfo) {
						if (null == view || null == resultInfo) {
							return;
						}
						// A balance reaches showMessage only when the code is 1, the data is
						// present and the money string is neither null nor empty; every other case
						// is ignored.
						if (1 == resultInfo.getCode() && null != resultInfo.getData()) {
							String balance = resultInfo.getData().getMoney();
							if (!TextUtils.isEmpty(balance)) {
								view.showMessage(balance);
							}
						}
					}
				}));
	}

}
