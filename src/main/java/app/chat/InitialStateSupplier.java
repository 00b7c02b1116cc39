/*
 * Creates a fresh mutable Compose state starting at InputMode.NONE with structural equality, so
 * setting an equal value does not count as a change.
 */
package app.chat;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class InitialStateSupplier implements Function0 {
    @NotNull
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(InputMode.NONE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
