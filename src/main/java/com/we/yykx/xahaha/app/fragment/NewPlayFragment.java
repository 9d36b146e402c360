/*
 * Adds the new-stars entry to the play tab. When the view is created, yesterday's star ranking is
 * fetched and sorted by rank. It is then stored twice: as an ordered uid list on this fragment for
 * the entry's click, and as a uid-keyed map in PlayFragment's static starItemMap for the ranking
 * pages. Both keep their earlier values until a non-null result arrives, so they are null at
 * first.
 */
package com.we.yykx.xahaha.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.SuperNewStarActivity;
import com.we.yykx.xahaha.app.models.rest.StarRankingResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.ResultHandler;

/** The main screen's play tab: {@link PlayFragment} with yesterday's new stars, whose ranking its entry opens. */
public class NewPlayFragment extends PlayFragment {
    /** Yesterday's new stars' uids in ranking order; null until known. */
    public ArrayList<String> starUids;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda reads starUids when tapped, not now, so a tap before the ranking arrives
        // passes null.
        view.findViewById(R.id.new_star_entry).setOnClickListener(v -> SuperNewStarActivity.start(getActivity(), starUids));
        loadNewStars();
    }

    /** Yesterday's star ranking, kept by uid for the ranking pages (StarYesterdayTimeFragment). */
    public void loadNewStars() {
        // Yesterday is now minus 86,400,000 ms (24 × 60 × 60 × 1000), formatted as a day string.
        String yesterday = AppConstants.formatDate(AppConstants.now() - 24 * 60 * 60 * 1000L, AppConstants.DAY_PATTERN);
        AppManager.getTimeStore().loadStarRanking(this, false, yesterday, new ResultHandler<StarRankingResponse.DataBean>() {
            @Override
            public void onSuccess(StarRankingResponse.DataBean result) {
                if (result == null || result.items == null) {
                    return;
                }
                // Sorting a copy leaves result.items in the server's order; the sort is stable, so
                // equal ranks keep that order.
                List<StarRankingResponse.DataBean.ItemsBean> items = new ArrayList<>(result.items);
                items.sort(Comparator.comparingInt(item -> item.ranking));
                ArrayList<String> uids = new ArrayList<>();
                Map<String, StarRankingResponse.DataBean.ItemsBean> itemMap = new HashMap<>();
                // A uid that appears twice is listed twice in uids but maps to its later item.
                for (StarRankingResponse.DataBean.ItemsBean item : items) {
                    uids.add(item.uid);
                    itemMap.put(item.uid, item);
                }
                starItemMap = itemMap;
                starUids = uids;
            }

            // On failure both fields keep what they held before.
            @Override
            public void onError(int errCode, int errType, String errMsg) {
            }
        });
    }
}
