package app.fennetix;

/**
 * Starts activity injection when notified; the received value is not read.
 */
public final class FenneTixInitListener implements d.b_2 {
    public final FenneTixBaseActivity activity;

    public FenneTixInitListener(FenneTixBaseActivity fenneTixActivity) {
        this.activity = fenneTixActivity;
    }

    @Override
    public final void a(b.k_2 value) {
        // inject guards itself, so repeated notifications open the navigator once.
        this.activity.inject();
    }
}
