/*
 * Connects the five buttons of WebSocketTestActivity to its onViewClicked and removes that wiring
 * in unbind. The constructor looks up each button by id under the source view, keeps it in a field
 * and attaches a ClickListener that passes the clicked view to the activity. unbind clears the
 * target, every listener and every view field. Each binding can be unbound only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.websocket;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class WebSocketTestActivity_ViewBinding implements Unbinder {

    /**
     * This field holds the activity until unbind runs, and null afterwards marks the binding as
     * released.
     */
    public WebSocketTestActivity target;

    /**
     * Each view is kept in a field so unbind can detach its listener later.
     */
    public View createConnectView;

    public View destroyConnectView;

    public View sendHelloView;

    public View createAndSendView;

    public View sendAndDestroyView;

    public WebSocketTestActivity_ViewBinding(final WebSocketTestActivity target, View source) {
        this.target = target;

        View view;
        // All five lookups follow the same pattern, and each listener passes on the clicked view
        // so onViewClicked can switch on its id.
        view = ViewFinder.findRequiredView(source, R.id.create_connect, Strings.decode(""));
        createConnectView = view;
        // The anonymous listener captures the final target parameter, so the view keeps a
        // reference to the activity until the listener is removed.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.destroy_connect, Strings.decode(""));
        destroyConnectView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.send_hello, Strings.decode(""));
        sendHelloView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.createAndSend, Strings.decode(""));
        createAndSendView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.send_and_destroy, Strings.decode(""));
        sendAndDestroyView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebSocketTestActivity target = this.target;
        // target is cleared on the next line, so a repeated unbind call fails here.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;


        // Removing each listener drops the activity reference captured by the anonymous
        // ClickListener, and the field is then nulled.
        createConnectView.setOnClickListener(null);
        createConnectView = null;
        destroyConnectView.setOnClickListener(null);
        destroyConnectView = null;
        sendHelloView.setOnClickListener(null);
        sendHelloView = null;
        createAndSendView.setOnClickListener(null);
        createAndSendView = null;
        sendAndDestroyView.setOnClickListener(null);
        sendAndDestroyView = null;
    }
}
