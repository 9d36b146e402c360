/*
 * Parses the URL, appends each header entry as an encoded query parameter, and returns the rebuilt
 * text.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;

/** Adds a header's values to a URL as query parameters. */
public class UrlBuilder {

    public static String build(Context context, JSONObject header, StringBuilder url, boolean withHeader) {
        Uri.Builder builder = Uri.parse(url.toString()).buildUpon();
        // With no header, or withHeader false, the URL is only parsed and rebuilt; existing
        // parameters stay, so "a?x=1" with {"k":"v"} gives "a?x=1&k=v".
        if (withHeader && header != null) {
            for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.appendQueryParameter(key, header.optString(key));
            }
        }
        return builder.build().toString();
    }
}
