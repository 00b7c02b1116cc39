/*
 * Zero-argument action with two behaviours picked by kind. Kind 0 reads a Compose State and
 * returns its value as a message direction. Any other kind binds a FocusRequester and returns
 * Unit. The source field must hold the State or the FocusRequester to match.
 */
package app.chat;

import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import fr.syvator.app.domain.entities.IMessages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class DirectionOrSafeRunAction implements Function0 {
    public final int kind;
    
    public final Object source;

    public DirectionOrSafeRunAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @NotNull
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Casts the value to IMessages.Direction, so a State holding another type throws
                // ClassCastException.
                return (IMessages.Direction) ((State) source).getValue();
            }
            default: {
                Unit result;
                try {
                    FocusRequesterBind.bind((FocusRequester) source);
                    result = Unit.INSTANCE;
                } catch (Exception e) {
                    // Any Exception from binding is logged as a warning through Timber and
                    // swallowed, so the caller gets Unit. Errors are not caught.
                    Timber.Forest.w(e);
                    result = Unit.INSTANCE;
                }

                return result;
            }
        }
    }
}
