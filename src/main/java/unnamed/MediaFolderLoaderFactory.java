/*
 * Builds a CursorLoader over the MediaStore files table, sorted with the newest-modified rows
 * first. The selection always keeps image and video rows, then can narrow them by MIME types and
 * by folder bucket. Each placeholder's argument is appended to args in the same order as its
 * question mark, so the two line up.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Makes the loader of a folder's images and videos (MediaStore), newest first, of the given types. */
public class MediaFolderLoaderFactory {

    public static Loader<Cursor> create(Context context, MediaFolder folder, Set<MediaType> types) {
        StringBuilder selection = new StringBuilder("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        // Null or empty types add no MIME filter, so every image and video matches.
        if (types != null && !types.isEmpty()) {
            StringBuilder mimes = new StringBuilder();
            for (MediaType type : types) {
                mimes.append(mimes.length() == 0 ? "" : " OR ");
                if (type.mime.endsWith("/*")) {
                    mimes.append(MediaStore.MediaColumns.MIME_TYPE).append(" LIKE ?");
                    args.add(type.mime.substring(0, type.mime.length() - 1) + "%");
                } else {
                    mimes.append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
                    args.add(type.mime);
                }
            }
            selection.append(" AND (").append(mimes).append(")");
        }
        // A null folder, a null id, and the -1 and -2 folders add no bucket filter, so they span
        // every bucket.
        if (folder != null && folder.id != null && !folder.isAllMedia() && !"-2".equals(folder.id)) {
            selection.append(" AND bucket_id=?");
            args.add(folder.id);
        }
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, "width", "height",
                MediaStore.MediaColumns.DATE_MODIFIED, "duration"};
        return new CursorLoader(context, MediaStore.Files.getContentUri("external"), projection,
                selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }
}
