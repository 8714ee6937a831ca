/*
 * Runs the launch screen: it shows a splash ad and gathers device permissions and login state in
 * parallel, then opens MainActivity once all are done. Three flags gate the handoff: adFinished is
 * set by ad callbacks, timeouts, or when no ad source is set; loginReady is set by the presenter's
 * navToHome or navToLogin; permissionDone is set by the permission flow. Every path ends in
 * navigateToMainIfReady, which does nothing until all three flags are true. The presenter is
 * created and started only after the OAID lookup succeeds, so login state depends on that
 * callback.
 */
package com.eltavex.duoduo.start.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.bean.AppConfigInfo;
import com.eltavex.duoduo.index.ui.MainActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

import app.analytics.sdk.client.api.AnalyticsTracker;
import app.config.AppConfig;
import app.ad.callback.InteractionAdCallback;
import app.ad.callback.SplashAdListener;
import app.ad.manager.AdConfigManager;
import app.ad.manager.AdManager;
import app.ad.manager.GdtAdManager;
import app.core.base.device.DeviceIdProvider;
import app.core.base.device.OaidHelper;
import app.report.AdEventReporter;
import app.net.ApiHosts;
import app.permission.PermissionChecker;
import app.config.manager.ConfigManager;
import app.core.base.start.report.PrivacyReporter;
import app.core.base.start.report.StartReporter;
import app.core.base.start.splash.SplashPresenter;
import app.core.base.start.splash.SplashView;
import user.session.UserSession;
import user.view.ResultCallback;
import app.core.base.util.AgentManager;
import app.core.base.util.AppConfigManager;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity implements SplashView {
	private static final String TAG = "SplashActivity";

	public SplashPresenter presenter;
	public RelativeLayout adContainer;
	public TextView skipView;

	/**
	 * Set when the activity leaves the screen, for example after an ad click opens another page,
	 * so that onResume can stop waiting for the ad.
	 */
	public boolean wasStopped = false;

	//广告是否完成
	public boolean adFinished = false;	
	//登录是否准备好
	public boolean loginReady = false;
	//广告是否加载失败
	public boolean adFailed;

	/**
	 * Ad network code read in loadSplashAd: "1" selects AdManager, "3" selects GdtAdManager, and
	 * any other value means no splash ad; onDestroy uses it to release the matching SDK.
	 */
	public String adSource;
	public boolean permissionDone = false;

	@Override
	@SuppressWarnings("ConstantConditions")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent mainIntent = getIntent();
		//检查当前activity是否是从系统启动的桌面icon，如果是，什么都不做，直接关闭即可
		if (!isTaskRoot() && mainIntent != null
				&& mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
			String action = mainIntent.getAction();
			if (action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		// Hides the navigation bar and lays content out full screen so the ad can cover the whole
		// display.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.systemUiVisibility =
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().setAttributes(lp);
		}

		setContentView(R.layout.activity_splash);
		// Hosts and config are set up before the permission and ad flows, which may read them.
		ApiHosts.getInstance().init();
		reportStartup();
		ConfigManager.getInstance().load();
		requestPhonePermission();
		adContainer = (RelativeLayout) findViewById(R.id.ads_Ly);
		skipView = (TextView) findViewById(R.id.skip_view);

		loadSplashAd();
	}

	/**
	 * 广告超时
	 */
	public Handler timeoutHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1 && !adFailed) {
				Logger.log(TAG,"Bytedance 广告已超时，跳到主页面");
				adFinished = true;
				navigateToMainIfReady();
			}
		}
	};

	public final void reportStartup() {
		// A stored value of 0 means activation was never confirmed; 100 is stored only when the
		// server call succeeds, so a failed call is retried on the next launch.
		if (SettingsStore.getInstance().getInt("sp_first_start", 0) == 0) {
			UserSession.getInstance().logAction(10009, null, "activation"
					, new ResultCallback() {
						@Override
						public void onSuccess(Object o) {
							SettingsStore.getInstance().putInt("sp_first_start", 100);
						}

						@Override
						public void onError(int i, String s) {

						}
					});
		}
		int preVerCode = SettingsStore.getInstance().getInt("pre_ver_code", 0);
		// Example: a stored 5 and a current version code of 6 reports an upgrade start; a stored 0
		// with app_config equal to "start" is treated as an upgrade from a build that did not
		// record the version.
		if (preVerCode > 0 && preVerCode < DensityUtils.getVersionCode()) {
			// 升级启动
			StartReporter.report("4");
		} else if (preVerCode == 0 && "start".equals(SettingsStore.getInstance().getString("app_config", null))) {
			// 没有记录版本号但app_config仍保留时，算升级
			StartReporter.report("4");
		}
		// Written after the comparison, so the next launch compares against this version.
		SettingsStore.getInstance().putInt("pre_ver_code", DensityUtils.getVersionCode());
	}

	public final void requestPhonePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean hasPermission = PermissionChecker.with(this)
					.isGranted(Manifest.permission.READ_PHONE_STATE);
			if (hasPermission) {
				fetchDeviceId();
				requestAppPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
						, Manifest.permission.ACCESS_COARSE_LOCATION);
			} else {
				// Request code 42 is not checked in onRequestPermissionsResult; that method tells
				// this request apart because it carries exactly one permission, READ_PHONE_STATE.
				requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}
						, 42);
			}
		} else {
			// Below API 23 permissions are granted at install, so the permission gate opens at
			// once.
			permissionDone = true;
			fetchDeviceId();
		}
	}

	public final void fetchDeviceId() {
		OaidHelper helper = new OaidHelper();
		helper.requestOaid(getApplicationContext(), new OaidHelper.OaidCallback() {
			@Override
			public void onSuccess(@NonNull String oaid) {
				Logger.log(TAG, "onDeviceId-->oaid:" + oaid);
				// The OAID callback may arrive off the main thread; the presenter, which calls
				// back into this view, is started on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!TextUtils.isEmpty(oaid)) {
							UserSession.getInstance().setOaid(oaid);
						}
						AnalyticsTracker.setDeviceId(DeviceIdProvider.getId());
						// Reuses an existing presenter if fetchDeviceId runs more than once, for
						// example after both the check and the permission result.
						if (null == presenter) {
							presenter = new SplashPresenter();
						}
						presenter.attachView(SplashActivity.this);
						presenter.start();
						initAppLog();

					}
				});
			}

			@Override
			public void onFailure() {

			}
		});
	}

	@Override
	public void finish() {
		//设置切换动画
		super.finish();
		overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Once the user returns from an ad click or another app, the ad wait is dropped and only
		// login and permissions still gate navigation.
		if (wasStopped) {
			// 页面曾离开过（如点击了广告），返回后不再等待广告
			timeoutHandler.removeCallbacksAndMessages(null);
			adFinished = true;
			navigateToMainIfReady();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		wasStopped = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
		}
		// The handler is cleared and set to null so that no delayed message fires into a destroyed
		// activity; showGdtSplashAd recreates it if needed.
		if (timeoutHandler != null) {
			timeoutHandler.removeCallbacksAndMessages(null);
			timeoutHandler = null;
		}
		if ("1".equals(adSource)) {
			AdManager.getInstance().releaseSplashAd();
		} else if ("3".equals(adSource)) {
			GdtAdManager.getInstance().clearSplashCallback();
		}

		getWindow().setBackgroundDrawable(null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode
			, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try {
			// Only the READ_PHONE_STATE request has a single entry; the later request always
			// passes two permissions and falls into the else branch.
			if (permissions.length == 1 && Manifest.permission
					.READ_PHONE_STATE.equals(permissions[0])) {
				requestAppPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
						, Manifest.permission.ACCESS_COARSE_LOCATION);
				fetchDeviceId();
				/*-----打点收集敏感权限信息-----*/
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PrivacyReporter.report();
				}
			} else {
				// 其它权限授权结果
				permissionDone = true;
				navigateToMainIfReady();
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void loadSplashAd() {
		AdConfig adConfig = AdConfigManager.getInstance().getAdConfig();
		String code;
		// Without a fresh config, the last cached source and code are used, so the ad choice can
		// lag one launch behind.
		if (adConfig == null) {
			// 从缓存中取
			adSource = SettingsStore.getInstance().getString("startad_source");
			code = SettingsStore.getInstance().getString("startad_code");
		} else {
			adSource = adConfig.getAd_source();
			code = adConfig.getAd_code();
		}
		if ("1".equals(adSource)) {
			showCsjSplashAd(code);
		} else if ("3".equals(adSource)) {
			showGdtSplashAd(code);
		} else {
			adFinished = true;
			navigateToMainIfReady();
		}
	}

	public final void showCsjSplashAd(String adCode) {
		final String splashCode = AdConfigManager.getInstance()
				.getSplashCode(adCode);
		AdManager.getInstance().showSplashAd(splashCode, adContainer, new InteractionAdCallback() {
					@Override
					public boolean isHostFinishing() {
						return SplashActivity.this.isFinishing();
					}

					@Override
					public void onAdClicked() {
						AdEventReporter.getInstance().reportClick("1"
								, splashCode, "1");
						// Marks the page as left so the return from the clicked ad triggers
						// navigation in onResume.
						wasStopped = true;
					}

					@Override
					public void onAdShow() {
						AdEventReporter.getInstance().reportEvent("1"
								, "6", splashCode, "7");
						AdEventReporter.getInstance().reportShow("1"
								, splashCode, "1");
					}

					@Override
					public void onAdSkip() {
						adFinished = true;
						adContainer.removeAllViews();
						navigateToMainIfReady();
					}

					@Override
					public void onAdTimeOver() {
						adFinished = true;
						adContainer.removeAllViews();
						navigateToMainIfReady();
					}

					@Override
					public void onAdError(int code, String msg) {
						adFailed = true;
						adFinished = true;
						navigateToMainIfReady();
					}
				});
	}

	public final void showGdtSplashAd(String adCode) {
		GdtAdManager.getInstance().showSplashAd(SplashActivity.this, adContainer
				, skipView, new SplashAdListener() {
					@Override
					public void onADPresent() {
					}

					@Override
					public void onADTick(long millisUntilFinished) {
						// The countdown is rounded to whole seconds; for example, 4600 ms left
						// gives 4.6, which rounds to 5 and shows "点击跳过 5".
						skipView.setText(String.format(Locale.CHINESE,
								"点击跳过 %d",
								Math.round(millisUntilFinished / 1000f)));
					}

					@Override
					public void onADDismissed() {
						adFinished = true;
						navigateToMainIfReady();
					}

					@Override
					public void onADClicked() {
						AdEventReporter.getInstance().reportClick("1"
								, AppManager.getInstance().getConfig().getGdt_ad_config().getAd_splash(), "3");
						wasStopped = true;
					}

					@Override
					public void onADExposure() {
						AdEventReporter.getInstance().reportEvent("3"
								, "6", AppManager.getInstance().getConfig().getGdt_ad_config().getAd_splash()
								, "7");
						AdEventReporter.getInstance().reportShow("1"
								, AppManager.getInstance().getConfig().getGdt_ad_config().getAd_splash(), "3");
					}

					@Override
					public void onADLoaded(long expireTimestamp) {
						skipView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdFailed(int code, String message, long minShowTime) {
						// onDestroy may have set the handler to null; a new one keeps postDelayed
						// from throwing.
						if (null == timeoutHandler) {
							timeoutHandler = new Handler();
						}
						// Waits minShowTime milliseconds before marking the ad finished, so a
						// failed load still keeps the splash on screen for the time the SDK
						// reports.
						timeoutHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								adFinished = true;
								navigateToMainIfReady();
							}
						}, minShowTime);
					}
				});
	}

	/**
	 * Requires at least one permission. If every listed permission is already granted, the
	 * permission gate opens at once; otherwise the full list, including granted entries, is
	 * requested with code 142, and the result opens the gate whatever the user chose.
	 */
	public final void requestAppPermissions(String... permissions) {
		if (permissions == null || permissions.length == 0) {
			throw new IllegalArgumentException("RXPermissionManager.request 至少需要一个参数");
		}
		List<String> reqPermissions = new ArrayList<>();
		for (String permission : permissions) {
			if (!PermissionChecker.with(this).isGranted(permission)) {
				reqPermissions.add(permission);
			}
		}
		if (!reqPermissions.isEmpty()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(permissions, 142);
			}
		} else {
			permissionDone = true;
			navigateToMainIfReady();
		}
	}

	public final void initAppLog() {
		AppConfigInfo configInfo = AppConfigManager.getInstance().getConfigInfo(getApplicationContext());
		if (VideoApplication.AD_AVAILABLE) {
			// The channel is the site ID from the app config when present, otherwise the default
			// channel from the app-wide config.
			InitConfig config = new InitConfig(AppManager.getInstance().getConfig().getJuliang_appid()
					, configInfo == null ?
					AppManager.getInstance().getConfig().getJuliang_channel() : configInfo.getSite_id());
			config.setUriConfig(0);
			AppLog.setEnableLog(false);
			//开启游戏模块的统计
			config.setEnablePlay(true);

			AppLog.init(this, config);
			AppLog.setOaidObserver(new IOaidObserver() {
				@Override
				public void onOaidLoaded(Oaid oaid) {
					Logger.log(TAG, "initTFSdk-->oaid:" + oaid.id);
				}
			});
			GameReportHelper.onEventUpdateLevel(31600);
			HashMap headerMap = new HashMap<>();
			headerMap.put("imei", UserSession.getInstance().getDeviceId());
			headerMap.put("os", Build.VERSION.SDK_INT + "");
			// Without an app config, soft_id falls back to "0" and the site ID comes from
			// AgentManager.
			if (configInfo != null) {
				headerMap.put("site_id", configInfo.getSite_id());
				headerMap.put("soft_id", configInfo.getSoft_id());
				//用户ID
				headerMap.put("share_userid", configInfo.getUser_id());
			} else {
				headerMap.put("site_id", AgentManager.getInstance().getSiteId());
				headerMap.put("soft_id", "0");
			}
			AppLog.setHeaderInfo(headerMap);
		}
	}

	@Override
	public void navToHome() {
		ConfigManager.getInstance().onUserLogin();
		loginReady = true;
		EventBus.getDefault().post(true, "user_login_success");
		navigateToMainIfReady();
		// 注册超过30天后再次启动，上报一次事件
		long updateTime = SettingsStore.getInstance().getLong("wz_regist_time",0L);
		// 30L makes the product a long: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. The key is
		// removed after reporting, so the event fires once per registration.
		if( updateTime > 0 && System.currentTimeMillis() - updateTime > 30L
				* 24 *3600 * 1000){
			MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(),
					"regist_restart_30days");
			SettingsStore.getInstance().remove("wz_regist_time");
		}
	}

	@Override
	public void navToLogin() {
		// The stored session is cleared, but login still counts as ready; MainActivity opens
		// either way.
		UserSession.getInstance().clearSession();
		loginReady = true;
		navigateToMainIfReady();
	}

	public final void navigateToMainIfReady() {
		// Only the call that completes the last flag navigates. The flags are then reset so that
		// any later callback, such as the timeout or a late ad event, does not start MainActivity
		// a second time.
		if (adFinished && loginReady && permissionDone) {
			Intent intent = new Intent(AppConfig.getApplication(), MainActivity.class);
			intent.putExtra("intent", "navigation");
			intent.putExtra("index", "0");
			// Passes through any jump_url from the launch intent so MainActivity can open the
			// target.
			intent.putExtra("jump_url", getIntent().getStringExtra("jump_url"));

			startActivity(intent);

			adFinished = false;
			loginReady = false;
			permissionDone = false;
			finish();
		}
	}
}
