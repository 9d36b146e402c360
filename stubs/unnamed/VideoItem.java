// Stand-in for SVGAPlayer's parsed animation under the name GiftTestActivity uses.
package unnamed;

public class VideoItem extends SvgaVideoItem {
}
