/*
 * Records a voice clip while the button is held down. ACTION_DOWN starts a MediaRecorder that
 * writes AAC into the cache's audio folder. ACTION_UP, ACTION_CANCEL, detaching from the window or
 * the recorder's one-minute limit each stop it. The recorder field is the shared state: while it
 * is non-null a take is running, so a second start is ignored and a second stop does nothing.
 * stopRecording measures the take from startTime, drops the file when it is cancelled or too
 * short, and then reports the path and length to the listener.
 */
package com.we.yykx.xahaha.im.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

import unnamed.ExtensionLogger;

/**
 * Hold to record a voice clip: recording starts on press and ends on release (or after a minute).
 * The listener gets the clip's file and its length in whole seconds; a clip shorter than a second,
 * or one whose press was cancelled or dragged off the button, is deleted before it is reported.
 */
public class RecordButton extends AppCompatButton {
    /**
     * Passed to setMaxDuration; when the recorder reaches it, the info listener stops the take and
     * keeps it.
     */
    private static final int MAX_DURATION_MS = 60000;
    private RecordListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, so the button keeps receiving the rest of the gesture after
        // ACTION_DOWN; ACTION_MOVE and other actions are ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Only the point where the finger lifts counts. Lifting at x = -5, or beyond
                // getWidth(), cancels the take, while sliding off and back before lifting keeps
                // it.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                stopRecording(!inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stopRecording(true);
                return true;
        }
        return true;
    }

    private void startRecording() {
        // A second ACTION_DOWN during a take returns here, so the running recorder is never
        // replaced without being released.
        if (recorder != null) {
            return;
        }
        if (listener != null) {
            listener.onRecordStart();
        }
        File dir = new File(getContext().getCacheDir(), "audio");
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so each take gets its own file
        // under cacheDir/audio unless two takes start in the same millisecond.
        file = new File(dir, System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setMaxDuration(MAX_DURATION_MS);
            // When the 60000 ms limit is hit, the take stops with cancel false and the clip is
            // kept. Because recorder is then null, the later finger release finds nothing to stop.
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording(false);
                }
            });
            recorder.prepare();
            recorder.start();
            // startTime is set only after start succeeds, so the time spent in prepare is not
            // counted in the clip's length.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            ExtensionLogger.log(String.valueOf(e));
            recorder.release();
            recorder = null;
            file.delete();
            if (listener != null) {
                listener.onRecordFinish(file.getAbsolutePath(), 0);
            }
        }
    }

    private void stopRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        // Whole seconds, cut toward zero: 1999 ms gives 1, while 999 ms gives 0 and that clip is
        // deleted below.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken: nothing usable was written
            cancel = true;
        }
        // Release and clearing the field happen on both paths, so a later stop from release,
        // cancel or detach returns at once.
        recorder.release();
        recorder = null;
        if (cancel || seconds < 1) {
            file.delete();
        }
        if (listener != null) {
            // Called for every stop, including ones whose file was just deleted; the path is
            // passed either way, with the measured seconds.
            listener.onRecordFinish(file.getAbsolutePath(), seconds);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A take still running when the view leaves the window is cancelled, which frees the
        // microphone and removes the partial file.
        stopRecording(true);
    }

    public interface RecordListener {
        void onRecordStart();

        void onRecordFinish(String path, int recordTime);
    }
}
