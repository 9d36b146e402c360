/*
 * An adapter for the daily task list. updateData takes a map from task id to today's done count,
 * recounts the finished tasks and redraws. Each row is built in code as three text cells. convert
 * compares each task's count with its daily limit, and its saved claim date with today, to pick
 * which button shows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The daily tasks, one row each: name and today's progress (done/limit); "go" (do_task_tv)
 * while unfinished, "claim" (get_award_tv) once finished and not yet claimed today.
 */
public class TaskAdapter extends BaseQuickAdapter2<GiftTaskResponse.GiftTaskData.GiftTask, BaseViewHolder> {
    /**
     * The number of tasks whose done count has reached dailyLimit, recomputed on each updateData.
     */
    public int mCompletedTaskCount = 0;
    /**
     * Empty at first, so every task shows 0 done until updateData runs.
     */
    private Map<String, Integer> counts = new HashMap<>();

    public TaskAdapter(List<GiftTaskResponse.GiftTaskData.GiftTask> tasks) {
        // Layout id 0, because rows come from onCreateDefViewHolder, not from a layout file.
        super(0, tasks);
    }

    public void setChildClickIds(int... ids) {
        addChildClickViewIds(ids);
    }

    public void updateData(Map<String, Integer> counts) {
        // Keeps the caller's map itself, not a copy.
        this.counts = counts;
        mCompletedTaskCount = 0;
        for (GiftTaskResponse.GiftTaskData.GiftTask task : getData()) {
            // Limit 3 with count 3 or 5 counts as finished. A missing id reads as 0.
            if (done(task) >= task.dailyLimit) {
                mCompletedTaskCount++;
            }
        }
        notifyDataSetChanged();
    }

    private int done(GiftTaskResponse.GiftTaskData.GiftTask task) {
        Integer count = counts.get(task.id);
        return count == null ? 0 : count;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The name cell has no id (weight 2), so convert reaches it as child 0. The go and claim
        // cells get weight 1 each.
        for (int id : new int[]{View.NO_ID, R.id.do_task_tv, R.id.get_award_tv}) {
            TextView text = new TextView(parent.getContext());
            text.setId(id);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, id == View.NO_ID ? 2 : 1));
        }
        return new BaseViewHolder(row);
    }

    /** Whether the task's award was claimed today (TaskActivity.claimAward keeps the date under the task's id). */
    public static boolean claimedToday(GiftTaskResponse.GiftTaskData.GiftTask task) {
        // True only when the value stored under the task's key equals today's date in
        // DATE_PATTERN. An earlier day's date gives false, so claiming can return the next day.
        return Preferences.getString(task.id + Strings.get(""), "").equals(NetworkTime.formatNow(AppConstants.DATE_PATTERN));
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftTaskResponse.GiftTaskData.GiftTask task) {
        int done = done(task);
        boolean claimed = claimedToday(task);
        ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).setText(task.name + "  " + done + "/" + task.dailyLimit);
        holder.setText(R.id.do_task_tv, Strings.get(""));
        holder.setText(R.id.get_award_tv, Strings.get(""));
        // With limit 3, done 2 shows only go.
        holder.getView(R.id.do_task_tv).setVisibility(done < task.dailyLimit ? View.VISIBLE : View.GONE);
        // Done 3 and unclaimed shows only claim; once claimed, both cells are hidden.
        holder.getView(R.id.get_award_tv).setVisibility(done >= task.dailyLimit && !claimed ? View.VISIBLE : View.GONE);
    }
}
