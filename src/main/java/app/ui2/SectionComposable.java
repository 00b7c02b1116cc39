/*
 * Compose callback that, on each invocation, passes the stored StateFlow and Function3 with the
 * composer to ComposeFlowKt.collectInComposition and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.util.CodecLogUtils;

public final class SectionComposable implements Function2<Composer, Integer, Unit> {
    public final StateFlow state;
    public final Function3 config;

    public SectionComposable(StateFlow state, Function3 config, int changed) {
        this.state = state;
        this.config = config;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        // The flags argument is always spreadBits(1); neither the constructor's changed value nor
        // the runtime's Integer reaches this call.
        ComposeFlowKt.collectInComposition(this.state, this.config, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
