/*
 * Click listener for ChanModuleActivity's back control. It moves back one destination in the
 * activity's NavController, and closes the activity when the current destination is the first one.
 */
package module;

import android.view.View;

import fr.syvator.app.ui.chan.module.ChanModuleActivity;

public final class ChanModuleBackClickListener implements View.OnClickListener {

    public final ChanModuleActivity activity;

    public ChanModuleBackClickListener(ChanModuleActivity chanModuleActivity) {
        this.activity = chanModuleActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlags = ChanModuleActivity.$stable;
        ChanModuleActivity chanModuleActivity = this.activity;
        // With no previous entry the activity finishes; otherwise the back stack is popped.
        if (chanModuleActivity.getNavController().getPreviousBackStackEntry() == null) {
            chanModuleActivity.finish();
        } else {
            // popBackStack removes only the top destination, so each click goes back one step.
            chanModuleActivity.getNavController().popBackStack();
        }
    }
}
