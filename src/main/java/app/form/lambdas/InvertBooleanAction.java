/*
 * Action that calls onValueChange with the opposite of a boolean fixed at construction, so true
 * yields false and false yields true.
 */
package app.form.lambdas;

public final class InvertBooleanAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onValueChange;
    /**
     * Captured once, so invoke always sends its negation; a changed source value needs a new
     * instance.
     */
    public final boolean value;

    public InvertBooleanAction(kotlin.jvm.functions.Function1 onValueChange, boolean value) {
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1 callback = this.onValueChange;
        callback.invoke(Boolean.valueOf(!this.value));
        return kotlin.Unit.INSTANCE;
    }
}
