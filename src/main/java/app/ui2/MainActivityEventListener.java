/*
 * Listens for install state updates and asks the main activity to show its update snackbar.
 */
package app.ui2;

import fr.syvator.app.ui.MainActivity;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class MainActivityEventListener implements InstallStateUpdatedListener {

    public final MainActivity activity;

    public MainActivityEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState event) {
        // Only status 11 triggers the snackbar, and each such event triggers it again; all other
        // statuses are ignored.
        if (event.installStatus() == 11) {
            this.activity.showAppUpdateSnackbar();
        }
    }
}
