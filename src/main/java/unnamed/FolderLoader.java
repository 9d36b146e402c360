/*
 * Reads media rows from a cursor into MediaItem lists off the main thread and hands the results
 * back on the UI thread. load() starts loader 2, whose cursor comes from MediaFolderLoaderFactory
 * using folder and mediaTypes. onLoadFinished stores each delivered cursor and starts a new
 * loadThread running loadRunnable. The worker turns each row into a MediaItem and may pass an
 * early batch of limit items to itemsCallback. It then posts the full list and an optional video
 * folder to listener, after which the loader is destroyed. The volatile cursor and loadThread
 * fields are the state shared between the UI thread and the workers.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.ypx.imagepicker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

/**
 * 加载图片和文件夹列表的Loader类
 *
 */
public class FolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Held weakly so a pending load does not keep the activity alive.
     */
    public WeakReference<FragmentActivity> contextRef;
    /**
     * Item count at which the early batch goes to itemsCallback.
     */
    public int limit = 40;
    public volatile Cursor cursor;
    public LoaderManager loaderManager;
    public FolderCallback listener;
    public Set<MediaType> mediaTypes = MediaType.getAll();
    /**
     * Only the worker that is still this thread keeps reading and reports results.
     */
    public volatile Thread loadThread;
    public MediaFolder folder;
    public ItemsCallback itemsCallback;

    public FolderLoader(FragmentActivity context, MediaFolder folder) {
        this.folder = folder;
        this.contextRef = new WeakReference<>(context);
        loaderManager = LoaderManager.getInstance(context);
    }

    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity activity = contextRef.get();
            final Cursor cursor = FolderLoader.this.cursor;
            ArrayList<MediaItem> photos = new ArrayList<>();
            ArrayList<MediaItem> video = new ArrayList<>();
            if (!activity.isDestroyed() && !cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    MediaItem item = new MediaItem();
                    // Any failure while reading this row's fields skips the row; in a do-while,
                    // continue jumps to the loop condition, so the cursor still advances.
                    try {
                        item.id = getLong(cursor, "_id");
                        item.mimeType = getString(cursor, "mime_type");
                        item.displayName = getString(cursor, "_display_name");
                        try {
                            item.filePath = getString(cursor, "_data");
                        } catch (Exception e) {
                            // 读取 _data 失败时忽略，下面会用 uri 代替
                        }
                        Uri uri = item.getContentUri();
                        if (uri != null) {
                            item.setPath(uri.toString());
                        }
                        // A missing _data column reads as an empty string, so the content URI
                        // string stands in as the path.
                        if (item.filePath == null || item.filePath.length() == 0) {
                            item.filePath = uri.toString();
                        }
                        item.width = getInt(cursor, "width");
                        item.height = getInt(cursor, "height");
                        item.setVideo(MediaType.isVideo(item.mimeType));
                        item.modifiedTime = getLong(cursor, "date_modified");
                        item.dateText = MediaTimeFormat.formatDate(activity, item.modifiedTime);
                    } catch (Exception e) {
                        continue;
                    }
                    if (item.filePath == null || item.filePath.length() == 0) continue;

                    if (item.isVideo()) {
                        item.duration = getLong(cursor, "duration");
                        // Videos whose duration is zero, including an absent duration column read
                        // as 0, are left out of both lists.
                        if (item.duration == 0) {
                            continue;
                        }
                        item.durationText = MediaTimeFormat.formatDuration(item.duration);
                        // Every video also lands in photos. The separate video list is built only
                        // when folder.isAllMedia() is true.
                        if (folder.isAllMedia()) {
                            video.add(item);
                        }
                    } else if (item.width == 0 || item.height == 0) {
                        if (!item.isFilePathContentUri()) {
                            int[] size = ImageSizeReader.read(item.filePath);
                            item.width = size[0];
                            item.height = size[1];
                        }
                    }
                    photos.add(item);

                    // The list only grows, so its size equals limit at most once per run; the
                    // callback gets the same list the worker keeps filling.
                    if (itemsCallback != null && photos.size() == limit) {
                        notifyItems(activity, photos);
                    }
                } while (Thread.currentThread() == loadThread && !activity.isDestroyed() && !cursor.isClosed() && cursor.moveToNext());
            }

            // A worker replaced by a newer loadThread drops its results.
            if (Thread.currentThread() != loadThread) return;
            MediaFolder videoFolder = null;
            // A video folder is built only when videos were collected, with the first video in
            // cursor order as its cover.
            if (video.size() > 0) {
                videoFolder = new MediaFolder();
                videoFolder.id = "-2";
                videoFolder.coverPath = video.get(0).filePath;
                videoFolder.coverItem = video.get(0);
                videoFolder.count = video.size();
                videoFolder.items = video;
                videoFolder.name = activity.getString(R.string.picker_str_folder_item_video);
            }
            notifyFolder(activity, photos, videoFolder);
        }
    };

    /**
     * Returns -1 for a closed cursor or a missing column, so the getters below fall back to 0 or
     * an empty string instead of throwing.
     */
    public final int getColumnIndex(Cursor cursor, String columnName) {
        if (cursor.isClosed()) {
            return -1;
        }

        int columnIndex;
        try {
            columnIndex = cursor.getColumnIndexOrThrow(columnName);
        } catch (Exception e) {
            return -1;
        }

        return columnIndex;
    }

    public void setItemsCallbackInstance(ItemsCallback itemsCallback) {
        this.itemsCallback = itemsCallback;
    }

    public final long getLong(Cursor cursor, String columnName) {
        int columnIndex = this.getColumnIndex(cursor, columnName);
        return columnIndex != -1 ? cursor.getLong(columnIndex) : 0L;
    }

    public final String getString(Cursor cursor, String columnName) {
        int columnIndex = this.getColumnIndex(cursor, columnName);
        return columnIndex != -1 ? cursor.getString(columnIndex) : "";
    }

    public final int getInt(Cursor cursor, String columnName) {
        int columnIndex = this.getColumnIndex(cursor, columnName);
        return columnIndex != -1 ? cursor.getInt(columnIndex) : 0;
    }

    /**
     * mediaTypes is read in onCreateLoader, so a change takes effect only if made before load()
     * creates the loader.
     */
    public FolderLoader setMediaTypes(Set<MediaType> mediaTypes) {
        this.mediaTypes = mediaTypes;
        return this;
    }

    public FolderLoader setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public void load(FolderCallback callback) {
        listener = callback;
        // Loader id 2 is the same id passed to loaderManager.destroyLoader after the folder is delivered.
        loaderManager.initLoader(2, null, this);
    }

    public static FolderLoader newInstance(FragmentActivity activity, MediaFolder folder) {
        return new FolderLoader(activity, folder);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        return MediaFolderLoaderFactory.create(context, folder, mediaTypes);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or closed cursor, or a gone activity, is ignored and leaves any running worker as
        // it is.
        if (contextRef.get() == null || data == null || data.isClosed()) return;
        cursor = data;
        // A running thread stops once a newer thread replaces it, so the newer cursor is scanned
        // from its start.
        loadThread = new Thread(loadRunnable);
        loadThread.start();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public final void notifyItems(FragmentActivity activity, ArrayList<MediaItem> items) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Delivers once, then clears the callback so the worker's null check skips any
                // further batch.
                if (activity.isDestroyed()) return;
                itemsCallback.onItemsLoaded(items);
                itemsCallback = null;
            }
        });
    }

    public final void notifyFolder(FragmentActivity activity, ArrayList<MediaItem> items, MediaFolder folder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) return;
                if (listener != null) {
                    listener.onFolderLoaded(items, folder);
                }
                // Destroying loader 2 after delivery ends the load, so onLoadFinished receives no
                // further cursor from it.
                if (loaderManager != null) {
                    loaderManager.destroyLoader(2);
                }
            }
        });
    }

    public interface FolderCallback {
        /**
         * allPhotoList holds every kept item, videos included; videoFolder is null when no videos
         * were kept or folder.isAllMedia() is false.
         */
        void onFolderLoaded(ArrayList<MediaItem> allPhotoList, MediaFolder videoFolder);
    }

    public interface ItemsCallback {
        void onItemsLoaded(ArrayList<MediaItem> items);
    }
}
