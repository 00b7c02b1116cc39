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
        int defaultFlags = ChanModuleActivity.DEFAULT_FLAGS;
        ChanModuleActivity chanModuleActivity = this.activity;
        // A null m() finishes the activity. Otherwise the click goes to the nav controller's y().
        if (chanModuleActivity.getNavController().m() == null) {
            chanModuleActivity.finish();
        } else {
            chanModuleActivity.getNavController().y();
        }
    }
}
