/*
 * Shows gift effects as an overlay on the window's content view in two ways: SVGA animations
 * played one after another from a queue, and a small image that flies from one view to another.
 * show() starts one background consumer thread and puts URLs on a bounded queue; the thread takes
 * a URL, sets busy and hands it to the UI thread for playGiftFile, whose callbacks clear busy on
 * finish or on any load or parse error so the next URL can be taken. showAt() computes start and
 * end points with buildAnimationInfo and posts them to a lazily created Handler, which runs
 * playGiftAnimation. Detaching the container drops pending messages, cancels running image
 * animations, clears the queue and interrupts the thread.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.we.yykx.xahaha.app.App;

import java.io.FileNotFoundException;
import java.util.concurrent.ArrayBlockingQueue;

public class GiftShowView {

    /**
     * The content view found from the group given to the constructor, or that group itself when no
     * content view exists; the container is added here and dismiss() removes it from here.
     */
    public final ViewGroup parentView;
    public final RelativeLayout container;
    public final View progressBar;
    public final Context context;
    public RelativeLayout animFrame;
    public SVGAImageView svgaView;
    public Handler handler;

    /**
     * With capacity 100, put() in enqueue blocks its background task while the queue is full
     * instead of dropping the URL.
     */
    public final ArrayBlockingQueue<String> queue = new ArrayBlockingQueue<>(100);
    // read in a loop by the queue thread, written from the UI thread
    public volatile boolean busy;
    /**
     * Guards startQueueThread so repeated show() calls reuse the running consumer; cleared only
     * when that thread ends through an interrupt, so a later show() starts a new one.
     */
    public boolean threadRunning = false;
    public Thread queueThread;
    /**
     * Fraction of screen height used as the middle y of the flying image; for example 0.25 on a
     * 2000 px tall screen gives initY = 500.
     */
    public float scale = 0.25F;

    /**
     * Pixel size of the flying image (54 x 58 dp converted in the constructor), used for its
     * layout params and to centre start and end points on views.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;


    public GiftShowView(ViewGroup viewGroup, int type) {
        ViewGroup targetParent = viewGroup;

        // A group that is not the content view is replaced by the root's content view, so the
        // overlay spans the window.
        if (targetParent.getId() != android.R.id.content) {
            targetParent = findContentView(targetParent);
        }
        parentView = targetParent;
        context = targetParent.getContext();
        itemWidth = DisplayUtils.dpToPx(context, 54.0f);
        itemHeight = DisplayUtils.dpToPx(context, 58.0f);
        // Overridden so that removal from the window, for example through dismiss(), stops all
        // pending work.
        container = new RelativeLayout(context) {
            @Override
            public void onDetachedFromWindow() {
                // Messages and animator sets are stopped first, then the queue is emptied and
                // playback stopped; the interrupt makes the consumer's take() throw so its loop
                // exits.
                clearPendingAnimations();
                resetQueue();
                if (queueThread != null) {
                    queueThread.interrupt();
                }
                super.onDetachedFromWindow();
            }
        };
        View layoutView = LayoutInflater.from(targetParent.getContext())
                .inflate(com.we.yykx.xahaha.app.R.layout.giftshowview_layout, container);
        this.animFrame = layoutView.findViewById(com.we.yykx.xahaha.app.R.id.normal_anim_frame);
        this.svgaView = layoutView.findViewById(com.we.yykx.xahaha.app.R.id.svga_imageview);
        this.progressBar = layoutView.findViewById(com.mob.secverify.R.id.progress_bar);
        // -1 is MATCH_PARENT for both width and height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        // With type 1 and existing children the container goes to index 0, beneath the parent's
        // other children; otherwise it is appended on top.
        if (targetParent.getChildCount() <= 0 || type != 1) {
            targetParent.addView(this.container, layoutParams);
        } else {
            targetParent.addView(this.container, 0, layoutParams);
        }
    }


    /**
     * Null or empty URLs are logged and ignored; otherwise the consumer is started if needed
     * before the URL is queued.
     */
    public void show(String giftUrl) {
        if (TextUtils.isEmpty(giftUrl)) {
            ExtensionLogger.log(StringResolver.decode(""));
            return;
        }
        startQueueThread();
        enqueue(giftUrl);
    }

    public void dismiss() {
        if (parentView != null) {
            parentView.removeView(container);
        }
    }

    public final void startQueueThread() {
        if (threadRunning) {
            ExtensionLogger.log(StringResolver.decode(""));
            return;
        }
        threadRunning = true;
        queueThread = new Thread() {
            @Override
            public void run() {
                try {
                    // busy is set here before the hand-off and cleared only by playGiftFile's
                    // callbacks, so the loop waits until the current gift ends before taking the
                    // next URL.
                    while (true) {
                        if (busy && !isInterrupted()) { // interrupted: take() below throws
                            continue;
                        }
                        final String url = queue.take();
                        busy = true;
                        // playGiftFile changes views, so it is run on the UI thread rather than on
                        // this consumer thread.
                        ThreadUtils.runOnUiThread(() -> {
                            playGiftFile(url);
                        });
                    }
                } catch (InterruptedException e) {
                    // Resetting the flag lets the next show() call create a fresh consumer thread.
                    threadRunning = false;
                }
            }
        };
        queueThread.start();
    }


    // 设置显示的高度（屏幕高度上的缩放）
    public void setScale(float scale) {
        // Clamps to the range 0 to 1; for example 1.5 becomes 1 and -0.2 becomes 0.
        if (scale <= 0) {
            this.scale = 0;
        } else if (scale >= 1) {
            this.scale = 1;
        } else {
            this.scale = scale;
        }
    }

    /**
     * True while any flying image is in animFrame; each image is removed when its animator set
     * ends.
     */
    public final boolean isAnimating() {
        return animFrame != null && animFrame.getChildCount() > 0;
    }

    public final void resetQueue() {
        if (queue != null) {
            queue.clear();
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
    }


    /**
     * Null or empty URLs are logged and ignored; otherwise the message carries a GiftAnimInfo with
     * what = 0, the only value the handler acts on.
     */
    public void showAt(String endBackgroundUrl, View fromView, View toView) {
        if (TextUtils.isEmpty(endBackgroundUrl)) {
            ExtensionLogger.log(StringResolver.decode(""));
            return;
        }
        initHandler();
        android.os.Message msg = handler.obtainMessage();
        msg.what = 0;
        GiftAnimInfo info = buildAnimationInfo(fromView, toView, endBackgroundUrl);
        msg.obj = info;
        handler.sendMessage(msg);
    }


    public final void playGiftFile(String url) {
        // The spinner is shown only when no flying image is running, and is hidden again once
        // parsing completes or any step fails.
        progressBar.setVisibility(isAnimating() ? View.INVISIBLE : View.VISIBLE);
        // load the SVGA animation
        SvgaLoader.LoadCallback callback = new SvgaLoader.LoadCallback() {
            @Override
            public void onLoaded(String fileName, String url) {
                // The loader reports a local file name; that file is opened and parsed, and a
                // missing file is handled below like a parse error.
                SvgaFileParser parser = new SvgaFileParser(context);
                try {
                    parser.parse(new java.io.FileInputStream(new java.io.File(fileName)),
                            url, new SvgaFileParser.ParseCallback() {
                                @Override
                                public void onComplete(SvgaVideoItem videoItem) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    SvgaVideoDrawable drawable = new SvgaVideoDrawable(videoItem);
                                    svgaView.setImageDrawable(drawable);
                                    svgaView.setCallback(new SvgaPlayCallback() {
                                        @Override
                                        public void onFinished() {
                                            ExtensionLogger.log(StringResolver.decode(""));
                                            // Clearing busy lets the consumer thread take the next
                                            // queued URL.
                                            busy = false;
                                        }

                                        @Override
                                        public void onStep(int frameIndex, double percentage) {}

                                        @Override
                                        public void onRepeat() {}
                                    });
                                    svgaView.startAnimation();
                                }

                                @Override
                                public void onError() {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    ToastUtils.show(StringResolver.decode(""));
                                    busy = false;
                                }
                            }, true);
                } catch (FileNotFoundException fe) {
                    progressBar.setVisibility(View.INVISIBLE);
                    ToastUtils.show(StringResolver.decode(""));
                    busy = false;
                }
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.INVISIBLE);
                ToastUtils.show(StringResolver.decode(""));
                busy = false;
            }
        };
        SvgaLoader.getInstance().load(true, url, callback);
    }

    /**
     * Falls back to the given parent when the root has no ViewGroup with the content id.
     */
    public final ViewGroup findContentView(ViewGroup parent) {
        View rootView = parent.getRootView();
        View contentView = rootView.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            return (ViewGroup) contentView;
        }
        return parent;
    }

    public static class GiftAnimInfo {
        public Point endPoint;
        public Point startPoint;
        public String imageUrl;
    }

    /**
     * Each point is the window-coordinate top-left that centres an itemWidth x itemHeight box on
     * the view; for example a view at x = 100 with width 200 and itemWidth 162 gives 100 + (200 -
     * 162) / 2 = 119. A null view leaves its point null, and playGiftAnimation then uses the
     * screen-middle point instead.
     */
    public final GiftAnimInfo buildAnimationInfo(View fromView, View toView, String url) {
        Point endPoint = null;
        if (toView != null) {
            endPoint = new Point();
            int[] endLocation = new int[2];
            toView.getLocationInWindow(endLocation);

            int endView = (toView.getWidth() - itemWidth) / 2;
            int endViewHeight = (toView.getHeight() - itemHeight) / 2;
            endPoint.x = endLocation[0] + endView;
            endPoint.y = endLocation[1] + endViewHeight;
        }
        Point startPoint = null;
        if (fromView != null) {
            startPoint = new Point();
            int[] startLocation = new int[2];
            fromView.getLocationInWindow(startLocation);

            int startView = (fromView.getWidth() - itemWidth) / 2;
            int startViewHeight = (fromView.getHeight() - itemHeight) / 2;
            startPoint.x = startLocation[0] + startView;
            startPoint.y = startLocation[1] + startViewHeight;

        }
        GiftAnimInfo info = new GiftAnimInfo();
        info.endPoint = endPoint;
        info.startPoint = startPoint;
        info.imageUrl = url;
        return info;
    }

    /**
     * Created once, on the thread of the first showAt() call, and bound to that thread's Looper by
     * the no-argument Handler constructor.
     */
    public final void initHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    if (msg.what == 0) {
                        GiftAnimInfo info = (GiftAnimInfo) msg.obj;
                        playGiftAnimation(info);
                    }
                }
            };
        }
    }

    /**
     * Loads the image, adds it to animFrame at the item size and runs four phases in order: start
     * to middle, a 2.0 to 3.5 swing, middle to end, then a wobble and fade; the view is removed
     * when the whole set ends.
     */
    public final void playGiftAnimation(final GiftAnimInfo info) {
        final ImageView imageView = new ImageView(context);
        ImageRequestBuilder.with(App.getInstance())
                .load(info.imageUrl)
                .into(new ImageLoadTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, ImageTransition<? super Drawable> transition) {
                        ExtensionLogger.log(StringResolver.decode(""));
                        imageView.setImageDrawable(resource);

                        // 设置初始位置
                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                        animFrame.addView(imageView, layoutParams);

                        // initX centres the item horizontally, for example (1080 / 2) - (162 / 2)
                        // = 459 on a 1080 px wide screen; initY is screen height times scale.
                        int initX = DisplayUtil.getScreenWidth() / 2 - itemWidth / 2;
                        int initY = (int) (DisplayUtil.getScreenHeight() * scale);
                        int startX = info.startPoint != null ? info.startPoint.x : initX;
                        int startY = info.startPoint != null ? info.startPoint.y : initY;
                        int endX = info.endPoint != null ? info.endPoint.x : initX;
                        int endY = info.endPoint != null ? info.endPoint.y : initY;


                        // @formatter:off
                        ObjectAnimator aIn0 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 0, 2.0f);
                        ObjectAnimator aIn1 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 0, 2.0f);
                        ObjectAnimator aOut0 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 2.0f, 3.5f);
                        ObjectAnimator aOut1 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 2.0f, 3.5f);
                        ObjectAnimator aIn2 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), startX, initX);
                        ObjectAnimator aIn3 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), startY, initY);

                        AnimatorSet a1 = new AnimatorSet();
                        a1.playTogether(aIn0, aIn1, aIn2, aIn3);
                        a1.setDuration(200);
                        AnimatorSet a2 = new AnimatorSet();
                        // With t = input - 1 this returns t squared times (2.6 t + 2) plus 1:
                        // input 0 gives 0.4, input 0.5 gives 1.175 (past the end value) and input
                        // 1 gives exactly 1.
                        TimeInterpolator overShootInterpolator = new TimeInterpolator() {
                            final double tension = 2.0;
                            final double factor = tension + 0.6;

                            @Override
                            public float getInterpolation(float input) {
                                input -= 1.0;
                                return (float) (input * input * (factor * input + tension) + 1.0);
                            }
                        };
                        a2.setInterpolator(overShootInterpolator);
                        // Phase two, 400 ms with the interpolator above: the two values go from
                        // 2.0 to 3.5.
                        a2.playTogether(aOut0, aOut1);
                        a2.setDuration(400);

                        ObjectAnimator aOut2 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 3.5f, 1.0f);
                        ObjectAnimator aOut3 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 3.5f, 1.0f);
                        ObjectAnimator aOut4 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), initX, endX);
                        ObjectAnimator aOut5 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), initY, endY);

                        // Phase three waits 300 ms, then over 350 ms brings the two values from
                        // 3.5 back to 1.0 and moves the image from the middle point to the end
                        // point.
                        AnimatorSet a4 = new AnimatorSet();
                        a4.playTogether(aOut2, aOut3, aOut4, aOut5);
                        a4.setDuration(350);
                        a4.setStartDelay(300);

                        ObjectAnimator a3 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 1.0f, 0);
                        ObjectAnimator b3 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 1.0f, 0);
                        ObjectAnimator b4 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), -15f, 15f);
                        ObjectAnimator b5 = ObjectAnimator.ofFloat(imageView, StringResolver.decode(""), 15f, -15f);

                        AnimatorSet a5 = new AnimatorSet();
                        a5.playTogether(a3, b3);
                        a5.setDuration(150);

                        // Phase four plays -15 to 15, then 15 to -15, then the two 1-to-0
                        // animators together; setDuration on a set applies to each child, so each
                        // of the three steps runs 250 ms.
                        AnimatorSet a3b4 = new AnimatorSet();
                        a3b4.playSequentially(b4, b5, a5);
                        a3b4.setDuration(250);
                        // @formatter:on
                        AnimatorSet set = new AnimatorSet();
                        set.playSequentially(a1, a2, a4, a3b4);
                        // Cancelling a set also triggers onAnimationEnd, so clearPendingAnimations
                        // removes images through this listener.
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animFrame.removeView(imageView);
                            }
                        });
                        set.start();
                        // The tag lets clearPendingAnimations find and cancel this set.
                        imageView.setTag(set);
                    }
                });
    }


    /**
     * The put() runs in a background task so that a full queue blocks that task and not the
     * caller.
     */
    public final void enqueue(String url) {
        ThreadUtils.runInBackground(() -> {
            try {
                queue.put(url);
            } catch (InterruptedException exception) {
                ExtensionLogger.log(StringResolver.decode("") + Log.getStackTraceString(exception));
            }
        });
    }

    /**
     * Drops queued showAt() messages, then cancels each running image set, walking children from
     * the last index down because each cancel removes a view.
     */
    public final void clearPendingAnimations() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (animFrame != null) {
            for (int i = animFrame.getChildCount() - 1; i >= 0; i--) { // a cancelled one removes its view
                View child = animFrame.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof AnimatorSet) {
                    ((AnimatorSet) tag).cancel();
                }
            }
        }
    }
}
