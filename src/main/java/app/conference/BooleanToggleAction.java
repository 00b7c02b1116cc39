/*
 * Wraps a one-argument callback and a boolean captured at construction; each invoke passes the
 * negation of that boolean to the callback and returns Unit. Because the captured flag is final,
 * repeated invokes send the same negated value.
 */
package app.conference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BooleanToggleAction implements Function0 {
    public final /* synthetic */ Function1 f$0;
    public final /* synthetic */ boolean f$1;

    public /* synthetic */ BooleanToggleAction(Function1 function1, boolean current) {
        this.f$0 = function1;
        this.f$1 = current;
    }

    @Override
    public final Object invoke() {
        Boolean toggled = Boolean.valueOf(!this.f$1);
        this.f$0.invoke(toggled);
        return Unit.INSTANCE;
    }
}
