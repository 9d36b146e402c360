/*
 * Top-anchored, non-cancelable dialog for choosing a room's player count of 4, 6 or 8, which it
 * reports through NumSelectListener. Before show, callers pass the room and current count with
 * setPlayerInfo and a listener with setNumListener. Each show call refills the spinner. Spinner
 * selections update defaultNum, which the confirm button hands to the listener.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.spinner.MaterialSpinner;

import unnamed.RecordsResponse;
import unnamed.Strings;
import unnamed.ToastUtils;

public class ChangeSpyPlayNumDialog extends Dialog {
    public MaterialSpinner spinnerNum;
    public int defaultNum = 4;
    public RecordsResponse.RoomInfo room;
    public int selectedNum;

    public ChangeSpyPlayNumDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public ChangeSpyPlayNumDialog setPlayerInfo(RecordsResponse.RoomInfo room, int selectedNum) {
        this.room = room;
        this.selectedNum = selectedNum;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show. If room is still unset, reading room.playerNum throws, so
        // setPlayerInfo must come first.
        setupSpinner();
    }

    public ChangeSpyPlayNumDialog(Context context, int themeResId) {
        super(context, themeResId);

        View contentView = LayoutInflater.from(context).inflate(R.layout.personnum_choosed_dialog_layout, null);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.TOP);
        ButterKnife.bind(this, contentView);
    }

    public final void setupSpinner() {
        int[] num;
        // The room's current count is listed first and the other two follow, e.g. playerNum 6
        // gives {6, 4, 8}. Any count other than 4 or 6 takes the 8-first list.
        if (room.playerNum == 4) {
            spinnerNum.setItems(new String[]{Strings.get(""), Strings.get(""), Strings.get("")});
            num = new int[]{4, 6, 8};
        } else if (room.playerNum == 6) {
            spinnerNum.setItems(new String[]{Strings.get(""), Strings.get(""), Strings.get("")});
            num = new int[]{6, 4, 8};
        } else {
            spinnerNum.setItems(new String[]{Strings.get(""), Strings.get(""), Strings.get("")});
            num = new int[]{8, 4, 6};
        }
        defaultNum = num[0]; // the spinner shows its first item
        spinnerNum.setOnItemSelectedListener((spinner, position, id, item) -> {
            // position indexes num, so picking the second item for a 6-player room sets defaultNum
            // to 4.
            defaultNum = num[position];
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure_bt:
                // A count below selectedNum is refused with a toast and the dialog stays open,
                // e.g. selectedNum 5 with 4 chosen.
                if (selectedNum > defaultNum) {
                    ToastUtils.show(Strings.get(""));
                } else {
                    confirmNum(defaultNum);
                }
                break;
        }
    }


    public final void confirmNum(int newNum) {
        // With no listener set, confirming does nothing and the dialog stays open.
        if (numListener != null) {
            numListener.onNumSelected(newNum);
            dismiss();
        }
    }


    public NumSelectListener numListener;

    public ChangeSpyPlayNumDialog setNumListener(NumSelectListener numListener) {
        this.numListener = numListener;
        return this;
    }

    public interface NumSelectListener {
        void onNumSelected(int num);
    }
}
