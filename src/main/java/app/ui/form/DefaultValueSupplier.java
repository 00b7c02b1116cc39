package app.ui.form;

import app.util2.y3_2;
import kotlin.Unit;

public final class DefaultValueSupplier implements el.a_2 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object c() {
        // Kind 0 passes FALSE and y3_2.a to fo.h0_2.h, and kind 1 returns Unit. Any other kind
        // reads pf.n0_2.a, and a null value there throws on booleanValue().
        switch (kind) {
            case 0:
                return fo.h0_2.h(Boolean.FALSE, y3_2.a);
            case 1:
                return Unit.INSTANCE;
            default:
                {
                    Boolean value = (Boolean) pf.n0_2.a.getValue();
                    value.booleanValue();
                    return value;
                }
        }
    }

}
