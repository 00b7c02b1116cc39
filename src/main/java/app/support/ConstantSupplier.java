/*
 * Returns Unit for id 0, a new Paddings2 for id 1 and a new EmptyState for any other id, creating
 * a fresh object on each call in the last two cases.
 */
package app.support;

import app.form.pager.Paddings2;
import app.ui.empty.EmptyState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final int id;

    public ConstantSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return new Paddings2();
            default:
                return new EmptyState();
        }
    }
}
