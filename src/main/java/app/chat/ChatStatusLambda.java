/*
 * One content lambda class serves two composables, chosen by kind. With kind 0 it draws
 * SendStatusIcon, reading first as the SendStatus and second as the Modifier. Any other kind calls
 * NavigationHost with first as the NavGraph and second as the NavHostController. The untyped
 * invoke unboxes the mask and delegates in both branches, and the typed invoke always passes
 * spreadBits(1).
 */
package app.chat;

import androidx.compose.ui.Modifier;

import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import app.nav.host.NavigationHostKt;
import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import fr.syvator.app.domain.entities.SendStatus;
import fr.syvator.app.ui.chat.ChatMessageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatStatusLambda implements Function2 {
    /**
     * Selects the branch in both invoke methods. Only 0 is special, and every other value,
     * negative ones included, selects NavigationHost.
     */
    public final int kind;
    
    /**
     * Held untyped because its type depends on kind. A mismatched pair, such as kind 0 with a
     * NavGraph, fails with ClassCastException at render time.
     */
    public final Object first;
    
    /**
     * Either the Modifier for SendStatusIcon or the NavHostController for NavigationHost,
     * depending on kind.
     */
    public final Object second;

    public ChatStatusLambda(int changed,
                             int kind,
                             Object first,
                             Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @NotNull
    public Object invoke(@NotNull Object composer,
                          @NotNull Object changed) {
        // Both cases do the same thing. The real dispatch on kind happens in the typed invoke.
        switch (kind) {
            case 0: {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            default: {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
    }

    public final void invoke(Composer composer,
                              int changed) {
        switch (kind) {
            case 0: {
                ChatMessageKt.SendStatusIcon(
                        (SendStatus) first,
                        (Modifier) second,
                        composer,
                        CodecLogUtils.spreadBits(1));
                // The return stops the call from reaching the NavigationHost branch.
                return;
            }
            default: {
                NavigationHostKt.NavigationHost(
                        (NavGraph) first,
                        (NavHostController) second,
                        composer,
                        CodecLogUtils.spreadBits(1));
            }
        }
    }
}
