// Stand-in for SVGAPlayer's playback callback under the name GiftTestActivity uses.
package unnamed;

public interface SvgaCallback extends SvgaPlayCallback {
}
