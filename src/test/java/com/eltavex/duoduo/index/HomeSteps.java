package com.eltavex.duoduo.index;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import app.config.manager.ConfigManager;
import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;

/**
 * Shared start of the home-extras tests: the stand-in backend with these screens' replies (the
 * resources beside them, copies of stubs/server/data), app links, and the app config the ad views
 * read, as the app's start loads it.
 */
public final class HomeSteps {

    static final String[] REPLIES = {"walk/index", "walk/report_walk", "walk/receive_reward", "user/search_ad",
            "user/hongbao_task", "user/top_day_money", "user/top_money_detailed", "discovery/index"};

    private HomeSteps() {
    }

    public static int start() throws Exception {
        int port = TestBackend.start();
        for (String path : REPLIES) {
            TestBackend.reply(path, read(path));
        }
        UrlRouter.appContext = RuntimeEnvironment.getApplication();
        RouteTable.registerRoutes();
        ConfigManager.getInstance().load();
        TestBackend.await(() -> ConfigManager.getInstance().getAppConfig() != null);
        return port;
    }

    public static String read(String path) throws IOException {
        return TestBackend.resource(HomeSteps.class, "backend/" + path + ".json");
    }
}
