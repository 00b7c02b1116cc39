package app.forms;

public final class NegatedToggleAction implements el.a_2 {

    public final el.l_2 onToggle;

    public final boolean current;

    public NegatedToggleAction(final el.l_2 onToggle, final boolean current) {
        super();
        this.onToggle = onToggle;
        this.current = current;
    }

    @Override
    public final Object c() {
        // The callback always gets the opposite of the captured value. current true sends false,
        // and repeated calls send the same value each time.
        final Boolean negated = !current;
        this.onToggle.invoke(negated);
        return qk.f0_2.a;
    }
}
