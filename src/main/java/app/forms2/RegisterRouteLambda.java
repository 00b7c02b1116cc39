/*
 * Two-argument callback that picks its content by index. Index 0 renders the register top bar, and
 * any other index renders a user menu item. Both draw on the captured value and extra and return
 * the same result object.
 */
package app.forms2;

import fr.syvator.app.domain.entities.FullUser;
import fr.syvator.app.ui.register.RegisterScreenKt;
import fr.syvator.app.ui.team.ums.UmsScreenKt;

public final class RegisterRouteLambda implements el.p_2 {
    public final int index;
    public final Object value;
    public final Object extra;

    /**
     * The first int is ignored. The value and extra must match the casts of the branch that index
     * selects, or invoke throws ClassCastException.
     */
    public RegisterRouteLambda(int unused, int index, Object value, Object extra) {
        this.index = index;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        int selector = this.index;
        c1.k_2 row = (c1.k_2) left;
        ((Integer) right).getClass();
        switch (selector) {
            case 0: {
                // Neither branch uses captured flags; both pass bm.a_2.n(1).
                int mask = bm.a_2.n(1);
                RegisterScreenKt.RegisterTopBar((c0.p1_2) value, (el.a_2) extra, row, mask);
                return qk.f0_2.a;
            }
            default: {
                int mask = bm.a_2.n(1);
                UmsScreenKt.UserMenuItem((FullUser) value, (String) extra, row, mask);
                return qk.f0_2.a;
            }
        }
    }
}
