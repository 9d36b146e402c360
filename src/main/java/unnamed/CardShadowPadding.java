package unnamed;

/** The padding a card keeps around its content for a shadow of the given size and its rounded corners. */
public class CardShadowPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    /** Horizontal padding. */
    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    /** Vertical padding: the shadow falls further below than beside the card. */
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius) : maxShadowSize * 1.5f;
    }
}
