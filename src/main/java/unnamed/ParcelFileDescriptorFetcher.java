/*
 * Glide local-URI fetcher that yields a ParcelFileDescriptor for a content URI. loadResource opens
 * the URI read-only through the ContentResolver and returns the descriptor held by the
 * AssetFileDescriptor. close closes it once Glide is done, and getDataClass tells Glide the data
 * type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor != null) {
            return assetFileDescriptor.getParcelFileDescriptor();
        } else {
            // A null from openAssetFileDescriptor becomes a FileNotFoundException naming the URI,
            // the same exception type the open call itself declares.
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
    }

    @Override
    public void close(ParcelFileDescriptor fileDescriptor) throws IOException {
        fileDescriptor.close();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
