/*
 * Compose restart lambda that draws one SessionItem again from the captured session, enabled and
 * visible flags and action callback.
 */
package accountdevice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.SessionFormatted;

import kotlin.Unit;

public final class SessionFormattedLambda implements Function2 {
    public final SessionFormatted session;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onAction;

    public SessionFormattedLambda(SessionFormatted sessionFormatted, boolean z, boolean z2, Function1 function1, int i) {
        this.session = sessionFormatted;
        this.enabled = z;
        this.visible = z2;
        this.onAction = function1;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags always come from the constant 1, so every restart passes SessionItem
        // the same value no matter how this lambda was built.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        AccountDeviceScreenKt.SessionItem(this.session, this.enabled, this.visible, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
