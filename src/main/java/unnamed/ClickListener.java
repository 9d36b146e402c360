package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/** The view bindings' click listener: ButterKnife's {@link DebouncingOnClickListener} (override doClick). */
public abstract class ClickListener extends DebouncingOnClickListener {
}
