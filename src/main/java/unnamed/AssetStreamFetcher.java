package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends cz<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    public InputStream a(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    public void a(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }
}
