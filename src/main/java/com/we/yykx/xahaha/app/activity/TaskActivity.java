/*
 * Shows a daily task list and a row of up to five weekly gift boxes that unlock as a liveness
 * score rises. onCreate sets up the list adapter, then initData fetches the gift tasks and gift
 * packs, and only in its success callback does loadTaskList fetch today's counts, so the counts
 * always land on a filled and filtered list. Today's counts become a task-id-to-count map that
 * reorders mList and refreshes the adapter, while the liveness value and claimed flags drive the
 * gift row through updateLiveness. The parallel lists livenessThresholds, giftIds and giftStates
 * share one slot index with the gift image, light and label arrays, and every successful claim
 * rewrites them from the server reply.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.dialog.TaskAwardDialog;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;
import com.we.yykx.xahaha.game.minigame.MiniGameInitActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.ClaimResponse;
import unnamed.DailyTaskResponse;
import unnamed.DailyTaskResponse2;
import unnamed.DailyTaskResponse2.TodayTaskData.GiftPacks;
import unnamed.DailyTaskResponse2.TodayTaskData.TaskCounts;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.GiftTaskResponse;
import unnamed.GiftTaskResponse.GiftTaskData;
import unnamed.JsonUtils;
import unnamed.NetworkTime;
import unnamed.OnItemChildClickListener;
import unnamed.Preferences;
import unnamed.RefreshEvent;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.TabSwitchEvent;
import unnamed.TaskAdapter;
import unnamed.ToastUtils;
import unnamed.UserSession2;

public class TaskActivity extends BaseActivity {

    /**
     * Liveness needed for each weekly gift, in slot order; filled once by initWeekGifts, so its
     * size (at most five) bounds the loop in updateWeekGifts and the locked-gift check in the
     * click handler.
     */
    public List<Integer> livenessThresholds = new ArrayList<>();

    /**
     * Server id of each weekly gift pack, same index as livenessThresholds; passed to claimTask
     * when a claimable gift is tapped.
     */
    public List<String> giftIds = new ArrayList<>();

    // 0 = locked, 1 = claimable, 2 = already claimed
    public List<Integer> giftStates = new ArrayList<>();

    /**
     * Last liveness value received, kept so the locked-gift dialog can show how much is still
     * missing.
     */
    public int currentLiveness = 0;

    /**
     * Gift pack list kept from the first fetch, indexed like the gift slots; stays null until
     * initData succeeds, which the click handler checks.
     */
    public List<GiftTaskData.GiftPack> giftPacks;

    public TextView weekHotTv;

    public RecyclerView recyclerView;

    /**
     * Puts the caller's name in an extra that onCreate reads back with the same key and forwards
     * to reportEvent.
     */
    public static void start(Context context,String from) {
        Intent starter = new Intent();
        starter.putExtra(Strings.get(""),from);
        starter.setClass(context, TaskActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the light and shake animations on every slot; both arrays are walked using the
        // length of weekGiftIvArray, so the two must hold the same number of views.
        for (int i = 0; i < weekGiftIvArray.length; i++) {
            if(weekGiftIvArray[i].getAnimation()!=null){
                weekGiftIvArray[i].getAnimation().cancel();
                weekGiftIvArray[i].clearAnimation();
            }
            if(weekLightArray[i].getAnimation()!=null){
                weekLightArray[i].getAnimation().cancel();
                weekLightArray[i].clearAnimation();
            }
        }
    }

    public final void initData() {
        // On error nothing is loaded and only a toast shows, so mList stays empty and loadTaskList
        // is never reached.
        AppManager.getApi().fetchGiftTasks(this, true, new ResultHandler<GiftTaskResponse>() {
            @Override
            public void onSuccess(GiftTaskResponse data) {
                // Appends to mList, the list handed to the adapter in initView; the task filter
                // runs afterwards in loadTaskList.
                mList.addAll(data.data.tasks);
                giftPacks = data.data.giftPacks;
                initWeekGifts(data.data.giftPacks);
                // Called from the callback so today's counts are fetched only once the tasks exist
                // to be matched against them.
                loadTaskList();
            }

            @Override
            public void onError(int code, int xaCode, String msg) {
                ToastUtils.show(Strings.get(""));
            }
        });
    }

    /**
     * Must run before initData, because the fetch callbacks use mAdapter.
     */
    public final void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new TaskAdapter(mList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // Only taps on these two child views reach the listener; both branches use the adapter
        // position as an index into mList.
        mAdapter.setChildClickIds(R.id.do_task_tv, R.id.get_award_tv);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2 adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.do_task_tv) {
                    onTaskClick(position);
                } else if (viewId == R.id.get_award_tv) {
                    claimAward(position);
                }
            }
        });
        // The listener stays attached, so the completed-count label is rewritten on every layout
        // pass and picks up mCompletedTaskCount after the adapter has bound its rows.
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        completeMissionNumTv.setText(Strings.get("") + mAdapter.mCompletedTaskCount+Strings.get(""));
                    }
                });
    }

    public final void loadTaskList(){
        // drop tasks that are not in the known task id list
        for(int i=0;i<mList.size();i++){
            List taskIdsL= Arrays.asList(taskIds);
            // Stepping i back after a removal rechecks the element that shifted into slot i; with
            // five tasks, removing index 2 moves the old index 3 to 2, which the next pass then
            // tests.
            if(!taskIdsL.contains(mList.get(i).id)){mList.remove(i);i--;}
        }

        AppManager.getApi().fetchTodayTasks(this, false, new ResultHandler<DailyTaskResponse2>() {
            @Override
            @SuppressLint("")
            public void onSuccess(DailyTaskResponse2 data) {
                // buildTaskProgress also stores the map in taskProgress for onResume; sortTasks
                // reorders mList before the adapter is asked to redraw with the counts.
                Map<String, Integer> mapCounts = buildTaskProgress(data.data.todayTasks);
                sortTasks(mapCounts);
                // Here the reply's gift packs carry one claimed flag per tier, applied after the
                // reached tiers are computed.
                updateLiveness(data.data.liveness,data.data.giftPacks);
                mAdapter.updateData(mapCounts);
            }

            @Override
            public void onError(int code, int xaCode, String msg) {
                ToastUtils.show(Strings.get(""));
            }
        });
    }

    /**
     * Each listener captures its slot index and reads the state at tap time, so binding once in
     * onCreate still follows later changes from the fetch and claim callbacks.
     */
    public final void bindGiftClicks() {
        for (int i = 0; i < weekGiftIvArray.length; i++) {
            int index = i;
            weekGiftIvArray[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index >= giftStates.size()) return; // the gift tasks are not loaded yet
                    // State 1 means the tier is reached but not yet taken; claimTask's reply then
                    // refreshes the states.
                    if (giftStates.get(index) == 1) {
                        if (index < giftIds.size()) {
                            claimTask(giftIds.get(index));
                        }
                    } else if (giftStates.get(index) == 0) {
                        // still locked: show what is left to reach this gift
                        if (index < livenessThresholds.size() && giftPacks != null) {
                            GiftTaskData.GiftPack pack = giftPacks.get(index);
                            TaskAwardDialog dialog = new TaskAwardDialog(TaskActivity.this);
                            // Shows the shortfall: a threshold of 1200 with currentLiveness 900
                            // gives 300; the last argument, the liveness reward, is zero for a
                            // locked gift.
                            dialog.setAwardData(false, livenessThresholds.get(index) - currentLiveness,
                                    pack.coin, pack.exp, 0).show();

                            Map<String, String> customMap = new HashMap<>();
                            customMap.put(Strings.get(""), pack.name);
                            EventTracker.getInstance().track(Strings.get(""), customMap);
                        }
                    } else {
                        // Reached only for state 2, a gift that has already been claimed.
                        ToastUtils.show(Strings.get(""));
                    }
                }
            });
        }
    }

    public final void updateGiftAnimations() {
        // The flag is cleared first and set again for each claimable slot, so after the loop it
        // records whether at least one gift can be claimed.
        Preferences.setBoolean(Strings.get(""), false);
        for (int i = 0; i < giftStates.size(); i++) {
            if (giftStates.get(i) == 1) {
                weekLightArray[i].setVisibility(View.VISIBLE);

                // Claimable slots get a visible rotating light with an even linear speed and a
                // shaking gift image.
                Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                rotate.setInterpolator(new LinearInterpolator());
                weekLightArray[i].startAnimation(rotate);

                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                // Reverse repeat makes the shake swing back and forth rather than jumping to its
                // start each cycle.
                shake.setRepeatMode(Animation.REVERSE);
                weekGiftIvArray[i].startAnimation(shake);
                Preferences.setBoolean(Strings.get(""), true);
            } else {
                // Non-claimable slots have their animations stopped; a light is hidden only when
                // it had an animation, so a light never animated keeps its layout visibility.
                if (weekGiftIvArray[i].getAnimation() != null) {
                    weekGiftIvArray[i].getAnimation().cancel();
                    weekGiftIvArray[i].clearAnimation();
                }
                if (weekLightArray[i].getAnimation() != null) {
                    weekLightArray[i].getAnimation().cancel();
                    weekLightArray[i].clearAnimation();
                    weekLightArray[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_task_layout);
        // Binding happens before initView, initData and bindGiftClicks touch the views;
        // bindGiftClicks may run before data arrives because its handler checks the list sizes
        // first.
        ButterKnife.bind(this);
        // getStringExtra returns null when the activity was started without the extra, and that
        // null goes to reportEvent as is.
        String hostActivity = getIntent().getStringExtra(Strings.get(""));
        reportEvent(hostActivity);

        initView();
        initData();
        bindGiftClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // taskProgress is null until the first successful counts fetch; on return the list is
        // re-sorted with the last known counts so a task claimed meanwhile can move to the front.
        if(taskProgress!=null){
            sortTasks(taskProgress);
        }

        mAdapter.notifyDataSetChanged();
    }

    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Fetched tasks whose id is not in this array are dropped by loadTaskList.
     */
    public static String[] taskIds={
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get("")
    };

    /**
     * Sends one tracking event tagged with the name of the calling screen.
     */
    public final void reportEvent(String hostActivity) {
        Map<String, String> customMap = new HashMap<>();
        customMap.put(Strings.get(""), hostActivity);
        EventTracker.getInstance().track(Strings.get(""), customMap);
    }

    public Map<String, Integer> taskProgress;

    /**
     * Writes one entry for each of the ten daily counters; a null todayTasks gives all zeros, so
     * every key is still present. Each call replaces taskProgress with the new map.
     */
    public final Map<String, Integer> buildTaskProgress(TaskCounts todayTasks) {
        taskProgress = new HashMap<>();
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyAnimalGame);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyGame);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyGameWin);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyGiveGift);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyGameInvite);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyNewFriend);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailyRecharge);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailySendMsg);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailySpyGameBeSpy);
        taskProgress.put(Strings.get(""), todayTasks == null ? 0 : todayTasks.dailySpyGameWin);
        return taskProgress;
    }

    /**
     * Rows shown by the adapter; loadTaskList and sortTasks change it in place, and claimAward and
     * onTaskClick index it by adapter position, so its order must match what is on screen.
     */
    public List<GiftTaskData.GiftTask> mList = new ArrayList<>();

    // finished tasks go to the end, tasks marked for today go to the front
    public final void sortTasks(Map<String, Integer> mapCounts){
        List<GiftTaskData.GiftTask> cList = new ArrayList<>();
        List<GiftTaskData.GiftTask> dList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            GiftTaskData.GiftTask task = mList.get(i);
            // A task is finished when its count equals dailyLimit, e.g. limit 3 and count 3; since
            // this test comes first, a finished task is never moved to the front even if it was
            // claimed today.
            if (task.dailyLimit == mapCounts.get(task.id)) {
                cList.add(task);
            } else if (TaskAdapter.claimedToday(task)) {
                dList.add(task);
            }
        }
        // Finished tasks are moved to the end, then claimed-today tasks are inserted at index 0;
        // both groups keep their relative order.
        mList.removeAll(cList);
        mList.addAll(cList);
        mList.removeAll(dList);
        mList.addAll(0, dList);
    }

    public TaskAdapter mAdapter;
    public TextView completeMissionNumTv;
    public HorizontalProgressView horizontalProgressView;

    public ImageView[] weekGiftIvArray;
    public ImageView[] weekLightArray;
    public TextView[] weekGiftTvArray;

    /**
     * Unlocked image for each slot; updateWeekGifts shows entry i once slot i is reached.
     */
    public Integer[] weekGiftImageRes = new Integer[]{
            R.drawable.week_600_ic, R.drawable.week_1200_ic, R.drawable.week_2500_ic,
            R.drawable.week_4000_ic, R.drawable.task_week_get_ic
    };

    // at most five weekly gifts are shown
    public final void initWeekGifts(List<GiftTaskData.GiftPack> packs) {
        for (int i = 0; i < packs.size(); i++) {
            // Five is also the number of images in weekGiftImageRes and of claimed flags in
            // updateLiveness; every gift starts in state 0.
            if (i == 5) break;
            giftStates.add(0);
            giftIds.add(packs.get(i).id);
            livenessThresholds.add(packs.get(i).livenessThreshold);

            weekGiftTvArray[i].setText(String.valueOf(packs.get(i).livenessThreshold));
        }
    }

    /**
     * Walks tiers in order and stops at the first threshold above liveness, so it treats
     * thresholds as ascending. Each reached, unclaimed tier gets its unlocked image and becomes
     * claimable, and the bar is set to 18 per tier: with three such tiers, the last set is 18
     * times 3, i.e. 54.
     */
    public final void updateWeekGifts(int liveness) {
        for (int i = 0; i < livenessThresholds.size(); i++) {
            if (livenessThresholds.get(i) > liveness) break;
            // A claimed tier keeps its claimed image and state and does not change the bar.
            if (giftStates.get(i) == 2) continue;

            weekGiftIvArray[i].setImageResource(weekGiftImageRes[i]);

            horizontalProgressView.setProgress(18*(i+1));

            giftStates.set(i, 1);
        }
    }

    public final void updateLiveness(int liveness,GiftPacks claims) {
        // Order matters: reached tiers become claimable first, then claimed flags overwrite them
        // with 2, and animations run last, so claimed gifts are not animated.
        currentLiveness = liveness;
        weekHotTv.setText(Strings.get("") + liveness);
        updateWeekGifts(liveness);
        // With no flags, as after a task award, claimed states are kept and only newly reached
        // tiers change.
        if (claims == null) {
            updateGiftAnimations();
            return;
        }
        // Each nonzero flag marks a fixed slot, 0 to 4, as claimed and swaps in its claimed image.
        if (claims.$600 != 0) {
            weekGiftIvArray[0].setImageResource(R.drawable.week_600_get_ic);
            giftStates.set(0, 2);
            weekGiftTvArray[0].setText(Strings.get(""));
        }
        if (claims.$1200 != 0) {
            weekGiftIvArray[1].setImageResource(R.drawable.week_1200_get_ic);
            giftStates.set(1, 2);
            weekGiftTvArray[1].setText(Strings.get(""));
        }
        if (claims.$2500 != 0) {
            weekGiftIvArray[2].setImageResource(R.drawable.week_2500_get_ic);
            giftStates.set(2, 2);
            weekGiftTvArray[2].setText(Strings.get(""));
        }
        if (claims.$4000 != 0) {
            weekGiftIvArray[3].setImageResource(R.drawable.week_4000_get_ic);
            giftStates.set(3, 2);
            weekGiftTvArray[3].setText(Strings.get(""));
        }
        if (claims.$6000 != 0) {
            weekGiftIvArray[4].setImageResource(R.drawable.week_6000_get_ic);
            giftStates.set(4, 2);
            weekGiftTvArray[4].setText(Strings.get(""));
        }

        updateGiftAnimations();
    }

    public final void claimAward(int position) {
        AppManager.getApi().requestTaskReward(this, true, mList.get(position).id, new ResultHandler<DailyTaskResponse>() {
            @Override
            @SuppressLint("")
            public void onSuccess(DailyTaskResponse data) {
                // Stores the current network-time date, formatted with the app's pattern, under a
                // key built from the task id.
                Preferences.setString(mList.get(position).id + Strings.get(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));

                DailyTaskResponse.DailyTaskData.TaskReward taskReward = data.data.awards;

                UserSession2.setCoin(data.data.coin);

                UserSession2.setExp(data.data.exp);

                TaskAwardDialog dialog = new TaskAwardDialog(TaskActivity.this);
                dialog.setAwardData(true, 0, taskReward.coin, taskReward.exp, taskReward.liveness).show();

                // The label is written here and again inside updateLiveness with the same value.
                weekHotTv.setText(Strings.get("") + data.data.liveness);
                currentLiveness = data.data.liveness;
                updateLiveness(data.data.liveness,null);

                // Round-trips the reply's counts through JSON to get the TaskCounts type that
                // buildTaskProgress accepts.
                String rJson = JsonUtils.toJson(data.data.todayTasks);
                TaskCounts counts = JsonUtils.fromJson(rJson, TaskCounts.class);

                Map<String, Integer> mapCounts = buildTaskProgress(counts);
                sortTasks(mapCounts);

                // Counts from the claim reply replace the earlier map, so the claimed row and the
                // sort order reflect the award.
                mAdapter.updateData(mapCounts);

                EventTracker.getInstance().track(Strings.get(""));
            }

            @Override
            public void onError(int code, int xaCode, String msg) {
                ToastUtils.show(Strings.get(""));
            }
        });
    }

    public final void claimTask(String taskId) {
        // Claims a weekly gift pack by id and, on success, updates the user's coin and exp and
        // shows the award.
        AppManager.getApi().requestGiftClaim(this, true, taskId, new ResultHandler<ClaimResponse>() {
            @Override
            public void onSuccess(ClaimResponse data) {
                ClaimResponse.ClaimData.ClaimReward taskReward = data.data.awards;

                UserSession2.setCoin(data.data.coin);

                UserSession2.setExp(data.data.exp);

                TaskAwardDialog dialog = new TaskAwardDialog(TaskActivity.this);
                dialog.setAwardData(true, 0, taskReward.coin, taskReward.exp, 0).show();
                // Converts the reply's gift packs to the GiftPacks type through JSON, so the
                // claimed gift is marked and its animation stopped.
                GiftPacks packs = JsonUtils.fromJson(JsonUtils.toJson(data.data.giftPacks), GiftPacks.class);
                updateLiveness(data.data.liveness,packs);
                Map<String, String> customMap = new HashMap<>();
                customMap.put(Strings.get(""), taskId);
                EventTracker.getInstance().track(Strings.get(""), customMap);
            }

            @Override
            public void onError(int code, int xaCode, String msg) {
                // The toast includes the error code.
                ToastUtils.show(Strings.get("") + code);
            }
        });
    }

    /**
     * Routes a tap on a task's action by task id. Most branches close this screen, some after
     * posting a TabSwitchEvent of type 1 or a RefreshEvent; the wallet and mini game branches open
     * another screen and keep this one; an id matching no branch does nothing.
     */
    public final void onTaskClick(int position) {
        String id = mList.get(position).id;
        if (id.equals(Strings.get(""))) {
            MyWalletActivity.launch(this,Strings.get(""),0);
        } else if (id.equals(Strings.get(""))) {
            finish();
        } else if (id.equals(Strings.get(""))) {
            TabSwitchEvent event = new TabSwitchEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
            finish();
        } else if (id.equals(Strings.get(""))) {
            finish();
        } else if (id.equals(Strings.get(""))) {
            TabSwitchEvent event = new TabSwitchEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
            finish();
        } else if (id.equals(Strings.get(""))) {
            TabSwitchEvent event = new TabSwitchEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
            finish();
        } else if (id.equals(Strings.get(""))) {
            RefreshEvent event = new RefreshEvent();
            EventBus.getDefault().post(event);
            finish();

        } else if (id.equals(Strings.get(""))) {
            RefreshEvent event = new RefreshEvent();
            EventBus.getDefault().post(event);
            finish();

        } else if (id.equals(Strings.get(""))) {
            MiniGameInitActivity.startAnimal(this);

        } else if (id.equals(Strings.get(""))) {
            finish();
        }
    }
}
