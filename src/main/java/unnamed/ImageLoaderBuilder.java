/*
 * Collects optional image loading components and builds an ImageRequestBuilder from them. build2
 * fills each component left null with a default, in an order where later defaults are built from
 * earlier ones, then passes everything to the ImageRequestBuilder constructor.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImageLoaderBuilder {
    public LoaderExecutor sourceExecutor;
    public LoaderExecutor diskExecutor;
    public LoaderExecutor animationExecutor;
    public NetworkMonitorFactory connectivityMonitorFactory;
    public int logLevel;
    public DiskStore.Factory diskCacheFactory;
    public MemorySizer memorySizeCalculator;
    public boolean isActiveResourceEnabled;
    public BytePool arrayPool;
    public MemoryStore memoryCache;
    public BitmapStore bitmapPool;
    public RequestManagerProvider.Factory requestManagerFactory;
    public LoadEngine engine;
    public ImageRequestBuilder.OptionsFactory requestOptionsFactory;
    public final Map<Class<?>, TransitionSpec<?, ?>> factories;
    public List<LoadListener<Object>> defaultRequestListeners;
    public boolean isPrioritizeEnabled;
    public boolean isImageDecodeGuarded;


    /**
     * Only factories, logLevel and requestOptionsFactory get values here; every other component
     * stays null or false until set or filled in by build2.
     */
    public ImageLoaderBuilder() {
        this.factories = new CompactMap<>();
        this.logLevel = 4;
        // The default options factory returns a new LoadOptions on each build call.
        this.requestOptionsFactory = new ImageRequestBuilder.OptionsFactory() {
            @Override
            public LoadOptions build() {
                return new LoadOptions();
            }
        };
    }

    public void setRequestManagerFactory(RequestManagerProvider.Factory factory) {
        this.requestManagerFactory = factory;
    }

    /**
     * Each default is stored back into the builder, so a second call reuses the first call's
     * defaults. Order matters: memorySizeCalculator must exist before the memory cache and pools
     * are sized from it, and bitmapPool, diskCacheFactory and the executors before engine.
     */
    public ImageRequestBuilder build2(Context context) {
        if (this.diskExecutor == null) {
            this.diskExecutor = LoaderExecutor.newDiskExecutor();
        }

        if (this.sourceExecutor == null) {
            this.sourceExecutor = LoaderExecutor.newSourceExecutor();
        }

        if (this.animationExecutor == null) {
            this.animationExecutor = LoaderExecutor.newAnimationExecutor();
        }

        if (this.memorySizeCalculator == null) {
            this.memorySizeCalculator = (new MemorySizer.Builder(context)).build();
        }

        if (this.connectivityMonitorFactory == null) {
            this.connectivityMonitorFactory = new DefaultNetworkMonitorFactory();
        }

        int size;
        // A supplied memoryCache skips the size check; otherwise a size above 0 gets an LRU store
        // and 0 or less gets EmptyMemoryStore.
        if (this.memoryCache == null) {
            size = this.memorySizeCalculator.getMemoryCacheSize();
            if (size > 0) {
                this.memoryCache = new LruMemoryStore(size);
            } else {
                this.memoryCache = new EmptyMemoryStore();
            }
        }

        if (this.arrayPool == null) {
            this.arrayPool = new LruBytePool(this.memorySizeCalculator.getArrayPoolSize());
        }

        if (this.bitmapPool == null) {
            this.bitmapPool = new LruBitmapStore(this.memorySizeCalculator.getBitmapPoolSize());
        }

        if (this.diskCacheFactory == null) {
            this.diskCacheFactory = new InternalDiskStoreFactory(context);
        }

        if (this.engine == null) {
            // A fresh unlimited executor is created only when engine is built by this call.
            this.engine = new LoadEngine(this.bitmapPool, this.diskCacheFactory, this.sourceExecutor, this.diskExecutor, LoaderExecutor.newUnlimitedExecutor(), this.animationExecutor, this.isActiveResourceEnabled);
        }

        // The list handed on cannot be modified through it, though it is a view of the caller's
        // list; a null list becomes an empty one.
        if (this.defaultRequestListeners == null) {
            this.defaultRequestListeners = Collections.emptyList();
        } else {
            this.defaultRequestListeners = Collections.unmodifiableList(this.defaultRequestListeners);
        }

        RequestManagerProvider requestManagerRetriever = new RequestManagerProvider(this.requestManagerFactory);
        return new ImageRequestBuilder(context, this.engine, this.bitmapPool, this.memoryCache, this.arrayPool, requestManagerRetriever, this.connectivityMonitorFactory, this.logLevel, this.requestOptionsFactory, this.factories, this.defaultRequestListeners, this.isPrioritizeEnabled, this.isImageDecodeGuarded);
    }
}
