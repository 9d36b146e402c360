// Stand-in for SVGAPlayer's parser under the name GiftShowView uses: hands on to SVGAParser.
package unnamed;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.InputStream;

/**
 * Each successful parse hands the callback a fresh empty VideoItem and discards the parent's
 * entity.
 */
public class SvgaFileParser extends SVGAParser {
    public interface ParseCallback {
        void onComplete(SvgaVideoItem videoItem);

        void onError();
    }

    public SvgaFileParser(Context context) {
        super(context);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCallback callback, boolean closeInputStream) {
        super.parse(inputStream, cacheKey, new ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                callback.onComplete(new VideoItem());
            }

            @Override
            public void onError() {
                callback.onError();
            }
        }, closeInputStream);
    }
}
