/*
 * Shows a full-width sheet pinned to the bottom of the screen for one game, with its icon, name,
 * slogan, a stored online count and the user id, plus four share rows and feedback, reload, bind
 * and cancel rows. onCreate sets up the window and starts an asynchronous game lookup. The views
 * are filled and every click handler is attached only when that lookup returns a non-empty list.
 * Each click ends in dismiss: share rows launch CmShare with parameters from buildShareParam, and
 * the other rows forward to the ShareActionListener.
 */
package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcm.cmgame.common.view.CmGameRoundImageView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;

import com.Wisganish.hualala.R;
import d.game.sdk.account.AccountManager;
import d.game.sdk.data.GameInfoLoader;
import sdk.game.core.base.image.ImageLoader;
import sdk.game.core.util.AppContext;
import d.game.sdk.util.CollectionUtils;
import d.game.sdk.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

// 创建分享对话框
public class GameMoreDialog extends Dialog implements View.OnClickListener {

    public String gameId;
    /**
     * Scene code handed to CmShare and the report beans; buildShareParam adds parameters only when
     * it falls within 100002–200000.
     */
    public int action;

    /**
     * Optional; each call through it is null-checked, so with no listener a click only dismisses
     * the dialog.
     */
    public ShareActionListener listener;

    public GameMoreDialog(Activity context, String gameId, int action) {
        super(context, R.style.cmgamesdk_dialog);
        this.gameId = gameId;
        this.action = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.setContentView(R.layout.cmgame_sdk_dialog_game_more_list);
        // Outside taps do not close the sheet. The window is then made transparent, stretched to
        // full width with wrapped height and pinned to the bottom.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The views keep their layout contents until the callback reaches bindGameInfo.
        loadGameInfo();
    }

    @Override
    public void show() {
        super.show();
    }


    public final void loadGameInfo() {
        // Double-brace initialization creates an anonymous ArrayList subclass holding only gameId.
        List<String> pos = new ArrayList<String>(1) {
            {
                add(gameId);
            }
        };
        GameInfoLoader.loadGameInfos(pos, new GameInfoLoader.Callback() {
            @Override
            public void onLoaded(List<GameInfo> games) {
                // When isNotEmpty is false the dialog stays unbound; when several games come back,
                // only the first is shown.
                if (CollectionUtils.isNotEmpty(games)) {
                    GameInfo game = games.get(0);
                    bindGameInfo(game);
                }
            }
        });
    }

    /**
     * Fills the header views from gameInfo and attaches all eight clickable rows to onClick, so it
     * relies on the content view that onCreate set.
     */
    public final void bindGameInfo(GameInfo gameInfo) {
        CmGameRoundImageView iconImage = findViewById(R.id.icon_image);
        ImageLoader.load(getContext(), gameInfo.getIconUrlSquare(), iconImage);
        TextView textName = findViewById(R.id.text_name);
        textName.setText(gameInfo.getName());
        TextView textDes = findViewById(R.id.text_des);
        textDes.setText(gameInfo.getSlogan());
        TextView textNum = findViewById(R.id.text_num);

        // Reads the count stored under the game id, defaulting to 0. GameQuitDialog's grid writes
        // the same key, so a game shown there earlier shows its last written value here.
        int online = PrefsUtils.getInt(gameInfo.getGameId(), 0);
        textNum.setText(String.format(getContext().getResources().getString(R.string.cmgame_sdk_format_online_num), online));
        TextView textUid = findViewById(R.id.text_uid);
        textUid.setText("用戶: " + AccountManager.getInstance().getUid());
        TextView textBind = findViewById(R.id.text_bind);


        findViewById(R.id.share_wechat_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_wechat_friend_circle_ly).setOnClickListener(this);
        findViewById(R.id.share_qq_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_qzone_ly).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.layout_reload).setOnClickListener(this);
        findViewById(R.id.layout_bind).setOnClickListener(this);

        findViewById(R.id.butn_cancel).setOnClickListener(this);

        // With sharing off, the share divider, title and group are removed from the layout, but
        // their click handlers stay attached. With sharing on, binding reports a share action with
        // the string "1", while cancel later sends "3".
        if (!AppContext.isShareEnabled()) {
            findViewById(R.id.line_share).setVisibility(View.GONE);
            findViewById(R.id.share_title).setVisibility(View.GONE);
            findViewById(R.id.share_group).setVisibility(View.GONE);
        } else {
            CmShareBean mCmShareBean = new CmShareBean();
            mCmShareBean.setGameId(gameId);
            mCmShareBean.setAction(action);
            new gamemoneysdk_share_info().reportShareAction(mCmShareBean, "1");
        }

        // With login off, the bind row is hidden but keeps its space. Otherwise the row shows the
        // login label when nothing is stored under key_masked_mobile, and the logged-in label when
        // something is.
        if (!AppContext.isLoginEnabled()) {
            findViewById(R.id.layout_bind).setVisibility(View.INVISIBLE);
        } else {
            textBind.setText(TextUtils.isEmpty(PrefsUtils.
                    getString("key_masked_mobile", "")) ? R.string.cmgame_sdk_item_login : R.string.cmgame_sdk_item_logged);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; every branch, and an unmatched id, reaches the single dismiss at
        // the end.
        if (v.getId() == R.id.share_wechat_friend_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.WEIXIN)
                    .to();
            // Only the first two share rows notify onShared; the two below call no listener.
            if (listener != null) {
                listener.onShared();
            }
        } else if (v.getId() == R.id.share_wechat_friend_circle_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE)
                    .to();
            if (listener != null) {
                listener.onShared();
            }
        } else if (v.getId() == R.id.share_qq_friend_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.QQ)
                    .to();
        } else if (v.getId() == R.id.share_qzone_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.QZONE)
                    .to();
        } else if (v.getId() == R.id.layout_feedback) {
            // Feedback, reload and bind only forward to the listener before the dialog dismisses.
            if (listener != null) {
                listener.onFeedback();
            }
        } else if (v.getId() == R.id.layout_reload) {
            if (listener != null) {
                listener.onReload();
            }
        } else if (v.getId() == R.id.layout_bind) {
            if (listener != null) {
                listener.onBind();
            }
        } else if (v.getId() == R.id.butn_cancel) {
            // Cancel is reported only while sharing is enabled, the same condition that sent "1"
            // at bind time.
            if (AppContext.isShareEnabled()) {
                CmShareBean mCmShareBean = new CmShareBean();
                mCmShareBean.setGameId(gameId);
                mCmShareBean.setAction(action);
                new gamemoneysdk_share_info().reportShareAction(mCmShareBean, "3");
            }
        }
        // Runs after every branch, so the listener callbacks above fire while the dialog is still
        // showing.
        this.dismiss();
    }

    /**
     * Only actions from 100002 through 200000 inclusive get parameters; any other action yields an
     * empty string. For action 100005 the result is app_id=<app
     * id>&scene_id=100005&parent_uid=<user id>&timestamp=<current millis>.
     */
    public final String buildShareParam(int action) {
        String parmas = "";
        // 仅该区间内的场景携带分享参数
        if (action >= 100002 && action <= 200000) {
            parmas = "app_id=" + AppContext.getAppId() + "&scene_id=" + action + "&parent_uid=" + AppContext.getUserId() + "&timestamp=" + System.currentTimeMillis();
        }
        return parmas;
    }

    /**
     * onClick reads this field at click time, so it may be set before or after show.
     */
    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    public interface ShareActionListener {

        void onShared();

        void onFeedback();

        void onReload();

        void onBind();
    }
}
