/*
 * Shows the task timeline for one CPA offer, chosen by the cpa_id and cpa_type intent extras, plus
 * a card that recommends one other game at a time. onCreate checks the extras, attaches a
 * CpaTaskPresenter and asks it for tasks and games. The presenter answers through showTasks,
 * showGames, showError or showGamesError. games and gameIndex are shared by showGames,
 * switchToNextGame and showGameAt, which together skip any game whose adid equals cpaId. Tapping a
 * timeline row opens CpaNavigationActivity for that row's TaskItem, and the card's start button
 * routes either to GameWebActivity or to the game's jump URL.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.RecommendGame;
import com.eltavex.duoduo.cpa.bean.TaskData;
import com.eltavex.duoduo.cpa.bean.TaskItem;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.adapter.TasksListAdapter;
import app.cpa.contract.RecommendGamesView;
import app.cpa.presenter.CpaTaskPresenter;
import cpa.util.CpaUtils;
import app.decoration.SpaceItemDecoration;
import app.router.UrlRouter;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class CpaTaskListActivity extends BaseActivity implements  RecommendGamesView{
    /**
     * Created and attached in onCreate before any extras are checked; refreshData skips reloading
     * while it is still null.
     */
    public CpaTaskPresenter presenter;
    public TasksListAdapter gameAdapter;
    /**
     * Read from the intent in onCreate, and both must be non-empty or the activity finishes
     * without loading. cpaId is also compared with each game's adid so that the offer being shown
     * is never recommended to itself.
     */
    public String cpaId;
    public String cpaType;
    /**
     * Index into games of the card on screen. showGames resets it to 0 and switchToNextGame wraps
     * it back to 0 past the end.
     */
    public int gameIndex = 0;
    public List<RecommendGame> games;

    /**
     * Kept as a field so showTasks can scroll the list to the matching timeline entry after the
     * data arrives.
     */
    public IndexLinLayoutManager layoutManager;

    /**
     * Static wrapper used by the click listener in initViews to advance the recommendation card.
     */
    public static void changeGame(CpaTaskListActivity activity) {
        activity.switchToNextGame();
    }

    public static Context getActivityContext(CpaTaskListActivity activity) {
        return activity.getContext();
    }

    /**
     * Reloads only the task timeline; the recommended game list is fetched once, in onCreate.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        if (presenter != null) {
            presenter.loadTasks(cpaId, cpaType);
        }
    }

    /**
     * Advances gameIndex cyclically: with 3 games and index 2 the index becomes 0. A one-game list
     * only shows a toast, and a null or empty list does nothing. showGameAt can call back here
     * when it lands on the current offer, so that entry is stepped over.
     */
    public final void switchToNextGame() {
        if (games != null && games.size() > 0) {
            if (games.size() == 1) {
                ToastUtil.showShort("\u6ca1\u6709\u66f4\u591a\u4e86");
                return;
            }
            gameIndex++;
            if (gameIndex > games.size() - 1) {
                gameIndex = 0;
            }
            showGameAt(gameIndex);
        }
    }

    /**
     * Fills the header from the title and icon extras. On Lollipop and later the icon is clipped
     * to a 12dp rounded outline.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(intent.getStringExtra("title"));
            ImageView imageView = findViewById(R.id.ic_game_icon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(12.0F)));
            }
            ImageLoader.getInstance().load(imageView, intent.getStringExtra("icon"));
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews() {
        // Resizes the placeholder view to the system status bar height by editing its existing
        // layout params.
        final View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());

        // One listener serves both the back and the change-game buttons and dispatches on the view
        // id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.view_btn_back:
                        finish();
                        break;
                    case R.id.btn_changed:
                        changeGame(CpaTaskListActivity.this);
                        break;
                }
            }
        };
        findViewById(R.id.view_btn_back).setOnClickListener(onClickListener);
        findViewById(R.id.btn_changed).setOnClickListener(onClickListener);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new IndexLinLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(4.0F)));
        // The adapter starts with no data; showTasks supplies the timeline through setNewData.
        gameAdapter = new TasksListAdapter(null);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts on the clicked view's tag rather than on the position. A TaskItem tag opens
                // CpaNavigationActivity with its id, H5 url and type. A String tag is shown as a
                // toast, and any other tag is ignored.
                Object tag = view.getTag();
                if (tag != null) {
                    if (tag instanceof TaskItem) {
                        TaskItem task = (TaskItem) view.getTag();
                        Intent intent = new Intent(getActivityContext(CpaTaskListActivity.this), CpaNavigationActivity.class);
                        intent.putExtra("cpa_id", task.getCpa_id());
                        intent.putExtra("url", task.getH5_url());
                        intent.putExtra("cpa_type", task.getCpa_type());
                        startActivity(intent);
                    } else if (tag instanceof String) {
                        ToastUtil.showShort((String) tag);
                    }
                }
            }
        });
        recyclerView.setAdapter(gameAdapter);
    }

    /**
     * The presenter is attached before the extras are checked, so it exists even when the activity
     * finishes early because cpa_id or cpa_type is empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpa_tasks);
        presenter = new CpaTaskPresenter();
        presenter.attachView(this);

        Intent intent = getIntent();
        cpaId = intent.getStringExtra("cpa_id");
        cpaType = intent.getStringExtra("cpa_type");
        if (TextUtils.isEmpty(cpaId) || TextUtils.isEmpty(cpaType)) {
            ToastUtil.showShort("\u53c2\u6570\u9519\u8bef");
            finish();
            return;
        }
        presenter.loadTasks(cpaId, cpaType);
        presenter.loadGames();
    }

    /**
     * Shows the message, then calls the base error view directly, because this class overrides
     * showErrorView with an empty body.
     */
    @Override
    public void showError(int code, String msg) {
        if (!isFinishing()) {
            ToastUtil.showShort(msg);
            super.showErrorView();
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * Replaces the recommendation list and always restarts from the first entry.
     */
    @Override
    public void showGames(List<RecommendGame> games) {
        if (!isFinishing()) {
            this.games = games;
            gameIndex = 0;
            showGameAt(gameIndex);
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Hides the recommendation card entirely on failure. Code -2 hides it silently; any other code
     * also shows the message.
     */
    @Override
    public void showGamesError(int code, String msg) {
        if (!isFinishing()) {
            findViewById(R.id.view_game_layout).setVisibility(View.GONE);
            if (code != -2) {
                ToastUtil.showShort(msg);
            }
        }
    }

    /**
     * Fills the subtitle and the amount (converted from fen to yuan, with a currency suffix), then
     * hands the timeline to the adapter. After that it scrolls to the first item whose
     * relative-date label matches a fixed label.
     */
    @Override
    public void showTasks(TaskData taskData) {
        if (!isFinishing()) {
            super.showContent();
            //显示描述
            TextView tvSubTitle = findViewById(R.id.tv_desp);
            tvSubTitle.setText(taskData.getSub_title());

            TextView tv_money = findViewById(R.id.tv_money);
            tv_money.setText(String.format("%s\u5143", CpaUtils.getInstance().formatFenToYuan(taskData.getAmount())));

            if (gameAdapter != null) {
                gameAdapter.setNewData(taskData.getTimeline());
                List<TaskItem> datas = taskData.getTimeline();

                if (layoutManager != null && datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        TaskItem item = datas.get(i);
                        String timestamp = item.getDateline();
                        // Appending three zeros multiplies the numeric string by 1000 before
                        // getRelativeDate parses it.
                        timestamp = timestamp + "000";
                        String day = CpaUtils.getInstance().getRelativeDate(timestamp);
                        // The first match stops the loop. A match at index 0 needs no scroll, and
                        // if nothing matches the list stays at the top. For example, a match at
                        // i=3 puts item 3 at the top with zero offset.
                        if ("\u4eca\u5929".equals(day)) {
                            Logger.info("CpaTaskListActivity", "showTasks-->i:" + i);

                            if (i>0){
                                layoutManager.scrollToPositionWithOffset(i, 0);
                            }

                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the adid of games[index] with the given id. Callers pass cpaId to detect the offer
     * already on screen.
     */
    public final boolean matchesAdId(int index, String adid) {
        String id = games.get(index).getAdid();
        if (id.equals(adid)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when position is out of range. If the game is the current offer and the only
     * game, the card turns INVISIBLE, which keeps its space. If it is the offer but others exist,
     * the index advances instead. Otherwise the card is bound and made visible.
     */
    public final void showGameAt(final int position) {
        if (games != null && games.size() > position) {
            if (matchesAdId(position, cpaId) && games.size() == 1) {
                findViewById(R.id.view_game_layout).setVisibility(View.INVISIBLE);
                return;
            }
            if (matchesAdId(position, cpaId)) {
                switchToNextGame();
                return;
            }

            findViewById(R.id.view_game_layout).setVisibility(View.VISIBLE);
            final RecommendGame game = games.get(position);
            TextView btnStart = (ShapeTextView) findViewById(R.id.btn_start);
            // The game is stored as the button's tag and read back on click, so the listener
            // always uses the game bound most recently.
            btnStart.setTag(game);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendGame game = (RecommendGame) v.getTag();
                    // For ad_type "2", GameWebActivity opens with the title and link. card_money
                    // and card_num are added only when is_card is "1". Any other ad_type opens
                    // jump_url through the router.
                    if ("2".equals(game.getAd_type())) {
                        //h5
                        if (game.getIs_card().equals("1")) {
                            UrlRouter.launchWithArgs(GameWebActivity.class.getCanonicalName(), "title", game.getAdname(), "url", game.getAdlink(), "card_money", game.getCard_money(), "card_num", game.getCard_num());
                        } else {
                            UrlRouter.launchWithArgs(GameWebActivity.class.getCanonicalName(), "title", game.getAdname(), "url", game.getAdlink());
                        }
                    } else {
                        UrlRouter.open(game.getJump_url());
                    }
                }
            });
            // Text binding sits in try; the finally block still loads the icon even if setting the
            // text throws.
            try {
                TextView tvTitle = findViewById(R.id.tv_tj_game_title);
                tvTitle.setText(game.getAdname());
                TextView tvSubTitle = findViewById(R.id.tv_tj_game_sub_title);
                tvSubTitle.setText(game.getIntro());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ImageView imageView = findViewById(R.id.ic_tj_game_icon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8.0F)));
                }
                ImageLoader.getInstance().load(imageView, game.getImgurl());
            }
        }
    }
}
