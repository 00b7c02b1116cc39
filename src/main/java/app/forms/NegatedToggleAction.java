/*
 * Zero-argument callback that sends the opposite of the captured flag to onToggle and returns
 * Unit.
 */
package app.forms;

public final class NegatedToggleAction implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 onToggle;

    public final boolean current;

    public NegatedToggleAction(final kotlin.jvm.functions.Function1 onToggle, final boolean current) {
        super();
        this.onToggle = onToggle;
        this.current = current;
    }

    @Override
    public final Object invoke() {
        // The value is fixed at construction: current true sends false on every call.
        final Boolean negated = !current;
        this.onToggle.invoke(negated);
        return kotlin.Unit.INSTANCE;
    }
}
