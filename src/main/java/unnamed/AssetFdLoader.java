/*
 * Lets Glide load an app asset as a ParcelFileDescriptor: the base fetcher calls loadResource with
 * the stored path when data is requested, and calls close on the returned descriptor when loading
 * is cleaned up.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

public class AssetFdLoader extends AssetPathFetcher<ParcelFileDescriptor> {

    public AssetFdLoader(AssetManager assets, String assetPath) {
        super(assets, assetPath);
    }

    @Override
    public ParcelFileDescriptor loadResource(AssetManager assets, String assetPath) throws IOException {
        // Throws IOException when the asset is missing or stored compressed, since openFd can only
        // map uncompressed assets.
        return assets.openFd(assetPath).getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
