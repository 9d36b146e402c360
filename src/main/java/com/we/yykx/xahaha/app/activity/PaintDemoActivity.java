package com.we.yykx.xahaha.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.paint.PaintView;

import java.util.List;

import unnamed.AttachPopup;
import unnamed.BaseActivity;
import unnamed.PaintRecord;
import unnamed.RecordStepListener;
import unnamed.Strings;
import unnamed.ViewUtils;

/**
 * Drawing demo with two PaintView instances: one takes touch input and the other only replays what
 * is drawn. onCreate binds the views, turns off touch on the replay view and starts recording on
 * the drawing view, handing each recorded list of strokes to the replay view. Button taps reach
 * onClicked through PaintDemoActivity_ViewBinding. onClicked either opens a popup list anchored to
 * the tapped button to set brush width, eraser width, colour or background, or undoes the last
 * step.
 */
public class PaintDemoActivity extends BaseActivity {

    public PaintView paintView;
    public PaintView replayPaintView;


    /**
     * Dispatches on the tapped view's id, and an id with no case does nothing. Each popup callback
     * gets num, compared against positions 0 to 4, and str, the entry text used for colours.
     */
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pain:
                {
                    AttachPopup.Builder dialog = new AttachPopup.Builder(this);
                    dialog.anchorTo(view);
                    dialog.asList(new String[]{
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode("")
                    }, new int[]{}, (num, str) ->{
                        // Width is ten times (num + 1): num 0 gives 10, num 2 gives 30, num 4
                        // gives 50. Any other num leaves the width unchanged.
                        if (num == 0) {
                            paintView.setPaintWidth(10);
                        }
                        if (num == 1) {
                            paintView.setPaintWidth(20);
                        }
                        if (num == 2) {
                            paintView.setPaintWidth(30);
                        }
                        if (num == 3) {
                            paintView.setPaintWidth(40);
                        }
                        if (num == 4) {
                            paintView.setPaintWidth(50);
                        }
                    }).show();
                    break;
                }
            case R.id.btn_erase:
                {
                    AttachPopup.Builder dialog = new AttachPopup.Builder(this);
                    dialog.anchorTo(view);
                    dialog.asList(new String[]{
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode("")
                    }, new int[]{}, (num, str) ->{
                        // Same mapping for the eraser: num 3 gives an eraser width of 40.
                        if (num == 0) {
                            paintView.setEraserPaintWidth(10);
                        }
                        if (num == 1) {
                            paintView.setEraserPaintWidth(20);
                        }
                        if (num == 2) {
                            paintView.setEraserPaintWidth(30);
                        }
                        if (num == 3) {
                            paintView.setEraserPaintWidth(40);
                        }
                        if (num == 4) {
                            paintView.setEraserPaintWidth(50);
                        }
                    }).show();
                    break;
                }
            case R.id.btn_color:
                {
                    AttachPopup.Builder dialog = new AttachPopup.Builder(this);
                    dialog.anchorTo(view);
                    dialog.asList(new String[]{
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode("")
                    }, new int[]{}, (num, str) ->{
                        // The colour comes from parsing the entry's text, not its position, so
                        // each label must be a string ViewUtils.parseColor accepts.
                        paintView.setPaintColor(ViewUtils.parseColor(str));
                    }).show();
                    break;
                }
            case R.id.btn_undo:
                {
                    // Undo acts at once, with no popup.
                    paintView.undo();
                    break;
                }
            case R.id.btn_bg:
                {
                    AttachPopup.Builder dialog = new AttachPopup.Builder(this);
                    dialog.anchorTo(view);
                    dialog.asList(new String[]{
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                            Strings.decode(""),
                    }, new int[]{}, (num, str) -> {
                        // Only entries whose text begins with the decoded prefix are parsed as a
                        // background colour. Choosing any other entry changes nothing.
                        if (str.startsWith(Strings.decode(""))) {
                            paintView.setDrawBackground(ViewUtils.parseColor(str));
                        }
                    }).show();
                    break;
                }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_paint_demo_layout);
        // Binding must follow setContentView so the views exist, and must come before the lines
        // below, which use paintView and replayPaintView.
        ButterKnife.bind(this);
        // With touch off, the replay view only shows strokes loaded from the recorder.
        replayPaintView.setTouchEnabled(false);
        paintView.startRecording(50L, new RecordStepListener() {
            @Override
            public void onStep(List<PaintRecord> strokes) {
                // Each recorded step's stroke list is loaded into the replay view.
                replayPaintView.loadStrokes(strokes);
            }
        });
    }
}
