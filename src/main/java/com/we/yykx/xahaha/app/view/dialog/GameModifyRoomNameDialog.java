/*
 * Edits the name of an existing room. Callers chain setRoomInfo and setListener before show(),
 * which pre-fills the field. The confirm button checks the trimmed text, then submitName sends it
 * with the room's other settings through RoomApi.createGroup. The result goes to a
 * RoomNameListener, and the dialog closes on either outcome.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.MaxLengthFilter;
import unnamed.RecordsResponse;
import unnamed.ResultHandler;
import unnamed.RoomApi;
import unnamed.RoomListResponse2;
import unnamed.StringResolver;
import unnamed.ToastUtils;

/**
 * 修改房间名
 */
public class GameModifyRoomNameDialog extends Dialog {

    public Context context;

    public EditText nameEt;

    /**
     * Provides the current name plus the id, type, player count and visibility sent on submit;
     * submitName does nothing while it is null.
     */
    public RecordsResponse.RoomInfo roomInfo;

    public RoomNameListener listener;

    public GameModifyRoomNameDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameModifyRoomNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_modify_spy_room_name_layout, null);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
        this.setCanceledOnTouchOutside(true);
        // Needs nameEt, so it runs after ButterKnife.bind has set that field.
        setupNameFilter();
    }

    public final void setupNameFilter(){
        // Replaces any filters from the layout with a single MaxLengthFilter built with 16.
        nameEt.setFilters(new InputFilter[]{new MaxLengthFilter(16)});
    }

    public GameModifyRoomNameDialog setRoomInfo(RecordsResponse.RoomInfo info){
        roomInfo = info;
        return this;
    }

    public GameModifyRoomNameDialog setListener(RoomNameListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if(roomInfo != null){
            nameEt.setText(roomInfo.name);
            // Places the cursor after the last character; for the name "abc" the selection index
            // is 3.
            nameEt.setSelection(roomInfo.name.length());
        }
    }

    public void viewClick(View view){
        switch (view.getId()){
            case R.id.close_iv:
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // The text is trimmed, so "  abc " compared against "abc" takes the unchanged-name
                // toast branch. An empty result matches neither branch, and the dialog stays open.
                String newName = nameEt.getText().toString().trim();
                if(newName.equals(roomInfo.name)){
                    ToastUtils.show(StringResolver.resolve(""));
                }else if(!TextUtils.isEmpty(newName)){
                    submitName(newName);
                }
                break;
        }
    }

    public final void submitName(String name){
        // activity is null when context is not a BaseActivity, and it is passed to createGroup
        // either way.
        BaseActivity activity = context instanceof BaseActivity?(BaseActivity) context:null;
        if(roomInfo == null){
            return;
        }
        RoomApi api = AppManager.getCacheStore();
        api.createGroup(activity,true,roomInfo.roomId,roomInfo.roomType,name, roomInfo.playerNum, roomInfo.isPublic, new ResultHandler<RoomListResponse2>(){
            @Override
            public void onSuccess(RoomListResponse2 result) {
                ToastUtils.show(StringResolver.resolve(""));
                if(GameModifyRoomNameDialog.this.listener != null){
                    GameModifyRoomNameDialog.this.listener.onNameChanged(name);
                }
                GameModifyRoomNameDialog.this.dismiss();
            }

            @Override
            public void onError(int errNo, int stat, String errMsg) {
                // Error number 4 gets its own message; every other error shows a message with the
                // number appended.
                if(errNo == 4){
                    ToastUtils.show(StringResolver.resolve(""));
                }else {
                    ToastUtils.show(StringResolver.resolve("")+errNo);
                }
                // The listener hears of the failure before the dialog closes, so both outcomes end
                // in dismiss.
                if(GameModifyRoomNameDialog.this.listener != null){
                    GameModifyRoomNameDialog.this.listener.onNameChangeFailed();
                }
                GameModifyRoomNameDialog.this.dismiss();
            }
        });
    }

    public interface RoomNameListener{
        void onNameChanged(String name);
        void onNameChangeFailed();
    }

}
