/*
 * Abstract transition hook that names its captured properties, records values for a target and
 * computes a start delay for a scene root.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.TransitionValues;

public abstract class TransitionAdapter {

    public abstract String[] getPropertyNames();

    public abstract long getDelay(
        ViewGroup sceneRoot,
        TransitionValues values,
        TransitionTarget startTarget,
        TransitionTarget endTarget);

    public abstract void capture(TransitionTarget target);

}
