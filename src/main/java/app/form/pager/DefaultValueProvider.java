package app.form.pager;

public final class DefaultValueProvider implements el.a_2 {
    public final int kind;

    public DefaultValueProvider(int value) {
        this.kind = value;
    }

    /**
     * Only kind 0 gives the color scheme; every other value, negatives included, takes the default
     * branch.
     */
    @Override
    public Object c() {
        switch (this.kind) {
            case 0:
                return ColorPalette.buildColorScheme();
            default:
                // A new c3.p0_2 is built on each call, so no result is shared between calls.
                c3.p0_2 initial = new c3.p0_2(7, 0L, null);
                return fo.h0_2.h(initial, c1.y3_2.a);
        }
    }
}
