/*
 * Shows a multi-player vote result in up to eight avatar slots with position labels, and can close
 * itself after a countdown. Call setData before show. show starts a timer when countdownSeconds is
 * positive and then calls refreshHeaders, which reads userIds, rankPositions and userInfoMap. For
 * each entry i of rankPositions, refreshHeaders takes the user id at that index in userIds, finds
 * its info in userInfoMap and draws it into slot i, labelled with the position plus one. Which
 * slots are visible depends on how many entries rankPositions has.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;
import unnamed.DisplayUtils;
import unnamed.Strings;
import unnamed.UserInfo4;
import unnamed.ViewUtils;

public class VoteMultiplyPKDialog extends Dialog {

    /**
     * Eight avatar views in slot order, filled by the binding. Index i shows entry i of
     * rankPositions.
     */
    public ImageView[] headerArray;

    /**
     * Position labels, one per slot, at the same index as headerArray.
     */
    public TextView[] numArray;

    /**
     * Seconds before the dialog closes itself. Zero or less starts no timer.
     */
    public int countdownSeconds;
    public List<String> userIds;
    /**
     * Each entry is an index into userIds. The order of the entries gives the order of the display
     * slots.
     */
    public List<Integer> rankPositions;
    public Map<String, UserInfo4> userInfoMap;

    public VoteMultiplyPKDialog(Context context){
        this(context, R.style.dialogNoBg_dark);
    }

    public VoteMultiplyPKDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vote_multiply_pk_layout, null);
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);

        setCanceledOnTouchOutside(true);
    }

    /**
     * Stores the given references as they are. refreshHeaders reads them only when show runs, so
     * they must be set and filled by then.
     */
    public VoteMultiplyPKDialog setData(List<String> userId, List<Integer> rankPositions, Map<String, UserInfo4> userInfoMap, int countdownSeconds){
        this.userIds = userId;
        this.rankPositions = rankPositions;
        this.userInfoMap = userInfoMap;
        this.countdownSeconds = countdownSeconds;
        return this;
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss are caught and printed, so a call from the timer
        // after the window is gone only logs.
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        if (countdownSeconds > 0){
            // countdownSeconds * 1000 is computed as an int and then widened to long. The timer
            // ticks every second, but only onFinish acts, by calling dismiss.
            new CountDownTimer(countdownSeconds * 1000, 1000) {
                @Override
                @SuppressLint("")
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }

        // Runs after super.show, so the bound views are already attached when their images and
        // text are set.
        refreshHeaders();
    }

    public final void refreshHeaders(){

        // With more than four entries, avatar slots 4 to 7 are first hidden. The size checks below
        // make visible again the ones the entry count needs. Number views 4 to 7 are not hidden
        // here.
        if (rankPositions.size() > 4){
            for (int i = 4; i < 8; i++){
                headerArray[i].setVisibility(View.INVISIBLE);
            }
        }
        // Sizes 4 to 7 make slots 3 through size−1 visible together with their numbers. For
        // example, size 6 shows slots 3, 4 and 5. Sizes below 4 change no visibility, so the
        // layout's defaults apply.
        if (rankPositions.size() == 4){
            headerArray[3].setVisibility(View.VISIBLE);
            numArray[3].setVisibility(View.VISIBLE);
        }else if (rankPositions.size() == 5){
            headerArray[3].setVisibility(View.VISIBLE);
            numArray[3].setVisibility(View.VISIBLE);
            headerArray[4].setVisibility(View.VISIBLE);
            numArray[4].setVisibility(View.VISIBLE);
        }else if (rankPositions.size() == 6){
            headerArray[3].setVisibility(View.VISIBLE);
            numArray[3].setVisibility(View.VISIBLE);
            headerArray[4].setVisibility(View.VISIBLE);
            numArray[4].setVisibility(View.VISIBLE);
            headerArray[5].setVisibility(View.VISIBLE);
            numArray[5].setVisibility(View.VISIBLE);
        }else if (rankPositions.size() == 7){
            headerArray[3].setVisibility(View.VISIBLE);
            numArray[3].setVisibility(View.VISIBLE);
            headerArray[4].setVisibility(View.VISIBLE);
            numArray[4].setVisibility(View.VISIBLE);
            headerArray[5].setVisibility(View.VISIBLE);
            numArray[5].setVisibility(View.VISIBLE);
            headerArray[6].setVisibility(View.VISIBLE);
            numArray[6].setVisibility(View.VISIBLE);
        }else if (rankPositions.size() == 8){
            // Size 8 makes slots 4 to 7 visible and leaves slot 3 as the layout sets it.
            for (int i = 4; i < 8; i++){
                headerArray[i].setVisibility(View.VISIBLE);
                numArray[i].setVisibility(View.VISIBLE);
            }
        }

        // Slot i gets the user userIds[rankPositions[i]]. For example, rankPositions [2, 0] puts
        // userIds[2] in slot 0 with a label starting "3" and userIds[0] in slot 1 with a label
        // starting "1".
        for (int i = 0; i < rankPositions.size(); i++){
            // Every looked-up id needs an entry in userInfoMap, because userInfo is dereferenced
            // without a null check.
            UserInfo4 userInfo = userInfoMap.get(userIds.get(rankPositions.get(i)));
            // Passes the avatar URL, default_header_man_ic, a colour parsed from a resolved
            // string, and 2 dp converted to pixels using the application's display metrics.
            ImageLoader.load(userInfo.headimgurl, headerArray[i], R.drawable.default_header_man_ic, ViewUtils.parseColor(Strings.resolve("")), DisplayUtils.dpToPx(App.getInstance(), 2f));
            // The Integer and 1 are added as numbers before concatenation, so position 0 is
            // labelled "1" followed by the resolved string.
            numArray[i].setText(rankPositions.get(i) + 1+ Strings.resolve(""));
        }
    }
}
