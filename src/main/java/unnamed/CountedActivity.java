package unnamed;

/** An activity counted among the app's live (resumed) screens. */
public interface CountedActivity {

    /** How many counted screens are resumed now. */
    default int getCount() {
        return ActivityTracker.getInstance().getCount();
    }
}
