package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexLoadAction;

/**
 * Each call launches a fresh MineDexLoadAction in the scope. This class keeps no handle to cancel
 * earlier launches.
 */
public final class LaunchMineDexCoroutineAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.foundation.pager.PagerState state;
    public final int mode;

    public LaunchMineDexCoroutineAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.pager.PagerState state, int mode) {
        this.scope = scope;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        MineDexLoadAction action = new MineDexLoadAction(state, mode, null);
        // starts the action as a coroutine in the given scope
        kotlinx.coroutines.BuildersKt.launch$default(scope, null, action, 3);
        return kotlin.Unit.INSTANCE;
    }
}
