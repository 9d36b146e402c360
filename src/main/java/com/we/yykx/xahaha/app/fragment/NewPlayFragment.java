package com.we.yykx.xahaha.app.fragment;

/** Another name for {@link PlayFragment}: the main screen's play tab. */
public class NewPlayFragment extends PlayFragment {
}
