package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** androidx FragmentPagerAdapter; only the shown page's fragment is resumed. PagerAdapterBase is another name. */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
