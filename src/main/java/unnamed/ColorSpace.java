/*
 * Enumerates two color spaces, SRGB and DISPLAY_P3, in that order.
 */
package unnamed;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3,
}
