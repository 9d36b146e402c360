/*
 * Shows two star pages, real-time and yesterday, in a view pager driven by two tab text views.
 * start passes a list of ids and launches the screen for a result with request code 1. onCreate
 * reads the ids back and initView builds the fragments, giving the ids only to the yesterday page.
 * Tab taps in onViewClicked set the selected tab and switch pages, and reaching the real-time page
 * reloads its ranking. The screen opens on the yesterday page.
 */
package com.we.yykx.xahaha.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.StarRealTimeFragment;
import com.we.yykx.xahaha.app.fragment.StarYesterdayTimeFragment;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.viewpager.XViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.Strings;

public class SuperNewStarActivity extends BaseActivity {
    /**
     * Two titles, one per fragment in fragments, handed to the pager adapter in that order.
     */
    public static String[] tabTitles = {Strings.decode(""), Strings.decode("")};
    public ArrayList<String> starIds;
    public BaseXActionBar actionBar;
    public TextView tvStarRealTime;
    public TextView tvStarYesterday;
    public LinearLayout llTab;
    public XViewPager viewPager;
    /**
     * Index 0 is the real-time fragment and index 1 the yesterday fragment; the page numbers used
     * in onViewClicked and initView rely on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public static void start(Activity context, ArrayList<String> ids) {
        Intent intent = new Intent(context, SuperNewStarActivity.class);
        // The extra key must match the one read in onCreate, or starIds comes back null.
        intent.putStringArrayListExtra(Strings.decode(""), ids);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_new_star);
        ButterKnife.bind(this);
        actionBar.addTextActionOption(Strings.decode(""), false, view -> {
            finish();
        });
        actionBar.setActionBarBackgroundColor(Color.TRANSPARENT);
        starIds = getIntent().getStringArrayListExtra(Strings.decode(""));
        // initView runs only after starIds is read, because the yesterday fragment is created from
        // it.
        initView();
    }

    public final void initView() {
        fragments.add(new StarRealTimeFragment());
        fragments.add(StarYesterdayTimeFragment.newInstance(starIds));
        MyWalletActivity.WalletPagerAdapter adapter = new MyWalletActivity.WalletPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions map straight onto fragments, so selecting page 0 calls
                // loadRanking(true) each time the real-time page is reached.
                Fragment fragment = fragments.get(i);
                if (fragment instanceof StarRealTimeFragment) {
                    ((StarRealTimeFragment) fragment).loadRanking(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is registered before the adapter is set, so the switch to page 1 below also
        // passes through onPageSelected, where it does nothing because page 1 is not the real-time
        // fragment.
        viewPager.setAdapter(adapter);
        tvStarRealTime.setSelected(false);
        tvStarYesterday.setSelected(true);
        viewPager.setCurrentItem(1, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_star_real_time:
                // Only the real-time tab logs a tracking event.
                EventTracker.getInstance().onEvent(Strings.decode(""));
                tvStarRealTime.setSelected(true);
                tvStarYesterday.setSelected(false);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_star_yesterday:
                tvStarRealTime.setSelected(false);
                tvStarYesterday.setSelected(true);
                viewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }
}
