package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexLoadAction;

/**
 * Each call launches a fresh MineDexLoadAction in the scope. This class keeps no handle to cancel
 * earlier launches.
 */
public final class LaunchMineDexCoroutineAction implements el.a_2 {
    public final ko.c_2 scope;
    public final g0.b_2 state;
    public final int mode;

    public LaunchMineDexCoroutineAction(ko.c_2 scope, g0.b_2 state, int mode) {
        this.scope = scope;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Object c() {
        MineDexLoadAction action = new MineDexLoadAction(state, mode, null);
        // starts the action as a coroutine in the given scope
        od.b_2.g(scope, null, action, 3);
        return qk.f0_2.a;
    }
}
