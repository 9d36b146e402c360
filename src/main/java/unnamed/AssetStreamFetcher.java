/*
 * Glide data fetcher that opens a file from the app's assets as a raw InputStream. The Glide base
 * class calls loadResource to open the path and close to release the stream, and getDataClass
 * tells Glide the data type.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetPathFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    public void close(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
