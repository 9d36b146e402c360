// Stand-in for SVGAPlayer's drawable under the name GiftTestActivity uses (draws nothing here).
package unnamed;

public class SvgaDrawable extends SvgaVideoDrawable {
    public SvgaDrawable(VideoItem videoItem) {
        super(videoItem);
    }
}
