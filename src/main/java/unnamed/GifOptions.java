/*
 * Declares Glide in-memory decode options for GIFs: the preferred bitmap configuration, defaulting
 * to DEFAULT, and an animation-disabling flag, defaulting to false.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class GifOptions {
    public static final Option<BitmapConfigPreference> decodeFormatOption = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            BitmapConfigPreference.DEFAULT);

    public static final Option<Boolean> disableAnimationOption = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
