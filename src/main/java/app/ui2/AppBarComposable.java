/*
 * Compose callback that, on each invocation, passes the stored Flow and Function3 together with
 * the composer to ComposeFlowKt.collectLatestInLaunchedEffect.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.util.CodecLogUtils;

public final class AppBarComposable implements Function2<Composer, Integer, Unit> {
    public final Flow state;
    public final Function3 config;

    public AppBarComposable(Flow state, Function3 config, int changed) {
        this.state = state;
        this.config = config;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        // The flags are fixed at spreadBits(1), regardless of the runtime's Integer or the
        // constructor's changed value.
        ComposeFlowKt.collectLatestInLaunchedEffect(this.state, this.config, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
