package module;

public final class ChanModuleInjectListener implements d.b_2 {

    public final ChanModuleBaseActivity owner;

    public ChanModuleInjectListener(ChanModuleBaseActivity chanModuleBaseActivity) {
        this.owner = chanModuleBaseActivity;
    }

    /**
     * Ignores the context. Repeats are harmless because inject() runs only once.
     */
    @Override
    public final void a(b.k_2 context) {
        this.owner.inject();
    }
}
