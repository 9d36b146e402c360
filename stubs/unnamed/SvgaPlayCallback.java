// Stand-in for SVGAPlayer's playback callback under the name GiftShowView uses.
package unnamed;

import com.opensource.svgaplayer.SVGACallback;

public interface SvgaPlayCallback extends SVGACallback {
}
