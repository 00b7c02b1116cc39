package app.team.directory;

import androidx.activity.contextaware.OnContextAvailableListener;

import host.ContextOwner;

/**
 * Runs the activity's one-time injection as soon as its context becomes available.
 */
public final class DirectoryActivityInjectCallback implements OnContextAvailableListener {
    public final DirectoryActivityBase activity;

    public DirectoryActivityInjectCallback(DirectoryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(ContextOwner owner) {
        this.activity.inject();
    }
}
