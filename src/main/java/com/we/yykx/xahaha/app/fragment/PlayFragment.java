package com.we.yykx.xahaha.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.MyRoomActivity;
import com.we.yykx.xahaha.app.models.rest.StarRankingResponse;
import com.we.yykx.xahaha.app.view.dialog.GameMatchDialog;
import com.we.yykx.xahaha.game.minigame.MiniGameInitActivity;

import java.util.Map;

import unnamed.BaseFragment;
import unnamed.KeyboardUtils;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.ToastUtils;

/**
 * The play tab: join a spy room by its number or the last room played, open my rooms, the spy
 * game's quick match (banner) and the two mini-games' lobbies (chess banner: gomoku; jump: animal chess).
 */
public class PlayFragment extends BaseFragment {
    /** Yesterday's new stars by uid, as the star ranking pages read them; null until known. */
    public static Map<String, StarRankingResponse.DataBean.ItemsBean> starItemMap;

    public EditText inputRoomNumEt;
    public View inputCoverView;
    public TextView histroyRoomNameTv;

    public Unbinder unbinder;
    public String historyRoomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_play_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the room the last spy game was played in (kept by GameSpyPlayActivity)
        historyRoomId = PreferenceFlags.getString(Strings.get(""), "");
        histroyRoomNameTv.setText(historyRoomId);
        histroyRoomNameTv.setVisibility(TextUtils.isEmpty(historyRoomId) ? View.GONE : View.VISIBLE);
    }

    /** The spy game's quick match: join a room or create one. */
    public void showGameMatchDialog() {
        if (getActivity() != null) {
            new GameMatchDialog(getActivity()).show();
        }
    }

    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.input_cover_view:
                inputCoverView.setVisibility(View.GONE);
                KeyboardUtils.show(inputRoomNumEt);
                break;
            case R.id.search_iv:
                String roomNum = inputRoomNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(roomNum)) {
                    ToastUtils.show(Strings.get(""));
                } else {
                    KeyboardUtils.hide(inputRoomNumEt);
                    GameSpyPlayActivity.start(getActivity(), roomNum, 0);
                }
                break;
            case R.id.history_room_name_tv:
                if (!TextUtils.isEmpty(historyRoomId)) {
                    GameSpyPlayActivity.start(getActivity(), historyRoomId, 0);
                }
                break;
            case R.id.my_room_iv:
                MyRoomActivity.start(getActivity());
                break;
            case R.id.game_banner_iv:
                showGameMatchDialog();
                break;
            case R.id.chess_banner_iv:
                MiniGameInitActivity.startWuziqi(getActivity());
                break;
            case R.id.jump_game_iv:
                MiniGameInitActivity.startAnimal(getActivity());
                break;
        }
    }
}
