/*
 * Compose restart lambda that calls TeamContent again with the captured text, padding, click and
 * content callbacks, enabled flag and original changed flags.
 */
package app.compose2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableInvoker implements Function2 {
    public final String text;
    public final androidx.compose.foundation.layout.PaddingValues state;
    public final Function1 onClick;
    public final kotlin.jvm.functions.Function0 content;
    public final boolean enabled;
    public final int flags;

    public ComposableInvoker(String text, androidx.compose.foundation.layout.PaddingValues paddingValues, Function1 function1, kotlin.jvm.functions.Function0 function0, boolean z, int i) {
        this.text = text;
        this.state = paddingValues;
        this.onClick = function1;
        this.content = function0;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them for the
        // restarted call. ChatBindingLambda does the same.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TeamScreenKt.TeamContent(this.text, this.state, this.onClick, this.content, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
