/*
 * Zero-argument action whose kind picks one of three jobs on host. Kind 0 inflates
 * ChanModuleActivity's layout into a CoordinatorToolbarBinding. Kind 1 sets a boolean MutableState
 * to false. Any other kind pops the navigation back stack of a SharedFilesCreationFormFragment.
 * Every branch except binding creation returns Unit.
 */
package module;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding.CoordinatorToolbarBinding;

import androidx.compose.runtime.MutableState;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.syvator.app.R;
import fr.syvator.app.ui.chan.module.ChanModuleActivity;
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment;

public final class LazyBinding implements kotlin.jvm.functions.Function0 {

    /**
     * kind selects the branch, and host must match it: 0 needs ChanModuleActivity, 1 needs MutableState,
     * and any other value needs SharedFilesCreationFormFragment.
     */
    public final int kind;
    public final Object host;

    public LazyBinding(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.host;
        switch (this.kind) {
            case 0:
                // Inflates the activity layout and binds its required views
                int defaultFlags = ChanModuleActivity.$stable;
                // Inflated without a parent and without attaching, so placing the root view is
                // left to whoever uses the binding.
                View view = ((ChanModuleActivity) obj).getLayoutInflater().inflate(R.layout.activity_chan_module, null, false);
                // i starts as the app bar id and is moved on to each later view's id as earlier
                // lookups succeed, so it names the first required view that is missing. For
                // example, if the app bar and nav host are found but the toolbar is not, i ends as
                // R.id.toolbar and the exception names that resource.
                int i = R.id.app_bar_layout;
                AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.app_bar_layout);
                if (appBarLayout != null) {
                    // The inflated root is itself the CoordinatorLayout and is passed twice to
                    // CoordinatorToolbarBinding.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    // The nav host container is only checked for presence and is not kept in the
                    // binding.
                    if (((FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nav_host_fragment)) != null) {
                        MaterialToolbar materialToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (materialToolbar != null) {
                            return new CoordinatorToolbarBinding(coordinatorLayout, coordinatorLayout, materialToolbar);
                        }
                        i = R.id.toolbar;
                    } else {
                        i = R.id.nav_host_fragment;
                    }
                }
                // getResourceName turns the missing id into its full resource name for the
                // exception message.
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                // findNavController throws IllegalStateException when the fragment has no
                // NavController.
                androidx.navigation.fragment.NavHostFragment.findNavController((SharedFilesCreationFormFragment) obj).popBackStack();
                return kotlin.Unit.INSTANCE;
        }
    }
}
