/*
 * Returns Unit for every kind without doing anything else. Both switch branches give the same
 * result.
 */
package app.chat;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action sans effet ; kind sélectionne la variante.
 */
public final class NoOpAction implements Function0 {
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Unit.INSTANCE;
            default: return Unit.INSTANCE;
        }
    }
}
