package unnamed;

/** The title bar's height below the status bar, in pixels. */
public final class BarDimens {
    public static int actionBarHeight = DisplayUtil.dp(44F);

    private BarDimens() {
    }
}
