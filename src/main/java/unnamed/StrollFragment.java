package unnamed;

/** The stroll tab's page; the main screen keeps it out of its pager, so it has no view of its own. */
public class StrollFragment extends BaseFragment {
}
