package app.core.main.index.feature.presenter;

import app.main.core.index.config.presenter.AppDataLoader;

/**
 * The earn page's presenter: reloads the app config whose child pages make its tabs.
 */
public class MainIndexPresenter extends AppDataLoader {

    public void loadConfig() {
        fetchConfig();
    }
}
