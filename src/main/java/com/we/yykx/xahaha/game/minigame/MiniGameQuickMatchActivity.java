/*
 * Runs a two-player quick-match screen. onCreate reads the match type and builds a RoomManager
 * whose listener handles player changes, room end and game start. requestQuickMatch then asks
 * AppManager for a match server address, and startMatching connects to it under a 30-second
 * timeout. When the game starts, joinGame runs 800 ms later, closes the match connection and, on
 * success, opens AnimalGameActivity and closes this screen. timeoutTask is the one shared pending
 * job, so exit paths cancel it, and outcomes go to EventTracker tagged with a wait-time bucket
 * measured from startTime.
 */
package com.we.yykx.xahaha.game.minigame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.AnimalGameActivity;
import com.we.yykx.xahaha.app.models.rest.JoinMiniGameResponse;
import com.we.yykx.xahaha.app.models.rest.QuickStartResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.MatchRoomInfo;
import unnamed.ResultHandler;
import unnamed.RoomManager;
import unnamed.Strings;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;
import unnamed.ViewUtils;

public class MiniGameQuickMatchActivity extends BaseActivity {

  /**
   * Limit on waiting once the match connection is opened; armed in startMatching and cancelled
   * when onGameStart fires.
   */
  private static final long  MATCH_TIMEOUT_MS  = 30000L;

  // ─── 視圖 ─────────────────────────────────────────────────────────────────

  public ImageView p1HeaderIv;
  public ImageView p2HeaderIv;
  public TextView  p1NameTv;
  public TextView  p2NameTv;
  public TextView  vsTv;
  public TextView  matchStateTipTv;
  public TextView  tvCancel;
  public TextView  matchTipTv;

  // ─── 狀態 ─────────────────────────────────────────────────────────────────

  public UserInfo3   player1Info;
  public UserInfo3   player2Info;
  public RoomManager matchManager;
  /**
   * Holds whichever delayed job is pending, first the match timeout and then the 800 ms join, so
   * finish() can cancel either one.
   */
  public Runnable    timeoutTask;
  /**
   * Set in onCreate just before the match request; every elapsed-time label is measured from it.
   */
  public long        startTime        = 0;
  /**
   * Read from the launch intent with default 1; only values 1 and 2 produce analytics events, but
   * any value is passed to the server calls.
   */
  public int         matchType        = 1;
  /**
   * Keeps the VS animation to one run, since both player callbacks call startVsAnimation.
   */
  public boolean     vsAnimationShown = false;

  // ─── 生命週期 ─────────────────────────────────────────────────────────────

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beast_quick_match);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    if (intent != null) {
      // Falls back to 1 when the extra is absent; launch() writes it under the same key.
      matchType = intent.getIntExtra(Strings.get(""), 1);
    }

    // 由 matchManager 回報配對事件
    matchManager = new RoomManager(new RoomManager.RoomListener() {
      @Override
      public void onPlayersChanged(List<MatchRoomInfo.MatchPlayer> players) {
        showMatchedPlayers(players);
      }

      @Override
      public void onRoomEnded() {
        ToastUtils.show(Strings.get(""));
        cancelMatchAndFinish();
        reportMatchFound(Strings.get(""));
      }

      @Override
      public void onGameStart(final String gameId, List<MatchRoomInfo.MatchPlayer> players) {
        // Stops the 30-second timeout so it cannot close the screen during the join delay.
        ThreadUtils.cancel(timeoutTask);
        // 延遲 800ms 後加入遊戲 (as timeoutTask, so that leaving cancels it)
        ThreadUtils.postDelayed(timeoutTask = new Runnable() {
          @Override
          public void run() {
            joinGame(gameId);
          }
        }, 800L);

        // 判斷是否有 fromMatrix 玩家
        boolean isUse = false;
        // isUse ends true if any player has fromMatrix set, and once true it stays true; flags
        // false, true, false give true.
        if (players != null) {
          for (MatchRoomInfo.MatchPlayer mp : players) {
            if (isUse || mp.fromMatrix) {
              isUse = true;
            }
          }
        }
        reportMatchResult(isUse);
      }
    });

    startTime = System.currentTimeMillis();
    requestQuickMatch();

    // 隨機顯示 [5,8] 秒提示
    int randomSec = new Random().nextInt(4) + 5;
    matchTipTv.setText(Strings.get("") + randomSec + Strings.get(""));
  }

  @Override
  public void finish() {
    // Each exit path in this class ends in finish(), so the pending timeout or join is cancelled
    // and the match connection closed however the screen ends.
    ThreadUtils.cancel(timeoutTask);
    matchManager.disconnect();
    super.finish();
  }

  // ─── 點擊事件 ─────────────────────────────────────────────────────────────

  public void onViewClicked() {
    // Cancel tap handler, wired in the view binding; it closes the screen first, then tracks how
    // long the user waited. A matchType other than 1 or 2 tracks nothing.
    finish();
    Map<String, String> map = new HashMap<>();
    map.put(Strings.get(""), getElapsedTimeLabel());
    if (matchType == 1) {
      EventTracker.getInstance().trackEvent(Strings.get(""), map);
    } else if (matchType == 2) {
      EventTracker.getInstance().trackEvent(Strings.get(""), map);
    }
  }

  // ─── 私有方法 ─────────────────────────────────────────────────────────────

  /**
   * 將已等待秒數換算為分段標籤
   *   0-20  秒
   *  21-60  秒
   *  61-180 秒
   * 181-300 秒
   * 300 秒以上
   */
  public final String getElapsedTimeLabel() {
    // Integer division truncates, so 20.9 s counts as 20 and falls in the first bucket, while 61 s
    // lands in the 61-180 bucket.
    long elapsedSec = (System.currentTimeMillis() - startTime) / 1000L;
    if (elapsedSec <= 20L) {
      return Strings.get("");
    } else if (elapsedSec <= 60L) {
      return Strings.get("");
    } else if (elapsedSec <= 180L) {
      return Strings.get("");
    } else if (elapsedSec <= 300L) {
      return Strings.get("");
    } else {
      return Strings.get("");
    }
  }

  /**
   * 取消逾時任務並結束 Activity
   */
  public final void cancelMatchAndFinish() {
    ThreadUtils.cancel(timeoutTask);
    // Avoids a second finish when an error or timeout arrives while the screen is already closing.
    if (!isFinishing()) {
      finish();
    }
  }

  public final void requestQuickMatch() {

    // On success the returned address goes to startMatching; on failure a toast shows, the screen
    // closes and the failure is tracked.
    AppManager.getInstance().startQuickMatch(this,
        false,
        this.matchType,
        0,
        0,
        new ResultHandler<QuickStartResponse.DataBean>() {
          @Override
          public void onSuccess(QuickStartResponse.DataBean response) {

            // 從 QuickStartResponse 取得 wsAddr 後開始配對
            startMatching(response.wsAddr);
          }

          @Override
          public void onError(int errorCode, int retryCount, String errorMsg) {

            // 請求失敗，提示並退出
            ToastUtils.show(Strings.get(""));
            cancelMatchAndFinish();
            reportMatchFound(Strings.get(""));
          }
        });

    // Shows the local user in the first slot at once; showMatchedPlayers may later overwrite it
    // with the first matched player.
    ImageLoader.load(UserSession2.getHeadimgurl(),
        this.p1HeaderIv,
        R.drawable.default_header_ic,
        ViewUtils.parseColor(Strings.get("")),
        DisplayUtils.dpToPx(this, 2.0F));
    this.p1NameTv.setText(UserSession2.getNickname());
  }

  public final void startMatching(String wsAddr) {
    // 連接配對伺服器
    matchManager.connect(this, wsAddr);

    // 設定 30 秒超時
    timeoutTask = new Runnable() {
      @Override
      public void run() {
        // Skips the toast and tracking when the screen is already closing by another path.
        if (MiniGameQuickMatchActivity.this.isFinishing()) return;
        ToastUtils.show(Strings.get(""));
        cancelMatchAndFinish();
        reportMatchFound(Strings.get(""));
      }
    };
    // Fires only if onGameStart has not cancelled it within 30 s, and reports the wait as ended
    // without a game.
    ThreadUtils.postDelayed(timeoutTask, MATCH_TIMEOUT_MS);
  }

  public final void joinGame(String gameId) {

    // 斷開配對連線
    matchManager.disconnect();
    // The match connection is closed before the join request, and the status text changes while
    // that request runs.
    this.matchStateTipTv.setText(Strings.get(""));

    AppManager.getInstance().joinMiniGame(MiniGameQuickMatchActivity.this,
        false,
        this.matchType,
        gameId,
        0,
        new ResultHandler<JoinMiniGameResponse.Data>() {
          @Override
          public void onSuccess(JoinMiniGameResponse.Data data) {
            // Hands the join response's channel, token and socket address to the game screen; the
            // finish() that follows also cancels pending work and disconnects again.
            AnimalGameActivity.start(MiniGameQuickMatchActivity.this,
                MiniGameQuickMatchActivity.this.matchType,
                Strings.get(""),
                data.agoraChannel,
                data.agoraToken,
                data.wsAddr);
            MiniGameQuickMatchActivity.this.finish();
          }

          @Override
          public void onError(int errorCode, int retryCount, String errorMsg) {

            ToastUtils.show(Strings.get("") + errorCode);
            // On a failed join the error code is appended to the toast text and the screen closes;
            // no analytics event is sent here.
            cancelMatchAndFinish();
          }
        });
  }

  // ─── 配對玩家 ─────────────────────────────────────────────────────────────

  public final void showMatchedPlayers(List<MatchRoomInfo.MatchPlayer> matches) {

    // 載入第 1 位玩家頭像
    if (matches.size() >= 1) {
      // Index 0 fills the left slot and index 1 the right; each lookup is asynchronous, so they
      // can finish in either order.
      final MatchRoomInfo.MatchPlayer match = matches.get(0);

      if (match != null) {
        UserInfoLoader.fetchByUids(Arrays.asList(match.uid), new UserInfoLoader.Callback() {
          @Override
          public void onLoaded(Map<String, UserInfo3> userMap) {

            // If the returned map lacks this uid the slot keeps its current content and no
            // animation is attempted.
            if (userMap.containsKey(match.uid)) {

              player1Info = userMap.get(match.uid);
              ImageLoader.load(player1Info.headimgurl,
                  p1HeaderIv,
                  R.drawable.default_header_ic,
                  ViewUtils.parseColor(Strings.get("")),
                  DisplayUtils.dpToPx(MiniGameQuickMatchActivity.this, 2.0F));
              p1NameTv.setText(player1Info.nickname);

              // 當兩位玩家資訊都就緒，觸發 VS 動畫
              MiniGameQuickMatchActivity.this.startVsAnimation();
            }
          }
        });
      }
    }

    // 載入第 2 位玩家頭像
    if (matches.size() >= 2) {
      final MatchRoomInfo.MatchPlayer match = matches.get(1);

      if (match != null) {
        UserInfoLoader.fetchByUids(Arrays.asList(match.uid), new UserInfoLoader.Callback() {
          @Override
          public void onLoaded(Map<String, UserInfo3> userMap) {

            // Same check as for the first player; a missing uid leaves player2Info null, so the VS
            // animation never starts.
            if (userMap.containsKey(match.uid)) {

              player2Info = userMap.get(match.uid);
              ImageLoader.load(player2Info.headimgurl,
                  p2HeaderIv,
                  R.drawable.default_header_ic,
                  ViewUtils.parseColor(Strings.get("")),
                  DisplayUtils.dpToPx(MiniGameQuickMatchActivity.this, 2.0F));
              p2NameTv.setText(player2Info.nickname);

              // 當兩位玩家資訊都就緒，觸發 VS 動畫
              MiniGameQuickMatchActivity.this.startVsAnimation();
            }
          }
        });
      }
    }
  }

  /**
   * VS 動畫：p1 向左平移 120dp、p2 向右平移 120dp，各 300ms
   */
  public final void startVsAnimation() {
    // Returns until both players are loaded, so whichever callback finishes second starts the
    // animation.
    if (player1Info == null || player2Info == null) return;
    if (vsAnimationShown) return;
    vsAnimationShown = true;

    vsTv.setVisibility(View.VISIBLE);

    // 120 dp converted to pixels for the screen density, e.g. 360 px at density 3.
    float offset = DisplayUtils.dpToPx(this, 120.0F);

    // p1 向左平移 offset 像素後停住
    TranslateAnimation p1Anim = new TranslateAnimation(0, -offset, 0, 0);
    p1Anim.setDuration(300);
    p1Anim.setFillEnabled(true);
    // Fill-after keeps the views at their end offset after the 300 ms run instead of snapping
    // back; only the drawing moves, not the layout.
    p1Anim.setFillAfter(true);
    p1HeaderIv.startAnimation(p1Anim);
    p1NameTv.startAnimation(p1Anim);

    // p2 向右平移 offset 像素後停住
    TranslateAnimation p2Anim = new TranslateAnimation(0, offset, 0, 0);
    p2Anim.setDuration(300);
    p2Anim.setFillEnabled(true);
    p2Anim.setFillAfter(true);
    p2HeaderIv.startAnimation(p2Anim);
    p2NameTv.startAnimation(p2Anim);
  }

  /**
   * Used for the ways a wait ends without a game (room ended, failed request, timeout), recording
   * the wait bucket and the given result text.
   */
  public final void reportMatchFound(final String result) {
    Map<String, String> map = new HashMap<>();
    map.put(Strings.get(""), getElapsedTimeLabel());
    map.put(Strings.get(""), result);
    if (matchType == 1) {
      EventTracker.getInstance().trackEvent(Strings.get(""), map);
    } else if (matchType == 2) {
      EventTracker.getInstance().trackEvent(Strings.get(""), map);
    }
  }

  /**
   * Used once a game starts, recording whether any player had fromMatrix set together with the
   * wait bucket.
   */
  public final void reportMatchResult(boolean isUse) {
    Map<String, String> map = new HashMap<>();
    map.put(Strings.get(""), Strings.get(isUse ? ""
        : ""));
    map.put(Strings.get(""), getElapsedTimeLabel());
    if (matchType == 1) {
      EventTracker.getInstance().trackEvent(Strings.get(""), map);
    } else if (matchType == 2) {
      EventTracker.getInstance().trackEvent(Strings.get(""), map);
    }
  }

  /**
   * Entry point for other screens; the extra key must match the one onCreate reads.
   */
  public static void launch(Context context, int matchType) {
    Intent intent = new Intent(context, MiniGameQuickMatchActivity.class);
    intent.putExtra(Strings.get(""), matchType);
    context.startActivity(intent);
  }
}
