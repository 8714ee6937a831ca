/*
 * Fetches the discover list and sends click reports for discover ads. List loading uses the
 * inherited loading flag as a guard, so only one list request runs at a time. Results arrive on
 * the main thread and go to the DiscoverView, or to a toast as well when the request fails.
 */
package app.discover.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.discover.bean.DiscoverListBean;

import app.discover.contract.DiscoverPresenter;
import app.discover.contract.DiscoverView;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.util.Logger;
import app.util.ToastUtil;
import net.ellazo.ApiPaths;

import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class DiscoverPresenterImpl extends NetworkPresenter<DiscoverView> implements DiscoverPresenter<DiscoverView> {

	public void loadDiscoverList(String code, final String up, String money) {
		Logger.log("mumu", "getDiscoverData code : " + code + " up : " + up);
		// 防止重复加载
		if (loading) {
			return;
		}
		// The flag is set before the request and cleared in both the result and the error handler,
		// so later calls are skipped until this one ends.
		loading = true;
		Map<String, String> params = buildParams(ApiPaths.getInstance().getDiscoveryIndexUrl());
		// A null code is turned into an empty string, and the empty check below then leaves it out
		// of the parameters.
		if (code == null) {
			code = "";
		}

		if (!TextUtils.isEmpty(money)) {
			params.put("money", money);
		}

		// Empty optional values are left out of the request, but up is still passed back to
		// showLists even when it was empty and not sent.
		if (!TextUtils.isEmpty(up)) {
			params.put("up", up);
		}
		if (!TextUtils.isEmpty(code)) {
			params.put("code", code);
		}

		addSubscription(HttpClient
				.with(context)
				.request(ApiPaths.getInstance().getDiscoveryIndexUrl(), new TypeToken<ResultInfo<DiscoverListBean>>() {
				}.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<DiscoverListBean>>() {
					@Override
					public void call(ResultInfo<DiscoverListBean> discoverListResultInfo) {
						loading = false;
						if (null == view) {
							return;
						}
						if (discoverListResultInfo != null) {
							if (discoverListResultInfo.getCode() == 1) {
								// A success code with no data counts as an empty list, not as an
								// error.
								if (discoverListResultInfo.getData() != null) {
									view.showLists(discoverListResultInfo.getData(), up);
								} else {
									view.showListsEmpty();
								}
							} else {
								ToastUtil.show(discoverListResultInfo.getMsg());
								view.showListsError(discoverListResultInfo.getCode(), discoverListResultInfo.getMsg());
							}
						} else {
							view.showListsError(-1, "网络请求失败，请稍后再试~");
							ToastUtil.show("网络请求失败，请稍后再试~");
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						loading = false;
						if (null != view) {
							view.showListsError(-1, "网络请求失败，请稍后再试~");
							ToastUtil.show("网络请求失败，请稍后再试~");
						}
					}
				}));
	}

	/**
	 * 发现广告数据汇报
	 */
	public void reportAd(String source, String adid) {
		// The report is fire-and-forget: both the response and any error are ignored, and no
		// loading guard applies.
		Map<String, String> params = buildParams(ApiPaths.getInstance().getReportAdH5ClickUrl());
		params.put("source", source);
		params.put("adid", adid);

		addSubscription(HttpClient
				.with(context)
				.request(ApiPaths.getInstance().getReportAdH5ClickUrl(), new TypeToken<ResultInfo<JSONObject>>() {
				}.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<JSONObject>>() {
					@Override
					public void call(ResultInfo<JSONObject> jsonObjectResultInfo) {// 不需要处理数据
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				}));
	}
}
