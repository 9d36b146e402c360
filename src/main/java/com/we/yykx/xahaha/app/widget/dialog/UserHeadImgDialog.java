/*
 * Shows a full-screen dialog with the current user's avatar loaded and cropped to a circle, and
 * offers to replace it. Replace opens a media picker for one item, with the camera allowed and
 * GIFs filtered out. It then dismisses the dialog at once and later passes any picked media to
 * ResultListener. Cancel only dismisses. dismiss also unbinds the views, so the view fields are
 * null once the dialog has closed.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.CircleTransform;
import unnamed.ImageOptions;
import unnamed.ImageRequestBuilder;
import unnamed.MediaPicker;
import unnamed.OnResultCallback;
import unnamed.PickMimeType;
import unnamed.PickState;
import unnamed.PickedMedia;
import unnamed.PickerRequest;
import unnamed.SelectorConfig;
import unnamed.UserSession2;

public class UserHeadImgDialog extends Dialog {


    public TextView titleTv;

    public TextView replaceTv;

    public TextView cancelTv;

    public ImageView ivDefaultHead;

    public ResultListener listener = null;

    /**
     * The context is cast to Activity when the picker starts, so this dialog must be built with an
     * Activity context or that cast throws ClassCastException.
     */
    public Context context;

    public Unbinder unbinder;
    public UserHeadImgDialog(Context context) {
        this(context, 0);
    }

    public UserHeadImgDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View v = View.inflate(context, R.layout.user_head_img_dialog_layout, null);
        // The unbinder is kept so dismiss can release the bindings.
        unbinder = ButterKnife.bind(this, v);
        setContentView(v);

        // Back and outside taps cannot close it; only the replace and cancel buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadHeadImg();
    }

    /**
     * Unbinding follows super.dismiss, so dismiss must run at most once, because a second unbind
     * throws IllegalStateException.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    /**
     * requireNonNull throws NullPointerException when no user info is stored; this runs in the
     * constructor after binding because ivDefaultHead must already be set.
     */
    public final void loadHeadImg() {
        ImageRequestBuilder.with(getContext())
                .load(Objects.requireNonNull(UserSession2.getUserInfo()).headimgurl)
                .apply(ImageOptions.circleCropOf(
                        new CircleTransform()))
                .into(ivDefaultHead);
    }

    /**
     * The avatar tap is routed to this overload, so tapping the avatar does nothing.
     */
    public void onViewClicked() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replace_tv:
                PickerRequest model = MediaPicker.create(new SelectorConfig());
                model.isCamera(true);
                model.maxSelectNum(1);
                model.imageSpanCount(4);
                model.mimeType(PickMimeType.ofAll());
                model.filterMimeTypes(new PickMimeType[]{PickMimeType.GIF});
                model.selectionMode(0);
                // The callback uses only listener and context, not the view fields, so it still
                // works after the dialog below is dismissed and unbound.
                model.forResult((Activity) context, new OnResultCallback() {
                    @Override
                    public void onResult(ArrayList<PickedMedia> result) {
                        if (listener != null)
                            listener.onResult(result);
                    }

                    @Override
                    public void onCancel(PickState state) {
                        // A plain user cancel stays silent, while any other state shows its
                        // message as a toast.
                        if (state != PickState.CANCEL)
                            Toast.makeText(context, state.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

                // The dialog closes right after the picker starts, not when a result arrives.
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    public UserHeadImgDialog setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ResultListener {
        void onResult(ArrayList<PickedMedia> result);
    }
}
