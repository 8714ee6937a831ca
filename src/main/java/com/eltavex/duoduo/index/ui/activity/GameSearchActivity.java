/*
 * Search screen that sends a live match request each time the input text changes, and a full
 * search with a progress dialog when the search button, the Enter key or a history chip is used.
 * Full searches are stored in SearchHistoryStore and shown as chips in a wrapping group. The
 * presenter replies through showGames and showErrorView with a tag string: "1" replaces the result
 * list, "2" also closes the dialog and rebuilds history, and "3" fills the separate recommendation
 * list that initData requests. The result adapter, the lazily found history views and the lazily
 * created empty layout are shared by these callbacks.
 */
package com.eltavex.duoduo.index.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.SearchGame;
import com.eltavex.duoduo.index.bean.SearchHistroy;
import com.eltavex.duoduo.index.view.LineWrapRadioGroup;
import com.eltavex.duoduo.index.view.SearchEmptyLayout;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.umeng.analytics.MobclickAgent;

import cpa.util.CpaUtils;
import app.core.common.download.apk.SearchHistoryStore;
import app.index.adapter.RecommendGamesAdapter;
import app.index.adapter.SearchGameAdapter;
import app.search.contract.SearchView;
import app.search.presenter.SearchPresenterImpl;
import app.router.UrlRouter;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class GameSearchActivity extends BaseActivity implements SearchView {
  public SearchPresenterImpl presenter;
  public EditText searchInput;
  public View clearButton;
  public TextView searchButton;
  /**
   * Looked up on the first renderHistory call and reused after that.
   */
  public LineWrapRadioGroup historyGroup;
  public SearchGameAdapter gameAdapter;
  public View historyLayout;
  /**
   * Stays null until the first tag "2" error creates it and attaches it as the adapter's empty
   * view.
   */
  public SearchEmptyLayout emptyLayout;

  @Override public void complete() {

  }

  @SuppressLint("WrongViewCast") @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view is attached right after creation, before the layout is set, so the presenter has
    // its callback target from the start.
    presenter = new SearchPresenterImpl();
    presenter.setView(this);
    setContentView(R.layout.activity_game_search);
    StatusBarUtil.setStatusBarLightMode(true, this);
    MobclickAgent.onEvent(getApplicationContext(), "event_uv_search");
  }

  @Override public void initViews() {
    //onclick
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (v.getId()) {
          case R.id.btn_back:
            onBackPressed();
            break;
          // Clears the stored history, then redraws it with isLoad true so that an empty history
          // hides the whole section.
          case R.id.btn_clean_cache:
            SearchHistoryStore.getInstance().clear();
            renderHistory(true);
            break;
          case R.id.btn_clean:
            if (searchInput != null) {
              // Setting empty text fires the TextWatcher, which hides the clear button and greys
              // the search button; afterTextChanged sends no request for empty text.
              searchInput.setText("");
            }
            break;
          case R.id.btn_search:
            searchFromInput();

            break;
        }
      }
    };
    //设置状态栏高度title距离顶部问题
    findViewById(R.id.view_status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    findViewById(R.id.btn_back).setOnClickListener(onClickListener);
    //搜索按钮
    searchButton = (TextView) findViewById(R.id.btn_search);
    searchButton.setOnClickListener(onClickListener);
    //历史记录按钮
    findViewById(R.id.btn_clean_cache).setOnClickListener(onClickListener);
    //搜索框清除按钮
    clearButton = findViewById(R.id.btn_clean);
    clearButton.setOnClickListener(onClickListener);

    searchInput = (EditText) findViewById(R.id.et_input);
    searchInput.setHint("请输入关键字");
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Styles the button by whether there is any text. INVISIBLE keeps the clear button's layout
      // space, so the input does not shift when it appears.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
          clearButton.setVisibility(View.VISIBLE);
          if (null != searchButton) {
            searchButton.setTextColor(Color.parseColor("#FFFFFF"));
            searchButton.setBackgroundResource(R.drawable.bg_btn_game_search_pre);
          }
        } else {
          clearButton.setVisibility(View.INVISIBLE);
          if (null != searchButton) {
            searchButton.setTextColor(Color.parseColor("#999999"));
            searchButton.setBackgroundResource(R.drawable.bg_btn_game_search_noi);
          }
        }
      }

      @Override public void afterTextChanged(Editable s) {
        // Only non-empty text is matched, so clearing the box leaves the last results in the list.
        if (!TextUtils.isEmpty(s)) {
          Logger.log("GameSearchActivity", "afterTextChanged->s:" + s.toString());
          matchGames(s.toString());
        }
      }
    });

    searchInput.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to ACTION_DOWN, so one Enter press starts one search, not two. Returning
        // false lets the key event continue to the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
          searchFromInput();
        }
        return false;
      }
    });

    RecyclerView listView = findViewById(R.id.recyler_view);
    listView.setLayoutManager(new IndexLinLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    listView.setNestedScrollingEnabled(false);
    gameAdapter = new SearchGameAdapter(null);
    gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items with no tag are ignored; otherwise the tag is cast to SearchGame and its jump URL
        // is routed.
        if (view.getTag() != null) {
          MobclickAgent.onEvent(getApplicationContext(), "event_pv_search_result");
          UrlRouter.open(((SearchGame) view.getTag()).getJump_url());
        }
      }
    });
    listView.setAdapter(gameAdapter);
  }

  @Override public void initData() {
    renderHistory(true);

    if (presenter != null) {
      presenter.searchRecommend();
    }
  }

  /**
   * Errors tagged "3" (recommendations) are ignored entirely. For tag "2" the history section is
   * hidden and the empty layout is created if needed. The message then goes into the empty layout
   * if one exists, and the list is cleared so the empty view shows; for a tag "1" error before any
   * "2" error, only the list is cleared.
   */
  @Override public void showErrorView(String tag, int errorStatus, String error) {
    if (!"3".equals(tag)) {
      closeProgressDialog();
      if ("2".equals(tag)) {
        if (null != historyLayout) {
          historyLayout.setVisibility(View.GONE);
        }
        if (null == emptyLayout) {
          emptyLayout = new SearchEmptyLayout(getContext());
          gameAdapter.setEmptyView(emptyLayout);
        }
      }

      if (null != emptyLayout) {
        emptyLayout.setContent(error);
      }

      if (null != gameAdapter) {
        gameAdapter.setNewData((List) null);
      }
    }
  }

  @Override public void showErrorView() {

  }

  @Override public void showGames(String tags, List<SearchGame> gameList) {
    // Late presenter callbacks are dropped once the activity is finishing.
    if (!isFinishing()) {
      if ("1".equals(tags)) {
        if (null != gameAdapter) {
          gameAdapter.setNewData(gameList);
        }
      } else if ("2".equals(tags)) {
        closeProgressDialog();
        // Redraws history with isLoad true, so the section becomes visible again if the search
        // added entries.
        renderHistory(true);
        if (null != gameAdapter) {
          gameAdapter.setNewData(gameList);
        }
      } else if ("3".equals(tags)) {
        renderRecommend(gameList);
      }
    }
  }

  @Override public void showLoadingView() {
    showProgressDialog("搜索中,请稍后...");
  }

  /**
   * Does nothing without an input view or presenter, and shows a tip for an empty key. The keyword
   * is set on the adapter before the request. History chips are rebuilt only when addHistory
   * returns true, with isLoad false so the section's visibility stays as it is.
   */
  public final void performSearch(String key) {
    if (searchInput == null || presenter == null) {
      return;
    }

    if (TextUtils.isEmpty(key)) {
      ToastUtil.showTip("请输入搜索内容");
      return;
    }
    if (null != gameAdapter) {
      gameAdapter.setKeyword(key);
    }
    if (SearchHistoryStore.getInstance().addHistory(key)) {
      renderHistory(false);
    }
    presenter.searchWordWithLoading(key);
  }

  /**
   * Called for each non-empty text change, so every keystroke sends a request without the loading
   * dialog.
   */
  public final void matchGames(String key) {
    Logger.log("GameSearchActivity", "mateGames-->key:" + key);
    if (presenter != null && !TextUtils.isEmpty(key)) {
      if (null != gameAdapter) {
        gameAdapter.setKeyword(key);
      }
      presenter.searchWord(key);
    }
  }

  public final void searchFromInput() {
    if (searchInput != null) {
      // Trimmed, so input made only of spaces becomes empty and gets the tip instead of a search.
      String key = searchInput.getText().toString().trim();
      performSearch(key);
    }
  }

  /**
   * Rebuilds every chip from the store on each call. isLoad decides whether the section's
   * visibility may change. For example, with three stored keys and isLoad false, three chips are
   * rebuilt but a hidden section stays hidden.
   */
  public final void renderHistory(boolean isLoad) {
    final List<SearchHistroy> history = SearchHistoryStore.getInstance().getHistory();
    if (historyGroup == null) {
      historyGroup = (LineWrapRadioGroup) findViewById(R.id.lin_radiogroup);
    }
    // Clearing first keeps repeated calls from adding the same chips twice.
    historyGroup.removeAllViews();

    if (historyLayout == null) {
      historyLayout = findViewById(R.id.ll_hirstory);
    }

    if (history != null && history.size() > 0) {
      if (isLoad) {
        historyLayout.setVisibility(View.VISIBLE);
      }
      for (int i = 0; i < history.size(); i++) {
        SearchHistroy histroy = history.get(i);
        View historyItem =
            View.inflate(GameSearchActivity.this, R.layout.view_search_cache_item_layout, null);

        TextView historyKey = historyItem.findViewById(R.id.view_item_tag);
        historyKey.setText(histroy.getKey());
        // The key is kept as the tag so the click handler can read it back without this loop's
        // variables.
        historyItem.setTag(histroy.getKey());
        historyItem.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (searchInput != null) {
              String key = (String) v.getTag();
              // setText also fires the TextWatcher, so a chip tap sends a match request and then
              // the full search. setSelection puts the cursor after the text.
              searchInput.setText(key);
              searchInput.setSelection(key.length());
              performSearch(key);
            }
          }
        });
        historyGroup.addView(historyItem);
      }

      //展开箭头
      findViewById(R.id.btn_spread).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ImageView target = (ImageView) v;
          // The arrow is always rotated from the original drawable, to 180 or to 0 degrees, so the
          // turn is absolute and does not add up across clicks.
          boolean isVertical = historyGroup.toggleFitContent();
          //做一个反转处理
          Bitmap bitmap = ((BitmapDrawable) GameSearchActivity.this.getResources()
              .getDrawable(R.drawable.btn_game_search_expand)).getBitmap();
          Matrix matrix = new Matrix();
          matrix.setRotate(isVertical ? 180 : 0);
          Bitmap tempBitMap =
              Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
          target.setImageBitmap(tempBitMap);
        }
      });

      // Checked after 500 ms, once the rebuilt chips have had time to lay out. The arrow shows
      // only when the group reports that it wraps.
      historyGroup.postDelayed(new Runnable() {
        @Override public void run() {
          try {
            if (!isFinishing() && historyGroup != null) {
              findViewById(R.id.btn_spread).setVisibility(
                  historyGroup.isWrapped() ? View.VISIBLE : View.GONE);
            }
          } catch (RuntimeException ignored) {
            ignored.printStackTrace();
          }
        }
      }, 500);
    } else {
      if (isLoad) {
        historyLayout.setVisibility(View.GONE);
      }
    }
  }

  public final void renderRecommend(List<SearchGame> recommends) {
    // A null or empty list leaves the recommendation view untouched. Each call sets a new layout
    // manager and a new adapter.
    if (recommends != null && recommends.size() > 0) {
      RecyclerView listView = findViewById(R.id.recommend_recyclerview);
      // Outline providers exist only from Lollipop on, so older devices skip the rounded 15 dp
      // outline.
      if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
        listView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(15.0F)));
      }
      listView.setLayoutManager(new IndexLinLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      listView.setNestedScrollingEnabled(false);

      RecommendGamesAdapter adapter = new RecommendGamesAdapter(recommends);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          if (view.getTag() != null) {
            MobclickAgent.onEvent(getApplicationContext(), "event_pv_search_recommend");
            UrlRouter.open(((SearchGame) view.getTag()).getJump_url());
          }
        }
      });
      listView.setAdapter(adapter);
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (searchInput != null) {
      CpaUtils.getInstance().hideSoftInput(this, searchInput);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // With this null, performSearch and chip clicks return early if they run after destroy.
    searchInput = null;
  }

  @Override public void finish() {
    super.finish();
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard using the focused view's window token, only when there is a focused view
    // with a token.
    if (inputMethodManager.isActive()
        && getCurrentFocus() != null
        && getCurrentFocus().getWindowToken() != null) {
      inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
