package unnamed;

import androidx.recyclerview.widget.PagerSnapHelper;

/** Snaps the photo browser to one photo a page. */
public class PhotoSnapHelper extends PagerSnapHelper {
}
