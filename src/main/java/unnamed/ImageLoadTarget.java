/*
 * Adapts Glide's CustomTarget so subclasses receive the resource with an ImageTransition. The
 * Glide callback wraps a non-null transition in a lambda that delegates to its transition method,
 * and clearing does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that takes the loaded resource in onResourceReady(resource, ImageTransition). */
public abstract class ImageLoadTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(T resource, ImageTransition<? super T> transition);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource, transition == null ? null : (ImageTransition<T>) transition::transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
