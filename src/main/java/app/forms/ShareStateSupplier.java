package app.forms;

public final class ShareStateSupplier implements el.a_2 {

    public final int type;

    @Override
    public final Object c() {
        // Type 0 builds the state through fo.h0_2.h. Every other value, negatives included,
        // returns qk.f0_2.a.
        switch (type) {
            case 0:
                return fo.h0_2.h(false, c1.y3_2.a);
            default:
                return qk.f0_2.a;
        }
    }

    public ShareStateSupplier(final int type) {
        super();
        this.type = type;
    }
}
