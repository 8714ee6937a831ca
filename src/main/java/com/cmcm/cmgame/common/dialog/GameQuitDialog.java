/*
 * Quit-confirmation dialog that shows a three-column grid of recommended games from the
 * caller-supplied games list, with quit and close buttons. onCreate inflates the layout, builds
 * the grid and binds the buttons. show then resizes the window and reports a display event. Every
 * exit goes through dismiss, which notifies the quit callback first. Each cell shows an online
 * count kept per game id in preferences and raised on every bind; tapping a cell launches that
 * game, reports it with its position and closes the dialog.
 */
package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import d.game.sdk.GameCallbacks;
import com.Wisganish.hualala.R;
import d.game.sdk.report.QuitDialogReport;
import sdk.game.core.util.ActivityUtils;
import sdk.game.core.util.GameLauncher;
import d.game.sdk.util.PrefsUtils;
import sdk.game.core.util.RandomUtils;
import sdk.game.core.util.ScreenUtils;
import sdk.game.core.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出游戏弹出的对话框， 需要用户提供 List<GamesInfo> games 用以显示推荐游戏列表
 * <p>
 */
public class GameQuitDialog extends AlertDialog implements View.OnClickListener {

    public ImageView closeButton; //关闭按钮
    public TextView quitButton; //退出按钮

    public RecyclerView recommendList; //推荐游戏列表
    public TextView recommendTip;

    /**
     * Narrowed to byte in every report, so values above 127 wrap: 200 is sent as -56.
     */
    public int scene;
    public String gameId;
    /**
     * Must be assigned before onCreate, because initViews copies it with addAll, which throws on
     * null.
     */
    public List<GameInfo> games;

    public GameListAdapter adapter;

    /**
     * Protected, so callers outside this package must subclass it and then fill scene, gameId and
     * games through the public fields.
     */
    protected GameQuitDialog(Context context) {
        super(context);
    }

    /**
     * Static accessor used by the inner view holder to read the outer dialog's scene.
     */
    public static int getScene(GameQuitDialog dialog) {
        return dialog.scene;
    }


    //初始化布局视图
    public final void initViews() {
        // Grabs the views, sets up a three-column grid where each item spans one column, fills the
        // adapter from games, and adds equal horizontal and vertical spacing from a dimension
        // resource.
        this.quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        this.closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);

        this.recommendList = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);

        View line = findViewById(R.id.cmgame_sdk_line);
        LinearLayout buttons = findViewById(R.id.cmgame_sdk_buttonlayout);


        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1; // 表示横向占1个
            }
        });

        recommendList.setLayoutManager(manager);
        recommendList.setItemAnimator(new DefaultItemAnimator());

        this.adapter = new GameListAdapter();
        recommendList.setAdapter(adapter);
        adapter.replaceGames(games);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(margin, margin);
        recommendList.addItemDecoration(itemDecoration);
        // The recommendation label resource is parsed as HTML, so its markup renders as styled
        // text.
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));
    }

    /**
     * Only quit and close get handlers, so onClick sees only their ids from this method.
     */
    public final void bindClickListeners() {
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_dialog_game_quit2);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // initViews must run before bindClickListeners, which reads the buttons it assigns.
        initViews();
        bindClickListeners();
    }

    /**
     * In landscape the width equals the screen height, making the dialog square-ish; in portrait
     * it is 83% of the width. For example, 1920×1080 gives 1080, and 1080×1920 gives 896 (896.4
     * truncated).
     */
    public final void updateDialogSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        float widthPixels = ScreenUtils.getScreenWidth(getContext());
        float height = ScreenUtils.getScreenHeight(getContext());

        if (widthPixels > height) {  // 横板
            wlp.width = (int) height;
        } else {
            wlp.width = (int) (widthPixels * 0.83);
        }
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the attributes are applied to a window that exists and is
        // showing.
        updateDialogSize();
        new QuitDialogReport().report((byte) 1, (byte) scene, gameId, (byte) 3);
    }

    @Override
    public void dismiss() {
        // The quit callback is notified before the window closes, on every path, including a cell
        // tap and the back key.
        GameCallbacks.QuitCallback.getInstance().onDialogDismiss();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Quit sends report action 3 and cancel sends 4; close sends nothing. All three then
        // dismiss.
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new QuitDialogReport().report((byte) 3, (byte) scene, gameId, (byte) 3);
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new QuitDialogReport().report((byte) 4, (byte) scene, gameId, (byte) 3);
        } else if (v.getId() == R.id.cmgame_sdk_iv_close_btn) {
            //关闭按钮只需关闭弹窗
        }
        dismiss();
    }

    public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<GameInfo> games = new ArrayList<>();

        public GameListAdapter() {
            super();
        }

        /**
         * Copies the items into its own list, so later changes to the caller's list are not seen
         * until the next call.
         */
        public void replaceGames(List<GameInfo> news) {
            games.clear();
            games.addAll(news);
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return games.size();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates without attaching, because the RecyclerView adds the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);

            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((GameViewHolder) holder).bind(games.get(position));
        }
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView onlineView;


        public GameViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
            nameView = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
            onlineView = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        }

        /**
         * Does nothing once the hosting Activity is destroyed, so image loads and preference
         * writes are skipped for a closed screen.
         */
        public void bind(GameInfo game) {
            if (isHostDestroyed()) {
                return;
            }
            if (game != null) {
                sdk.game.core.base.image.ImageLoader.loadWithPlaceholder(iconView.getContext(), game.getIconUrl(), iconView, R.drawable.cmgame_sdk_default_loading_game);

                nameView.setText(game.getName());
                nameView.setTextSize(12);
                // Uses the stored count, or a random start from 10000–20000 the first time, plus a
                // random increment, and writes it back. Each rebind therefore raises the count:
                // for example, a stored 15000 plus 7 becomes 15007, which GameMoreDialog later
                // reads.
                final int online = PrefsUtils.getInt(game.getGameId(), RandomUtils.nextIntInRange(10000, 20000)) + RandomUtils.nextInt(50);
                PrefsUtils.putInt(game.getGameId(), online);
                onlineView.setText(String.format(onlineView.getResources().getString(R.string.cmgame_sdk_format_online_num), online));
                onlineView.setVisibility(View.VISIBLE);
                onlineView.setTextSize(8);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cells with an empty name ignore taps, and so does a blocked launcher.
                        // Otherwise the game is launched, reported with action 2 and its grid
                        // position, and the dialog dismisses.
                        if (!TextUtils.isEmpty(game.getName())) {
                            if (GameLauncher.isLaunchBlocked()) {
                                return;
                            }
                            GameLauncher.launch(game, null);

                            QuitDialogReport event = new QuitDialogReport();
                            event.setAction((byte) 2);
                            event.setScene((byte) getScene(GameQuitDialog.this));
                            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the
                            // item is being removed.
                            event.setPosition(getAdapterPosition());
                            event.setGameName(game.getName());
                            event.setSource((byte) 3);
                            event.send();
                            dismiss();
                        }

                    }
                });
            }
        }

        /**
         * Looks one level through a ContextWrapper: only when its base context is an Activity is
         * the destroyed state checked. Every other case, including a null base, returns false.
         */
        public final boolean isHostDestroyed() {

            Context context = iconView.getContext();
            if (context instanceof ContextWrapper) {
                ContextWrapper wrapper = (ContextWrapper) context;
                Context baseActivity = null;
                baseActivity = wrapper.getBaseContext();
                if (baseActivity == null) {
                    return false;
                }
                if (baseActivity instanceof Activity) {
                    return ActivityUtils.isDestroyed((Activity) baseActivity);
                }
            }

            return false;
        }
    }
}
