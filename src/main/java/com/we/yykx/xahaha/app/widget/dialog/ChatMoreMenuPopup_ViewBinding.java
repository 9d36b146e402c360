/*
 * Wires a ChatMoreMenuPopup to its layout. For each of the three menu items, the constructor finds
 * the view, casts it into the popup's TextView field, keeps the raw view for unbinding and routes
 * clicks to onViewClicked. unbind nulls the popup's fields, then removes each listener, and throws
 * if the binding was already released.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class ChatMoreMenuPopup_ViewBinding implements Unbinder {
  public ChatMoreMenuPopup target;

  public View lookView;

  public View blackListView;

  public View reportView;

  public ChatMoreMenuPopup_ViewBinding(ChatMoreMenuPopup target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.find(source, R.id.ic_chat_menu_look, Strings.get(""));
    // castView checks the found view against TextView. The same object is kept in lookView so
    // unbind can still reach it after the popup's field is cleared.
    target.icChatMenuLook = ViewFinder.castView(view, R.id.ic_chat_menu_look, Strings.get(""), TextView.class);
    lookView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
    view = ViewFinder.find(source, R.id.ic_chat_menu_black_list, Strings.get(""));
    target.icChatMenuBlackList = ViewFinder.castView(view, R.id.ic_chat_menu_black_list, Strings.get(""), TextView.class);
    blackListView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
    view = ViewFinder.find(source, R.id.ic_chat_menu_report, Strings.get(""));
    target.icChatMenuReport = ViewFinder.castView(view, R.id.ic_chat_menu_report, Strings.get(""), TextView.class);
    reportView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatMoreMenuPopup target = this.target;
    // Nulling target right after the check makes any later unbind throw.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.icChatMenuLook = null;
    target.icChatMenuBlackList = null;
    target.icChatMenuReport = null;

    lookView.setOnClickListener(null);
    lookView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
