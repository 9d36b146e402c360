/*
 * Scrolls a target view on its own while a touch stays near or beyond the view's edges, turning
 * each touch position into a velocity for each axis and applying it frame by frame. onTouch feeds
 * coordinates through computeAxis, computeDelta and edgeScale into the shared ScrollState. If some
 * axis has a velocity the subclass can still scroll, startScroll hands control to ScrollRunnable,
 * which reposts itself on every animation frame and calls the subclass's scrollBy.
 * ScrollState.start must run before computeScrollDelta; stop calls release, which starts a
 * ramp-down, and isFinished ends the loop once it has run out. The touch path and the runnable
 * share the flags enabled, isScrolling, isAnimating, pendingCancel and scheduled.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public abstract class AutoScroller implements View.OnTouchListener {
    /**
     * Default start delay. An up event inside it reaches stop while isAnimating is still set, so
     * stop only clears isScrolling and the delayed runnable returns without scrolling.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final Interpolator interpolator;
    public Runnable scrollRunnable;
    public final View target;
    public int edgeType;
    /**
     * Cap in pixels on the edge zone of each axis, index 0 horizontal and 1 vertical; computeDelta
     * clamps edges[axis] times the view size to it.
     */
    public float[] maxRelative = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Edge zone as a fraction of the view's width or height; the default 0.2 on a 1000 px view
     * gives a 200 px zone.
     */
    public float[] edges = {0.0f, 0.0f};
    /**
     * Velocity caps in pixels per millisecond, because setMaxVelocity divides its pixel-per-second
     * arguments by 1000.
     */
    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Velocity per pixel of target size per millisecond; computeAxis multiplies it by the target
     * size, so 1.0/1000 on a 1000 px target gives 1 px/ms at full edge depth.
     */
    public float[] rampUp = {0.0f, 0.0f};
    /**
     * Floor in px/ms: computeAxis raises any nonzero velocity to at least this magnitude.
     */
    public float[] rampDown = {0.0f, 0.0f};
    public final ScrollState scroller = new ScrollState();

    /**
     * Called only with direction -1 or 1; needsScroll ends the loop when neither axis can move.
     */
    public abstract boolean canScrollHorizontal(int direction);

    public abstract boolean canScrollVertical(int direction);

    public abstract void scrollBy(int deltaX, int deltaY);

    /**
     * The defaults scale with screen density. At density 2 the maximum is 3150 px/s (3.15 px/ms)
     * and the floor is 630 px/s (0.63 px/ms). Adding 0.5 before the int cast rounds to the nearest
     * pixel.
     */
    public AutoScroller(View view) {
        this.target = view;
        this.interpolator = new AccelerateInterpolator();
        float density = Resources.getSystem().getDisplayMetrics().density;
        float maxVelocity = (int) ((1575.0f * density) + 0.5f);
        setMaxVelocity(maxVelocity, maxVelocity);
        float minVelocity = (int) ((density * 315.0f) + 0.5f);
        setRampDown(minVelocity, minVelocity);
        setEdgeType(1);
        setMaxRelative(Float.MAX_VALUE, Float.MAX_VALUE);
        setEdges(0.2f, 0.2f);
        setRampUp(1.0f, 1.0f);
        setStartDelay(tapTimeout);
        setMinDuration(500);
        setMaxDuration(500);
    }

    /**
     * Turning off a scroller that was enabled stops any scroll in progress before the flag
     * changes.
     */
    public AutoScroller setEnabled(boolean enabled) {
        if (this.enabled && !enabled) {
            stop();
        }
        this.enabled = enabled;
        return this;
    }

    public AutoScroller setMaxRelative(float horizontal, float vertical) {
        float[] values = this.maxRelative;
        values[0] = horizontal;
        values[1] = vertical;
        return this;
    }

    public AutoScroller setMaxVelocity(float horizontal, float vertical) {
        float[] values = this.maxVelocity;
        values[0] = horizontal / 1000.0f;
        values[1] = vertical / 1000.0f;
        return this;
    }

    public AutoScroller setRampDown(float horizontal, float vertical) {
        float[] values = this.rampDown;
        values[0] = horizontal / 1000.0f;
        values[1] = vertical / 1000.0f;
        return this;
    }

    public AutoScroller setEdges(float horizontal, float vertical) {
        float[] values = this.edges;
        values[0] = horizontal;
        values[1] = vertical;
        return this;
    }

    public AutoScroller setRampUp(float horizontal, float vertical) {
        float[] values = this.rampUp;
        values[0] = horizontal / 1000.0f;
        values[1] = vertical / 1000.0f;
        return this;
    }

    /**
     * Action 0 (down) resets the flags for a new gesture and then, like 2 (move), recomputes
     * velocity from the touch point. 1 (up) and 3 (cancel) stop, and other actions only report.
     * The event counts as consumed only while wantsInput and isScrolling both hold.
     */
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                stop();
                return this.wantsInput && this.isScrolling;
            } else if (actionMasked != 2) {
                return this.wantsInput && this.isScrolling;
            }
        } else {
            // Each new gesture gets one cancel sent to its target, and its first start waits
            // startDelay again.
            this.pendingCancel = true;
            this.scheduled = false;
        }
        // The position is measured within the listener's view, but the velocity is scaled by the
        // target's size.
        float velocityX = computeAxis(0, motionEvent.getX(), view.getWidth(), this.target.getWidth());
        float velocityY = computeAxis(1, motionEvent.getY(), view.getHeight(), this.target.getHeight());
        this.scroller.setVelocity(velocityX, velocityY);
        // Only an idle scroller is started; a running loop picks up the new velocity on its next
        // frame.
        if (!this.isScrolling && needsScroll()) {
            startScroll();
        }
        return this.wantsInput && this.isScrolling;
    }

    /**
     * Before ScrollRunnable has called scroller.start (isAnimating still true), clearing
     * isScrolling is enough to make it quit. After that, release begins the ramp-down, so
     * scrolling slows instead of halting.
     */
    public final void stop() {
        if (this.isAnimating) {
            this.isScrolling = false;
        } else {
            this.scroller.release();
        }
    }

    /**
     * Milliseconds startScroll waits before the first frame, unless scheduled is already set.
     */
    public int startDelay;
    public boolean enabled;
    /**
     * True from startScroll until the first run of ScrollRunnable calls scroller.start.
     */
    public boolean isAnimating;
    public boolean isScrolling;
    public boolean pendingCancel;
    /**
     * Set after the first start in a gesture so that restarts skip the delay; cleared on down.
     */
    public boolean scheduled;
    public boolean wantsInput;

    public AutoScroller setStartDelay(int startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public AutoScroller setEdgeType(int edgeType) {
        this.edgeType = edgeType;
        return this;
    }

    public AutoScroller setMaxDuration(int duration) {
        this.scroller.setMaxDuration(duration);
        return this;
    }

    public AutoScroller setMinDuration(int duration) {
        this.scroller.setMinDuration(duration);
        return this;
    }

    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    /**
     * Gives a signed velocity in px/ms: the edge factor from computeDelta (-1..1) times
     * targetSize*rampUp, with its magnitude clamped between rampDown and maxVelocity. A factor of
     * 0.5625 on a 1000 px target with rampUp 0.001 gives 0.5625, which is raised to the 0.63 floor
     * at density 2.
     */
    public final float computeAxis(int axis, float coordinate, float size, float targetSize) {
        float computeDelta = computeDelta(this.edges[axis], size, this.maxRelative[axis], coordinate);
        if (computeDelta == 0.0f) {
            return 0.0f;
        }
        float rampUp = this.rampUp[axis];
        float rampDown = this.rampDown[axis];
        float maxVelocity = this.maxVelocity[axis];
        float velocity = targetSize * rampUp;
        if (computeDelta > 0.0f) {
            return clamp(computeDelta * velocity, rampDown, maxVelocity);
        }
        // A negative factor is clamped on its magnitude, so the floor and the cap apply the same
        // in both directions.
        return -clamp((-computeDelta) * velocity, rampDown, maxVelocity);
    }

    /**
     * A zero velocity gives direction 0, so the subclass is never asked about that axis.
     */
    public boolean needsScroll() {
        int directionY = this.scroller.directionY();
        int directionX = this.scroller.directionX();
        return (directionY != 0 && canScrollVertical(directionY)) || (directionX != 0 && canScrollHorizontal(directionX));
    }

    /**
     * Runs the first frame at once when there is no delay or this gesture has already scrolled;
     * otherwise it posts that frame after startDelay. The runnable is created once and reused.
     */
    public final void startScroll() {
        if (this.scrollRunnable == null) {
            this.scrollRunnable = new ScrollRunnable();
        }
        this.isScrolling = true;
        this.isAnimating = true;
        int delay = this.startDelay;
        if (delay <= 0 || this.scheduled) {
            this.scrollRunnable.run();
        } else {
            ViewCompat.postOnAnimationDelayed(this.target, this.scrollRunnable, delay);
        }
        this.scheduled = true;
    }

    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (!AutoScroller.this.isScrolling) {
                return;
            }
            // The first run after startScroll resets the scroller's clock, so the ramp-up counts
            // from here and not from when the frame was posted.
            if (AutoScroller.this.isAnimating) {
                AutoScroller.this.isAnimating = false;
                AutoScroller.this.scroller.start();
            }
            ScrollState scrollState = AutoScroller.this.scroller;
            // Ends the loop once the ramp-down has elapsed or no axis can scroll. isScrolling is
            // left false so that the next move can restart it.
            if (scrollState.isFinished() || !AutoScroller.this.needsScroll()) {
                AutoScroller.this.isScrolling = false;
                return;
            }
            AutoScroller autoScroller = AutoScroller.this;
            // The target gets one cancel event per gesture, on the first frame that actually
            // scrolls.
            if (autoScroller.pendingCancel) {
                autoScroller.pendingCancel = false;
                autoScroller.sendCancelEvent();
            }
            scrollState.computeScrollDelta();
            int deltaX = scrollState.getDeltaX();
            int deltaY = scrollState.getDeltaY();
            AutoScroller.this.scrollBy(deltaX, deltaY);
            ViewCompat.postOnAnimation(AutoScroller.this.target, this);
        }
    }

    /**
     * Returns a factor in -1..1 that is positive near the far edge and negative near the near
     * edge. With size 1000, edges 0.2 and coordinate 950, the zone is 200 px, the far-edge scale
     * is 1 - 50/200 = 0.75 and the near-edge scale is 0. The accelerate interpolator (t*t) then
     * turns 0.75 into 0.5625.
     */
    public final float computeDelta(float relativeEdge, float size, float maxEdge, float coordinate) {
        float clamp = clamp(relativeEdge * size, 0.0f, maxEdge);
        float leading = edgeScale(coordinate, clamp);
        float edgeScale = edgeScale(size - coordinate, clamp) - leading;
        // The interpolator is given only the magnitude, so the sign is taken off and put back.
        if (edgeScale < 0.0f) {
            edgeScale = -this.interpolator.getInterpolation(-edgeScale);
        } else if (edgeScale > 0.0f) {
            edgeScale = this.interpolator.getInterpolation(edgeScale);
        } else {
            return 0.0f;
        }
        return clamp(edgeScale, -1.0f, 1.0f);
    }

    /**
     * Depth into an edge zone. Types 0 and 1 fall linearly from 1 at the edge to 0 at edgeSize
     * inside it, and a point outside the view (negative distance) scores 1 only for type 1 while
     * scrolling. Type 2 scores only outside points, growing with distance: 100 px past a 200 px
     * zone gives 0.5. Any other type, or a zero-size zone, gives 0.
     */
    public final float edgeScale(float distance, float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        int edgeType = this.edgeType;
        if (edgeType != 0 && edgeType != 1) {
            if (edgeType == 2 && distance < 0.0f) {
                return distance / (-edgeSize);
            }
        } else if (distance < edgeSize) {
            if (distance >= 0.0f) {
                return 1.0f - (distance / edgeSize);
            }
            if (this.isScrolling && this.edgeType == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    /**
     * Builds a cancel event (action 3) stamped with the current uptime, hands it straight to the
     * target's onTouchEvent and recycles it afterwards.
     */
    public void sendCancelEvent() {
        long uptimeMillis = SystemClock.uptimeMillis();
        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
        this.target.onTouchEvent(obtain);
        obtain.recycle();
    }

    /**
     * computeInterpolation rises from 0 to 0.5 over minDuration after start. After release it
     * climbs from 1 - releaseScale to 1 over effectiveDuration. easeOutCurve turns that progress
     * into a speed factor from 0 to 1.
     */
    public static class ScrollState {
        public long lastUpdate;
        public int maxDuration;
        public int minDuration;
        /**
         * -1 until release is called; a negative value means the scroller has not been released.
         */
        public long releaseTime;
        public float releaseScale;
        public float velocityX;
        public float velocityY;
        /**
         * Length of the ramp-down: the time from start to release, capped at maxDuration.
         */
        public int effectiveDuration;
        public long startTime = Long.MIN_VALUE;
        public int deltaX = 0;
        public int deltaY = 0;

        public ScrollState() {
            this.releaseTime = -1L;
            // computeScrollDelta treats lastUpdate 0 as "not started".
            this.lastUpdate = 0L;
        }

        public void setMaxDuration(int duration) {
            this.maxDuration = duration;
        }

        public void setMinDuration(int duration) {
            this.minDuration = duration;
        }

        public int getDeltaY() {
            return this.deltaY;
        }

        /**
         * Gives -1, 0 or 1. For zero velocity, 0/0 is NaN, and casting NaN to int gives 0.
         */
        public int directionX() {
            float velocity = this.velocityX;
            return (int) (velocity / Math.abs(velocity));
        }

        public int directionY() {
            float velocity = this.velocityY;
            return (int) (velocity / Math.abs(velocity));
        }

        /**
         * Finished only after a release, once effectiveDuration more milliseconds have passed.
         */
        public boolean isFinished() {
            return this.releaseTime > 0 && AnimationUtils.currentAnimationTimeMillis() > this.releaseTime + ((long) this.effectiveDuration);
        }

        /**
         * Releasing 250 ms after start with maxDuration 500 gives effectiveDuration 250 and
         * releaseScale 0.25, computed before releaseTime changes. The ramp-down therefore resumes
         * at progress 0.75, whose curve value 0.75 matches the value just before release.
         */
        public void release() {
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            this.effectiveDuration = AutoScroller.clamp((int) (currentAnimationTimeMillis - this.startTime), 0, this.maxDuration);
            this.releaseScale = computeInterpolation(currentAnimationTimeMillis);
            this.releaseTime = currentAnimationTimeMillis;
        }

        public void start() {
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.releaseTime = -1L;
            this.lastUpdate = this.startTime;
            this.releaseScale = 0.5f;
            this.deltaX = 0;
            this.deltaY = 0;
        }

        public final float computeInterpolation(long time) {
            long startTime = this.startTime;
            if (time < startTime) {
                return 0.0f;
            }
            long releaseTime = this.releaseTime;
            if (releaseTime >= 0 && time >= releaseTime) {
                return 1.0f - this.releaseScale + (this.releaseScale * AutoScroller.clamp(((float) (time - this.releaseTime)) / this.effectiveDuration, 0.0f, 1.0f));
            }
            // Ramp-up: 250 ms into a 500 ms minDuration gives 0.5 * 0.5 = 0.25, and the value
            // holds at 0.5 from minDuration until release.
            return AutoScroller.clamp(((float) (time - startTime)) / this.minDuration, 0.0f, 1.0f) * 0.5f;
        }

        public int getDeltaX() {
            return this.deltaX;
        }

        /**
         * Each delta is velocity (px/ms) times elapsed ms times the curve, truncated toward zero:
         * 0.63 px/ms over 16 ms at curve 1 gives 10 px.
         */
        public void computeScrollDelta() {
            if (this.lastUpdate == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            float easeOutCurve = easeOutCurve(computeInterpolation(currentAnimationTimeMillis));
            long elapsed = currentAnimationTimeMillis - this.lastUpdate;
            // Advancing lastUpdate on every call makes each delta cover only the time since the
            // previous frame.
            this.lastUpdate = currentAnimationTimeMillis;
            float scale = ((float) elapsed) * easeOutCurve;
            this.deltaX = (int) (this.velocityX * scale);
            this.deltaY = (int) (scale * this.velocityY);
        }

        public void setVelocity(float x, float y) {
            this.velocityX = x;
            this.velocityY = y;
        }

        /**
         * 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. Speed therefore grows
         * during ramp-up and falls to 0 at the end of ramp-down.
         */
        public final float easeOutCurve(float value) {
            return (-4.0f * value * value) + (value * 4.0f);
        }
    }
}
