package app.hilt.base;

import app.ui.sharedfiles.SharedFilesPrilaTorActivityBase;

/**
 * Runs the owner's injection once a context is available.
 * kind=0: InjectedSimpleActivity, otherwise SharedFilesPrilaTorActivityBase.
 */
public final class InjectDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {

    public final int kind;
    public final InjectedSimpleActivity owner;

    public InjectDispatcher(InjectedSimpleActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // kind 0 calls inject() directly; any other kind needs owner to be a
        // SharedFilesPrilaTorActivityBase, or the cast throws.
        switch (kind) {
            case 0:
                owner.inject();
                return;
            default:
                ((SharedFilesPrilaTorActivityBase) owner).inject();
                return;
        }
    }
}
