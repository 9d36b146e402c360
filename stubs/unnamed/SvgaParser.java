// Stand-in for SVGAPlayer's parser under the name GiftTestActivity uses: hands on to SvgaFileParser.
package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * The cast in onComplete holds because SvgaFileParser always passes a VideoItem.
 */
public class SvgaParser extends SvgaFileParser {
    public interface ParseCallback {
        void onParsed(VideoItem videoItem);

        void onError();
    }

    public SvgaParser(Context context) {
        super(context);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCallback callback, boolean closeInputStream) {
        super.parse(inputStream, cacheKey, new SvgaFileParser.ParseCallback() {
            @Override
            public void onComplete(SvgaVideoItem videoItem) {
                callback.onParsed((VideoItem) videoItem);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        }, closeInputStream);
    }
}
