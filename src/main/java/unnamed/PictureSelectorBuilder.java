/*
 * Collects picker settings in public fields; pick then adds a headless PickerFragment that opens
 * the system's ACTION_GET_CONTENT picker for the chosen MIME types. When the picker returns, the
 * fragment gathers the picked URIs. On a worker thread, collect copies each accepted item into
 * cache/picker and, if asked, recompresses images to JPEG; the list then goes back on the UI
 * thread to the Result given to pick. start and PickerRequest.forResult both wrap pick and adapt
 * Result to their own callbacks. The fragment reads the builder when it builds the intent and
 * again when it collects, so settings changed after pick still apply.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks images and videos through the system's document picker and hands them over as local files
 * (copied into the app's cache, and compressed when asked). PickerRequest is another name.
 */
public class PictureSelectorBuilder {
    public final MediaConfig config;
    /**
     * Defaults to one item. collect treats zero or less as one, and any value above one lets the
     * system picker allow multiple selection.
     */
    public int maxCount = 1;
    public int gridColumns;
    public Set<MediaType> mediaTypes = MediaType.getAll();
    public Set<MediaType> filter = new HashSet<>();
    // camera, preview and crop belong to a picker screen of the app's own; the system picker shows its own
    public boolean showCamera;
    public boolean previewEnabled;
    public boolean cropEnabled;
    public boolean compressEnabled;
    public boolean rotateEnabled;
    public int outputWidth;
    public int outputHeight;

    public PictureSelectorBuilder(MediaConfig config) {
        this.config = config;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
    }

    public void setMediaType(Set<? extends MediaType> types) {
        // Copied into a new set, so later changes to the caller's set do not reach the builder;
        // the given set's order is kept.
        mediaTypes = new LinkedHashSet<>(types);
    }

    public void setFilter(MediaType[] types) {
        filter = new HashSet<>(java.util.Arrays.asList(types));
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /** Whether a compressed image is turned upright by its EXIF orientation. */
    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /** The size a compressed image is scaled down towards. */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    // The other setters tune the library's own picker screen (video length limits, preselected and
    // excluded items, original-size and single-pick switches), which the system picker has no place for.
    public void setCropSaveInDcim(boolean enabled) {
    }

    public void setDefaultOriginal(boolean enabled) {
    }

    public void setShowOriginal(boolean enabled) {
    }

    public void setPreview(boolean enabled) {
    }

    public void setPreviewVideo(boolean enabled) {
    }

    public void setSinglePickImageOrVideo(boolean enabled) {
    }

    public void setSinglePickAutoComplete(boolean enabled) {
    }

    public void setVideoSinglePick(boolean enabled) {
    }

    public void setShowCameraItem(boolean enabled) {
    }

    public void setCropRectMinMargin(int value) {
    }

    public void setSelectMode(int value) {
    }

    public void setMaxVideoDuration(long duration) {
    }

    public void setMinVideoDuration(long duration) {
    }

    public void setPreselectedItems(ArrayList<?> items) {
    }

    public void setExcludedItems(ArrayList<?> items) {
    }

    public void start(Activity activity, final MediaSelectCallback callback) {
        pick(activity, new Result() {
            @Override
            public void onPicked(ArrayList<PickedMedia> list) {
                // Copies into a new ArrayList<MediaItem>, because an ArrayList<PickedMedia> does
                // not fit MediaSelectCallback's parameter type.
                callback.onResult(new ArrayList<>(list));
            }

            @Override
            public void onFailed(MediaError error) {
                callback.onError(error);
            }
        });
    }

    protected interface Result {
        void onPicked(ArrayList<PickedMedia> list);

        void onFailed(MediaError error);
    }

    /**
     * Each call adds a new fragment under the same tag, and commitAllowingStateLoss lets this run
     * even after the activity has saved its state. Results arrive through the fragment, not from
     * this call.
     */
    protected void pick(Activity activity, Result result) {
        PickerFragment fragment = new PickerFragment();
        fragment.builder = this;
        fragment.result = result;
        activity.getFragmentManager().beginTransaction().add(fragment, PickerFragment.class.getName())
                .commitAllowingStateLoss();
    }

    Intent buildIntent() {
        List<String> types = new ArrayList<>();
        for (MediaType type : mediaTypes) {
            types.add(type.mime);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.size() == 1 ? types.get(0) : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }

    // copies what was picked into the cache; runs off the main thread
    ArrayList<PickedMedia> collect(Activity activity, List<Uri> uris) throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        File dir = new File(activity.getCacheDir(), "picker");
        dir.mkdirs();
        ArrayList<PickedMedia> list = new ArrayList<>();
        for (Uri uri : uris) {
            // Stops once maxCount items are kept (at least one). Only accepted items count, so
            // skipped URIs do not use up the limit.
            if (list.size() >= Math.max(maxCount, 1)) {
                break;
            }
            // The resolver may return null; accepted then rejects it, because MediaType.matches
            // returns false for null.
            String mime = resolver.getType(uri);
            if (!accepted(mime)) {
                continue;
            }
            // The current time plus the kept-item index keeps file names from one pick distinct.
            // The file has no extension, so the MIME type travels in the item.
            File file = new File(dir, System.currentTimeMillis() + "_" + list.size());
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            PickedMedia item = new PickedMedia();
            item.mimeType = mime;
            item.originalPath = file.getAbsolutePath();
            // originalPath always points at the copy. path is the compressed JPEG only for image
            // types with compression on; otherwise it is the same copy.
            item.path = compressEnabled && mime != null && mime.startsWith("image/") ? compress(file) : item.originalPath;
            list.add(item);
        }
        return list;
    }

    /**
     * The filter takes precedence over mediaTypes, and a type found in neither is rejected.
     */
    private boolean accepted(String mime) {
        for (MediaType type : filter) {
            if (type.matches(mime)) {
                return false;
            }
        }
        for (MediaType type : mediaTypes) {
            if (type.matches(mime)) {
                return true;
            }
        }
        return false;
    }

    private String compress(File source) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving again still meets the target on both sides. For
        // example, 4000x3000 towards 1000x750 gives 4, decoding at 1000x750, and 4000x3000 towards
        // 1200x900 gives 2, decoding at 2000x1500. A zero output size skips scaling.
        while (outputWidth > 0 && outputHeight > 0 && bounds.outWidth / (options.inSampleSize * 2) >= outputWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= outputHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        // A file that cannot be decoded is returned as it is.
        if (bitmap == null) {
            return source.getPath();
        }
        if (rotateEnabled) {
            int orientation = new ExifInterface(source.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; flipped or transposed orientations leave
            // the image as decoded.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        // Written next to the copy as <name>.jpg at quality 85, whatever the source format was.
        File out = new File(source.getParentFile(), source.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        }
        return out.getAbsolutePath();
    }

    /** Headless fragment that starts the system picker and receives its result. */
    public static class PickerFragment extends Fragment {
        private static final int REQUEST_PICK = 0x5161;
        PictureSelectorBuilder builder;
        Result result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // recreated without its request: nothing to report to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(builder.buildIntent(), REQUEST_PICK);
            } catch (Exception e) {
                // A picker that cannot start, for example when no activity handles the intent, is
                // reported as error code 1 with the exception's message.
                finish(null, new MediaError(1, String.valueOf(e.getMessage())));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            // Backing out of the picker, or a result with no data, is reported as
            // MediaError.CANCEL.
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish(null, MediaError.CANCEL);
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            // Several picks arrive in ClipData, while a single one may come only through getData,
            // so both are checked.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // The activity is read on the UI thread before the worker starts, because the worker
            // and its runOnUiThread call both need it.
            final Activity activity = getActivity();
            new Thread(() -> {
                ArrayList<PickedMedia> list = null;
                // CANCEL remains the error when collecting succeeds but keeps nothing, and finish
                // reports that case as a cancel.
                MediaError error = MediaError.CANCEL;
                try {
                    list = builder.collect(activity, uris);
                } catch (Exception e) {
                    error = new MediaError(1, String.valueOf(e.getMessage()));
                }
                final ArrayList<PickedMedia> picked = list;
                final MediaError failure = error;
                activity.runOnUiThread(() -> finish(picked, failure));
            }).start();
        }

        // nothing usable picked counts as backing out
        private void finish(ArrayList<PickedMedia> list, MediaError error) {
            // The fragment may already be detached. It is removed when possible, and the result is
            // reported either way.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (list != null && !list.isEmpty()) {
                result.onPicked(list);
            } else {
                result.onFailed(error);
            }
        }
    }
}
