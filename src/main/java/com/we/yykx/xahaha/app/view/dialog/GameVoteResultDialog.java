/*
 * Shows the end-of-round vote result: the spy seat or seats, the other players in numbered slots,
 * both words, and which side won. Callers pass the round's data through setData and then call
 * show. show draws the views from that data and, when countdownSeconds is positive, starts a timer
 * that closes the dialog. updateViews looks players up by ID in userInfoMap and writes them slot
 * by slot into the parallel arrays headerArray, nameArrayTv and userNumArray.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.im.view.CircleImageView;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;
import unnamed.UserInfo4;

public class GameVoteResultDialog extends Dialog {
    public TextView civilianTv;
    public TextView spyWordTv;
    public Group fourHeaderGroup;
    public Group fiveHeaderGroup;
    public Group sixHeaderGroup;
    public Group firstSpyGroup;
    public Group secondSpyGroup;

    public Group spyGroup;
    public CircleImageView spyHeaderIv;
    public TextView spyNametv;
    public TextView spyNumTv;
    public CircleImageView firstSpyHeaderIv;
    public TextView firstSpyNameTv;
    public TextView firstSpyNumTv;
    public CircleImageView secondSpyHeaderIv;
    public TextView secondSpyNameTv;
    public TextView secondSpyNumTv;

    public ImageView voteHeaderIv;
    public ImageView civilianWinIv;
    public ImageView spyWinIv;

    /**
     * Six slots in each array, filled in order by updateViews; index k of all three arrays belongs
     * to the same player.
     */
    public ImageView[] headerArray;
    public TextView[] nameArrayTv;
    public TextView[] userNumArray;

    public boolean spyMode = false;
    public boolean civilianWon;
    public boolean average;
    /**
     * Zero-based positions into playerIds: one entry for 4 or 6 players, two for 8.
     */
    public List<Integer> spyIndexes;
    public List<String> words;
    public List<String> playerIds;
    public Map<String, UserInfo4> userInfoMap;
    public int countdownSeconds;

    public GameVoteResultDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameVoteResultDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_vote_four_result_layout, null);
        setContentView(view);
        getWindow().setLayout(-1, -2);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Only stores references. Nothing is drawn until show calls updateViews, so this must be
     * called before show.
     */
    public GameVoteResultDialog setData(List<String>playerIds,Map<String, UserInfo4> userInfoMap, boolean civilianWon, List<Integer> spyIndexes,
                                          boolean spyMode,List<String> words,int countdownSeconds,boolean average) {
        this.userInfoMap = userInfoMap;
        this.civilianWon = civilianWon;
        this.spyIndexes = spyIndexes;
        this.spyMode = spyMode;
        this.words = words;
        this.countdownSeconds = countdownSeconds;
        this.playerIds = playerIds;
        this.average = average;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from super.dismiss are printed and not rethrown, so the timer's onFinish
            // can call this on a window that is already closing.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        super.show();
        // Views are filled after the window is shown, from whatever setData last stored.
        updateViews();
        // With zero or a negative count no timer starts, and the dialog stays until dismissed or
        // touched outside. A count of 5 runs the timer for 5000 ms.
        if(countdownSeconds>0){
            CountDownTimer countDownTimer = new CountDownTimer(countdownSeconds*1000,1000){

                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
            countDownTimer.start();
        }
    }

    public final void updateViews() {

        // Without user info or spy indexes nothing is drawn, and the layout keeps its initial
        // state.
        if(userInfoMap ==null||spyIndexes==null||spyIndexes.size()==0){
            return;
        }
        // 4 or 6 players have one spy, 8 players have two
        if(playerIds.size()==4||playerIds.size()==6){
            spyGroup.setVisibility(View.VISIBLE);
            UserInfo4 spyUser = userInfoMap.get(playerIds.get(spyIndexes.get(0)));
            ImageLoader.load(spyUser.headimgurl, spyHeaderIv, R.drawable.default_header_man_ic);
            spyNametv.setText(spyUser.nickname);
            // Seat numbers are shown one-based: spy index 2 displays as 3.
            spyNumTv.setText((spyIndexes.get(0) + 1) + "");
            if(playerIds.size()==6){
                fourHeaderGroup.setVisibility(View.VISIBLE);
                fiveHeaderGroup.setVisibility(View.VISIBLE);
                // Six players leave five other players, so the sixth slot is hidden but keeps its
                // space.
                sixHeaderGroup.setVisibility(View.INVISIBLE);
            }
        }else if(playerIds.size()==8){
            spyGroup.setVisibility(View.GONE);
            firstSpyGroup.setVisibility(View.VISIBLE);
            secondSpyGroup.setVisibility(View.VISIBLE);

            // Eight players leave six others, which fill all six slots.
            fourHeaderGroup.setVisibility(View.VISIBLE);
            fiveHeaderGroup.setVisibility(View.VISIBLE);
            sixHeaderGroup.setVisibility(View.VISIBLE);
            UserInfo4 firstSpyUser = userInfoMap.get(playerIds.get(spyIndexes.get(0)));
            ImageLoader.load(firstSpyUser.headimgurl, firstSpyHeaderIv, R.drawable.default_header_man_ic);
            firstSpyNameTv.setText(firstSpyUser.nickname);
            firstSpyNumTv.setText((spyIndexes.get(0) + 1) + "");
            UserInfo4 secondSpyUser = userInfoMap.get(playerIds.get(spyIndexes.get(1)));
            ImageLoader.load(secondSpyUser.headimgurl, secondSpyHeaderIv, R.drawable.default_header_man_ic);
            secondSpyNameTv.setText(secondSpyUser.nickname);
            secondSpyNumTv.setText((spyIndexes.get(1) + 1) + "");

        }
        // fill the remaining slots with the non-spy players
        int nameIndex = 0;
        for (int i = 0; i < playerIds.size(); i++) {
            // Example: 6 players with spyIndexes [2] fill slots 0 and 1 with seats 1 and 2, skip
            // seat 3, then fill slots 2 to 4 with seats 4 to 6.
            if (i == spyIndexes.get(0)||(spyIndexes.size()==2&&i==spyIndexes.get(1))) {
                continue;
            }
            UserInfo4 user = userInfoMap.get(playerIds.get(i));
            nameArrayTv[nameIndex].setText(user.nickname);
            userNumArray[nameIndex].setText((i + 1) + "");
            ImageLoader.load(user.headimgurl, headerArray[nameIndex], R.drawable.default_header_man_ic);
            nameIndex++;
        }
        // When average is set, its own header image replaces the win or fail image, whatever
        // civilianWon says.
        if(average){
            voteHeaderIv.setImageResource(R.drawable.game_aver_header_ic);
        }else {
            // spyMode flips the reading of civilianWon. With spyMode set, a civilian win shows the
            // fail image and a spy win shows the win image; without it, the reverse.
            if (spyMode) {
                voteHeaderIv.setImageResource(civilianWon ? R.drawable.game_fail_header_ic : R.drawable.game_win_header_ic);
            } else {
                voteHeaderIv.setImageResource(!civilianWon ? R.drawable.game_fail_header_ic : R.drawable.game_win_header_ic);
            }
        }
        // Only the winning side's badge is made visible; the other keeps whatever visibility the
        // layout gives it.
        if(civilianWon){
            civilianWinIv.setVisibility(View.VISIBLE);
        }else {
            spyWinIv.setVisibility(View.VISIBLE);
        }
        // Index 0 is the civilian word and index 1 the spy word. With fewer than two words, both
        // texts are left unchanged.
        if(words.size()>1){
            civilianTv.setText(words.get(0));
            spyWordTv.setText(words.get(1));
        }
    }
}
