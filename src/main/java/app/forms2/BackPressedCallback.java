package app.forms2;

public final class BackPressedCallback implements d.b_2 {
    public final RegisterActivityBase activity;

    public BackPressedCallback(RegisterActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.k_2 context) {
        activity.inject();
    }
}
