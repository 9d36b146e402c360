package unnamed;

import java.util.ArrayList;

/** Another name for {@link MediaSelectCallback}: onCancel = onError. */
public interface OnResultCallback {
    void onResult(ArrayList<PickedMedia> result);

    void onCancel(PickState state);
}
