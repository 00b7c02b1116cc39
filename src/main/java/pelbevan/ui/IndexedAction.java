package pelbevan.ui;

public final class IndexedAction implements el.a_2 {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public final Object c() {
        // Index 0 returns qk.f0_2.a; every other index returns uo.s_2.b.
        switch (this.index) {
            case 0:
                return qk.f0_2.a;
            default:
                return uo.s_2.b;
        }
    }
}
