// Stand-in for SVGAPlayer's parsed animation under the name the gift views use (no frames here).
package unnamed;

import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaVideoItem extends SVGAVideoEntity {
}
