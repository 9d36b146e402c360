package unnamed;

public final class GifOptions {
    public static final LoadOption<BitmapConfigPreference> decodeFormatOption = LoadOption.create("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            BitmapConfigPreference.DEFAULT);

    public static final LoadOption<Boolean> disableAnimationOption = LoadOption.create("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
