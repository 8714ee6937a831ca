package app.report;

import com.eltavex.duoduo.ad.bean.AdStatisticsBean;

import app.ad.stats.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports ad and banner events (shown, clicked, named events) of the app's ad positions. Each
 * event becomes one AdStatisticsBean sent through StatisticsManager.
 */
public class AdEventReporter {

    public static final String SHOW = "show";
    public static final String CLICK = "click";
    public static final String EVENT = "event";

    public static AdEventReporter instance;

    public static AdEventReporter getInstance() {
        if (instance == null) {
            instance = new AdEventReporter();
        }
        return instance;
    }

    public void send(AdStatisticsBean bean) {
        List<AdStatisticsBean> list = new ArrayList<>();
        list.add(bean);
        StatisticsManager.reportStatistics(list);
    }

    /** A named event, e.g. a tab tap "E1". */
    public void report(String event) {
        send(new AdStatisticsBean(event, "", "", "", "", ""));
    }

    /** An ad shown by the interstitial dispatch. */
    public void report(String adSource, String adType, String adCode, String position) {
        reportAdShow(adSource, adType, adCode, position);
    }

    public void reportEvent(String event) {
        report(event);
    }

    public void reportEvent(String position, String adSource, String adCode) {
        send(new AdStatisticsBean(EVENT, adSource, "", adCode, position, ""));
    }

    public void reportEvent(String adSource, String adType, String adCode, String position) {
        send(new AdStatisticsBean(EVENT, adSource, adType, adCode, position, ""));
    }

    public void reportClick(String position) {
        send(new AdStatisticsBean(CLICK, "", "", "", position, ""));
    }

    public void reportClick(String position, String adCode, String adSource) {
        send(new AdStatisticsBean(CLICK, adSource, "", adCode, position, ""));
    }

    public void reportClick(String position, String adSource, String adCode, String title) {
        send(new AdStatisticsBean(CLICK, adSource, "", adCode, position, title));
    }

    public void reportAdClick(String position, String adCode, String adSource) {
        reportClick(position, adCode, adSource);
    }

    public void reportShow(String position, String adCode, String adSource) {
        send(new AdStatisticsBean(SHOW, adSource, "", adCode, position, ""));
    }

    public void reportShow(String position, String adSource, String adCode, String title) {
        send(new AdStatisticsBean(SHOW, adSource, "", adCode, position, title));
    }

    public void reportAdShow(String adSource, String adType, String adCode, String position) {
        send(new AdStatisticsBean(SHOW, adSource, adType, adCode, position, ""));
    }

    /** An ad exposure, e.g. the interstitial activity or a banner slot showing its ad. */
    public void reportAdEvent(String adSource, String adType, String adCode, String position) {
        reportAdShow(adSource, adType, adCode, position);
    }

    /** An ad shown in a scene (page), e.g. scene "5" for the index list. */
    public void reportSceneEvent(String scene, String adCode, String adSource) {
        send(new AdStatisticsBean("scene", adSource, "", adCode, scene, ""));
    }
}
