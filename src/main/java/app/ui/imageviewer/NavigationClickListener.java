/*
 * Click handler whose mode picks the action: 0 finishes an ImageViewerActivity, and any other
 * value handles up navigation in MainActivity. Leaving the contact add screen without contact home
 * on the back stack redirects to contact home for the "team" argument of the add entry. Leaving
 * the patient search screen clears the "patient" key in the previous entry's saved state. The
 * activity must match the type that the mode expects, or the cast throws.
 */
package app.ui.imageviewer;

import android.os.BaseBundle;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import app.hilt.base.BaseActivity;
import app.navigation2.Destination;

import androidx.navigation.NavDestination;

import fr.syvator.app.R;
import fr.syvator.app.ui.MainActivity;
import fr.syvator.app.ui.media.image.ImageViewerActivity;

import timber.log.Timber;

public final class NavigationClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int mode;

    public NavigationClickListener(BaseActivity activity, int flag) {
        this.mode = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity ba = activity;
        switch (mode) {
            case 0: {
                int f = ImageViewerActivity.$stable;
                ((ImageViewerActivity) ba).finish();
                break;
            }
            default: {
                int f = MainActivity.$stable;
                MainActivity m0 = (MainActivity) ba;

                NavDestination navDest = m0.getNavController().getCurrentDestination();
                // The redirect is considered only when the current destination is contact add.
                if ((navDest != null) && (navDest.getId() == R.id.contact_add_fragment)) {
                    Object entry1 = null;
                    Object entry0 = null;
                    String team = null;

                    androidx.navigation.NavBackStackEntry nbse0 = null;

                    try {
                        // getBackStackEntry throws when the destination is not on the back stack;
                        // the exception is logged and the entry is treated as absent.
                        entry0 = m0.getNavController().getBackStackEntry(R.id.contact_home_fragment);
                    } catch (Exception e) {
                        Timber.w(e);
                    }

                    // When contact home is already on the back stack, no redirect happens and the
                    // normal up handling below runs.
                    if (entry0 == null) {
                        try {
                            nbse0 = m0.getNavController().getBackStackEntry(R.id.contact_add_fragment);
                        } catch (Exception e) {
                            Timber.w(e);
                        }

                        entry1 = nbse0;
                        if (entry1 != null) {
                            BaseBundle args0 = ((androidx.navigation.NavBackStackEntry) entry1).getArguments();

                            if (args0 != null) {
                                String o = args0.getString("team");

                                if (o != null) {
                                    team = o;
                                    // The break leaves the switch, so after a redirect neither the
                                    // patient cleanup nor onSupportNavigateUp runs; with no team
                                    // string the code falls through to them.
                                    m0.getDeepLinkViewModel().handleNavigation(new Destination.ContactHome(team));
                                    break;
                                }
                            }
                        }
                    }
                }

                NavDestination navDest2 = m0.getNavController().getCurrentDestination();

                if (navDest2 != null && navDest2.getId() == R.id.patient_vauban_search_fragment) {
                    androidx.navigation.NavBackStackEntry nbse1 = m0.getNavController().getPreviousBackStackEntry();
                    if (nbse1 != null) {
                        SavedStateHandle backStackHandle = nbse1.getSavedStateHandle();
                        if (backStackHandle != null) {
                            // Writes null under "patient" in the saved state of the entry below,
                            // so that entry reads null for the key.
                            backStackHandle.set("patient", null);
                        }
                    }
                }

                // Up navigation runs in every case of this branch that did not redirect.
                m0.onSupportNavigateUp();
            }
        }
    }
}
