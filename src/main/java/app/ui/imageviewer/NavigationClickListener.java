package app.ui.imageviewer;

import android.os.BaseBundle;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import app.hilt.base.BaseActivity;
import app.navigation2.Destination;

import app.nav.destinations.l0_2;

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
        // Mode 0 just closes the image viewer. Any other value requires a MainActivity and
        // performs up navigation.
        switch (mode) {
            case 0: {
                int f = ImageViewerActivity.$stable;
                ((ImageViewerActivity) ba).finish();
                break;
            }
            default: {
                int f = MainActivity.$stable;
                MainActivity m0 = (MainActivity) ba;

                l0_2 navDest = m0.getNavController().i();
                // On the contact add screen with no contact home entry in the back stack, contact
                // home is opened for the add screen's "team" argument instead of navigating up.
                if ((navDest != null) && (navDest.t == R.id.contact_add_fragment)) {
                    Object entry1 = null;
                    Object entry0 = null;
                    String team = null;

                    androidx.navigation.NavBackStackEntry nbse0 = null;

                    try {
                        // Any exception here is logged and treated as if the entry were absent.
                        entry0 = m0.getNavController().g(R.id.contact_home_fragment);
                    } catch (Exception e) {
                        Timber.a.k(e);
                    }

                    if (entry0 == null) {
                        try {
                            nbse0 = m0.getNavController().g(R.id.contact_add_fragment);
                        } catch (Exception e) {
                            Timber.a.k(e);
                        }

                        entry1 = nbse0;
                        if (entry1 != null) {
                            BaseBundle args0 = ((androidx.navigation.NavBackStackEntry) entry1).a();

                            if (args0 != null) {
                                String o = args0.getString("team");

                                if (o != null) {
                                    team = o;
                                    m0.getDeepLinkViewModel().h(new Destination.ContactHome(team));
                                    // This break skips the up navigation below, so only the deep
                                    // link runs.
                                    break;
                                }
                            }
                        }
                    }
                }

                l0_2 navDest2 = m0.getNavController().i();

                // Leaving the patient search screen clears the "patient" value in the saved state
                // of the entry returned by m().
                if (navDest2 != null && navDest2.t == R.id.patient_vauban_search_fragment) {
                    androidx.navigation.NavBackStackEntry nbse1 = m0.getNavController().m();
                    if (nbse1 != null) {
                        SavedStateHandle backStackHandle = nbse1.b();
                        if (backStackHandle != null) {
                            backStackHandle.e("patient", null);
                        }
                    }
                }

                // This is reached whenever no team deep link was sent, including when contact home
                // is already in the back stack.
                g8.d_2.a(m0.getNavController(), (g8.c_2) m0.appBarConfiguration.getValue());
            }
        }
    }
}
