/*
 * Passes the fragment manager and behavior straight to BaseFragmentPagerAdapter and adds nothing
 * of its own.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/** Another name for {@link BaseFragmentPagerAdapter}. */
public abstract class PagerAdapterBase extends BaseFragmentPagerAdapter {

    public PagerAdapterBase(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
