package com.we.yykx.xahaha.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.im.activity.AddFriendActivity;
import com.we.yykx.xahaha.im.fragment.FriendsListFragment;
import com.we.yykx.xahaha.im.fragment.SessionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.ChatManager;
import unnamed.EventBus;
import unnamed.EventTracker;
import androidx.fragment.app.FragmentManager;
import unnamed.PagerAdapterBase;
import unnamed.SessionUpdateEvent;
import unnamed.Strings;
import unnamed.Subscribe;
import unnamed.SysMessageUpdateEvent;
import unnamed.UnreadManager;
import unnamed.UserSession2;
import unnamed.ViewUtils;

public class MsgFragment extends BaseFragment {

	public TextView chatTv;
	public View chatTvRedPoint;
	public TextView friendsTv;
	public View friendsTvRedPoint;
	public ImageView addFriendsIv;
	public ViewPager viewPager;
	public View chatIndicatorView;
	public View friendsIndicatorView;

	public final void updateRedPoints() {
		int chatUnread = ChatManager.getInstance().getTotalUnreadCount2();
		long friendUnread = UnreadManager.getInstance().getUnreadCount(1, UserSession2.getUid());
		chatTvRedPoint.setVisibility(chatUnread > 0 ? View.VISIBLE : View.GONE);
		friendsTvRedPoint.setVisibility(friendUnread > 0 ? View.VISIBLE : View.GONE);
	}

	public final void setupViewPager() {
		List<Fragment> items = new ArrayList<>();
		items.add(new SessionFragment());
		items.add(new FriendsListFragment());

		PagerAdapterBase adapter = new TabPagerAdapter(getChildFragmentManager(),
				1,
				items);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				boolean isChat = position == 0;
				updateTabStyle(isChat);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_msg_layout, container, false);
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);
		setupViewPager();
		updateTabStyle(true);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveSessionUpdateEvent(SessionUpdateEvent event) {
		updateRedPoints();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveSysMessageUpdateEvent(SysMessageUpdateEvent event) {
		if (event.type == 1) {
			updateRedPoints();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateRedPoints();
	}

	public void viewClick(View view) {
		switch (view.getId()) {
			case R.id.chat_tv:
				viewPager.setCurrentItem(0, true);
				break;
			case R.id.friends_tv:
				viewPager.setCurrentItem(1, true);
				break;
			case R.id.add_friends_iv:
				AddFriendActivity.start(getActivity());
				EventTracker.getInstance().trackEvent(Strings.get(""));
				break;
		}
	}

	public final void updateTabStyle(boolean isChat) {
		chatTv.setTextSize(isChat ? 20 : 16);
		friendsTv.setTextSize(isChat ? 16 : 20);

		chatTv.setTextColor(ViewUtils.parseColor(isChat ? Strings.get("") : Strings.get("")));
		friendsTv.setTextColor(ViewUtils.parseColor(isChat ? Strings.get("") : Strings.get("")));

		chatIndicatorView.setVisibility(isChat ? View.VISIBLE : View.GONE);
		friendsIndicatorView.setVisibility(isChat ? View.GONE : View.VISIBLE);
	}

	public static class TabPagerAdapter extends PagerAdapterBase {

		public List<Fragment> fragments;

		public TabPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
			super(fm, behavior);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
