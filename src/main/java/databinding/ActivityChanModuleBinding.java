package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import fr.syvator.app.R;

/**
 * The views of layout/activity_chan_module that ChanModuleActivity uses: the root, its toolbar and
 * the content (the nav host container, which takes the window insets).
 */
public final class ActivityChanModuleBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final View contentCoordinator;

    private ActivityChanModuleBinding(@NonNull CoordinatorLayout root) {
        this.rootCoordinator = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.contentCoordinator = root.findViewById(R.id.nav_host_fragment);
    }

    @NonNull
    public static ActivityChanModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityChanModuleBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_chan_module, null, false));
    }
}
