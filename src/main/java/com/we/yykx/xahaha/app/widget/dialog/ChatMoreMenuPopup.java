/*
 * Popup menu offering look, blacklist-toggle and report actions, each forwarded to a MenuCallback.
 * The constructor binds the menu views, stores the callback and blacklist flag, then sets the
 * blacklist item's label from that flag. On click, the blacklist handler reads that label back to
 * choose between add and remove. The blacklist and report actions log a tracking event before
 * calling back.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BasePopup;
import unnamed.EventTracker;
import unnamed.Strings;

/**
 * 聊天界面菜单
 */
public class ChatMoreMenuPopup extends BasePopup {

    /**
     * Static, so this callback and the flag below are shared by every instance, and each new popup
     * overwrites them.
     */
    public static MenuCallback listener;

    public TextView icChatMenuLook;
    public TextView icChatMenuBlackList;
    public TextView icChatMenuReport;

    public static boolean isBlacklisted = false;

    public ChatMoreMenuPopup(Context context, boolean isBlacklisted, MenuCallback listener) {
        super(context);
        // Binding must come before updateBlackListText, which writes to icChatMenuBlackList.
        ButterKnife.bind(this);
        ChatMoreMenuPopup.listener = listener;
        ChatMoreMenuPopup.isBlacklisted = isBlacklisted;
        updateBlackListText();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.menu_chat_more;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_chat_menu_look:
                if (listener != null) {
                    listener.onLook(this);
                }
                break;
            case R.id.ic_chat_menu_black_list:
                Map<String, String> props = new HashMap<>();
                props.put(Strings.get(""), Strings.get(""));
                TextView textView = (TextView) view;
                // The label set by updateBlackListText selects the branch. Text matching neither
                // string triggers neither the event nor a callback.
                if (textView.getText().equals(Strings.get(""))) {
                    EventTracker.getInstance().track(Strings.get(""), props);
                    if (listener != null) {
                        listener.onAddToBlacklist(this);
                    }
                } else if (textView.getText().equals(Strings.get(""))) {
                    EventTracker.getInstance().track(Strings.get(""), props);
                    if (listener != null) {
                        listener.onRemoveFromBlacklist(this);
                    }
                }
                break;
            case R.id.ic_chat_menu_report:
                Map<String, String> props2 = new HashMap<>();
                props2.put(Strings.get(""), Strings.get(""));
                EventTracker.getInstance().track(Strings.get(""), props2);
                if (listener != null) {
                    listener.onReport(this);
                }
                break;
        }
    }

    public final void updateBlackListText() {
        // onViewClicked compares against this label, so the two texts set here must match the
        // strings tested there.
        if (isBlacklisted) {
            icChatMenuBlackList.setText(Strings.get(""));
        } else {
            icChatMenuBlackList.setText(Strings.get(""));
        }
    }

    public static abstract class MenuCallback {
        public abstract void onLook(ChatMoreMenuPopup popup);

        public abstract void onAddToBlacklist(ChatMoreMenuPopup popup);

        public abstract void onRemoveFromBlacklist(ChatMoreMenuPopup popup);

        public abstract void onReport(ChatMoreMenuPopup popup);
    }
}
