package app.forms;

public final class DefaultStateSupplier implements el.a_2 {

    @Override
    public final Object c() {
        // Same call as type 0 in ShareStateSupplier and ThemeDefaultsSupplier.
        return fo.h0_2.h(false, c1.y3_2.a);
    }
}
