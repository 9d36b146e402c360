package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Another name for {@link PictureSelectorBuilder}: maxSelectNum = setMaxCount, imageSpanCount =
 * setGridColumns, mimeType = setMediaType, filterMimeTypes = setFilter, isCamera = setShowCamera,
 * forResult = start. selectionMode tunes the library's own picker grid, which the system picker has
 * no place for; the count is set by maxSelectNum.
 */
public class PickerRequest extends PictureSelectorBuilder {
    public PickerRequest(MediaConfig config) {
        super(config);
    }

    public void isCamera(boolean enabled) {
        setShowCamera(enabled);
    }

    public void maxSelectNum(int count) {
        setMaxCount(count);
    }

    public void imageSpanCount(int columns) {
        setGridColumns(columns);
    }

    public void mimeType(Set<PickMimeType> types) {
        setMediaType(types);
    }

    public void filterMimeTypes(PickMimeType[] types) {
        setFilter(types);
    }

    public void selectionMode(int mode) {
    }

    public void forResult(Activity activity, final OnResultCallback callback) {
        pick(activity, new Result() {
            @Override
            public void onPicked(ArrayList<PickedMedia> list) {
                callback.onResult(list);
            }

            @Override
            public void onFailed(MediaError error) {
                callback.onCancel(PickState.of(error));
            }
        });
    }
}
