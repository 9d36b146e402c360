package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** {@link ClickListener} under its short name: a(View) is doClick. */
public abstract class yi extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override
    public void doClick(View view) {
        a(view);
    }
}
