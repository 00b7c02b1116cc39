package app.form.lambdas;

/**
 * Sends the negation of the value captured at construction, not of any later state. Built with
 * false, every call sends true.
 */
public final class InvertBooleanAction implements el.a_2 {
    public final el.l_2 onValueChange;
    public final boolean value;

    public InvertBooleanAction(el.l_2 onValueChange, boolean value) {
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override
    public final Object c() {
        el.l_2 callback = this.onValueChange;
        callback.invoke(Boolean.valueOf(!this.value));
        return qk.f0_2.a;
    }
}
