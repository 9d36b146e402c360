// Stand-in for SVGAPlayer's drawable under the name GiftShowView uses (draws nothing here).
package unnamed;

import com.opensource.svgaplayer.SVGADrawable;

public class SvgaVideoDrawable extends SVGADrawable {
    public SvgaVideoDrawable(SvgaVideoItem videoItem) {
        super(videoItem);
    }
}
