package app.chat;

import app.state.ComposeStateUtils;
import app.util2.DispatcherHolder;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class InitialStateSupplier implements Function0 {
    @NotNull
    public final Object invoke() {
        // Each call creates a fresh state starting at InputMode.NONE.
        return ComposeStateUtils.rememberState(InputMode.NONE, DispatcherHolder.INSTANCE);
    }
}
