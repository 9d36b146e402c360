package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition under the name the code uses. */
public interface ImageTransition<R> extends Transition<R> {
}
