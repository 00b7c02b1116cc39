/*
 * Holds three views passed in by the caller: a root CoordinatorLayout, a content CoordinatorLayout
 * and a MaterialToolbar. The class itself inflates and looks up nothing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import views.LayoutBinding;

public final class CoordinatorToolbarBinding implements LayoutBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final CoordinatorLayout contentCoordinator;
    @NonNull
    public final MaterialToolbar toolbar;

    public CoordinatorToolbarBinding(@NonNull CoordinatorLayout rootCoordinator, @NonNull CoordinatorLayout contentCoordinator, @NonNull MaterialToolbar toolbar) {
        this.rootCoordinator = rootCoordinator;
        this.contentCoordinator = contentCoordinator;
        this.toolbar = toolbar;
    }
}
