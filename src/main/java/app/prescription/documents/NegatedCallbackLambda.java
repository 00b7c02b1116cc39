/*
 * Calls the stored one-argument callback with the opposite of the captured boolean, so true at
 * construction sends false. It returns Unit.
 */
package app.prescription.documents;

public final class NegatedCallbackLambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final boolean value;

    public NegatedCallbackLambda(kotlin.jvm.functions.Function1 function1, boolean z) {
        callback = function1;
        value = z;
    }

    @Override
    public final Object invoke() {
        callback.invoke(!value);
        return kotlin.Unit.INSTANCE;
    }
}
