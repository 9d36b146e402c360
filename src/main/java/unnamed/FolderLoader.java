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
    public int limit = 40;
    public volatile Cursor cursor;
    public LoaderManager loaderManager;
    public FolderCallback listener;
    public Set<u61> mediaTypes = u61.c();
    public volatile Thread loadThread;
    public t61 folder;
    public ItemsCallback itemsCallback;

    public FolderLoader(FragmentActivity context, t61 folder) {
        this.folder = folder;
        this.contextRef = new WeakReference<>(context);
        loaderManager = LoaderManager.getInstance(context);
    }

    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity activity = contextRef.get();
            final Cursor cursor = FolderLoader.this.cursor;
            ArrayList<s61> photos = new ArrayList<>();
            ArrayList<s61> video = new ArrayList<>();
            // Destruction and cursor closure are checked before every row, and either one stops
            // the scan.
            if (!activity.isDestroyed() && !cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    s61 item = new s61();
                    // Any exception while reading a row skips only that row.
                    try {
                        item.a = getLong(cursor, "_id");
                        item.f = getString(cursor, "mime_type");
                        item.k = getString(cursor, "_display_name");
                        try {
                            item.n = getString(cursor, "_data");
                        } catch (Exception e) {
                            // 读取 _data 失败时忽略，下面会用 uri 代替
                        }
                        Uri uri = item.y();
                        if (uri != null) {
                            item.d(uri.toString());
                        }
                        if (item.n == null || item.n.length() == 0) {
                            item.n = uri.toString();
                        }
                        item.b = getInt(cursor, "width");
                        item.c = getInt(cursor, "height");
                        item.b(u61.c(item.f));
                        item.d = getLong(cursor, "date_modified");
                        item.g = f81.a(activity, item.d);
                    } catch (Exception e) {
                        continue;
                    }
                    // Rows with no usable path are dropped.
                    if (item.n == null || item.n.length() == 0) continue;

                    if (item.H()) {
                        item.e = getLong(cursor, "duration");
                        // Videos with zero duration are left out of both lists.
                        if (item.e == 0) {
                            continue;
                        }
                        item.h = f81.a(item.e);
                        // Every video also lands in photos. The separate video list is built only
                        // when folder.c() is true.
                        if (folder.c()) {
                            video.add(item);
                        }
                    } else if (item.b == 0 || item.c == 0) {
                        // The file is read for its size only when the cursor gave a zero width or
                        // height.
                        if (!item.G()) {
                            int[] size = d81.a(item.n);
                            item.b = size[0];
                            item.c = size[1];
                        }
                    }
                    photos.add(item);

                    // Fires once, when exactly limit items have been collected.
                    if (itemsCallback != null && photos.size() == limit) {
                        notifyItems(activity, photos);
                    }
                } while (Thread.currentThread() == loadThread && !activity.isDestroyed() && !cursor.isClosed() && cursor.moveToNext());
            }

            if (Thread.currentThread() != loadThread) return;
            t61 videoFolder = null;
            if (video.size() > 0) {
                videoFolder = new t61();
                videoFolder.a = "-2";
                // The video folder takes its cover path and first item from the first video found.
                videoFolder.c = video.get(0).n;
                videoFolder.e = video.get(0);
                videoFolder.d = video.size();
                videoFolder.f = video;
                videoFolder.b = activity.getString(R.string.picker_str_folder_item_video);
            }
            // Always delivered, even with no rows: an empty list and a null video folder.
            notifyFolder(activity, photos, videoFolder);
        }
    };

    public final int getColumnIndex(Cursor cursor, String columnName) {
        // Returns -1 for a closed cursor or a missing column. The getters then fall back to 0, 0L
        // or "".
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

    public FolderLoader setMediaTypes(Set<u61> mediaTypes) {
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

    public static FolderLoader newInstance(FragmentActivity activity, t61 folder) {
        return new FolderLoader(activity, folder);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        return i71.a(context, folder, mediaTypes);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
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

    public final void notifyItems(FragmentActivity activity, ArrayList<s61> items) {
        // Callbacks run on the UI thread and are dropped if the activity is destroyed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) return;
                itemsCallback.onItemsLoaded(items);
                // Cleared so the partial list is delivered at most once per callback set.
                itemsCallback = null;
            }
        });
    }

    public final void notifyFolder(FragmentActivity activity, ArrayList<s61> items, t61 folder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) return;
                if (listener != null) {
                    listener.onFolderLoaded(items, folder);
                }
                if (loaderManager != null) {
                    loaderManager.destroyLoader(2);
                }
            }
        });
    }

    public interface FolderCallback {
        void onFolderLoaded(ArrayList<s61> allPhotoList, t61 videoFolder);
    }

    public interface ItemsCallback {
        void onItemsLoaded(ArrayList<s61> items);
    }
}
