package app.prescription.documents;

/**
 * Passes the opposite of the captured value, so true sends false. The value is fixed at
 * construction, not read at call time.
 */
public final class NegatedCallbackLambda implements el.a_2 {
    public final el.l_2 callback;
    public final boolean value;

    public NegatedCallbackLambda(el.l_2 function1, boolean z) {
        callback = function1;
        value = z;
    }

    @Override
    public final Object c() {
        callback.invoke(!value);
        return qk.f0_2.a;
    }
}
