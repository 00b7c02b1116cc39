/*
 * No-argument action whose c() runs one of three effects chosen by variant and returns f0_2.a.
 * Variant 0 hands a ContactOption to an l_2 callback, and variant 1 launches an
 * OpenAttachmentEffect for a check-up's attachment. Any other variant clears an identifier.
 */
package app.ui.auth;

import pelbevan.ui.ChanModuleGroupViewModel;
import pelbevan.ui.OpenAttachmentEffect;
import app.util2.p1_2;
import el.a_2;
import el.l_2;
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary;
import app.forms2.RegisterPrescriberViewModel;
import od.b_2;
import qk.f0_2;

public final class DispatchAction implements a_2 {

    public final int variant;
    public final Object first;
    public final Object second;

    public DispatchAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object c() {

        switch (this.variant) {
            case 0:
                ((l_2) this.first).invoke((ContactOption) this.second);
                return f0_2.a;

            case 1:
                // The effect receives the same view model and the check-up's attachment; the
                // remaining null and 3 are passed to b_2.g unchanged.
                b_2.g(androidx.lifecycle.c1_2.a((ChanModuleGroupViewModel) this.first), null, new OpenAttachmentEffect((ChanModuleGroupViewModel) this.first, ((PelbeVanSummary.CheckUp) this.second).getAttachment(), null), 3);
                return f0_2.a;

            default:
                ((p1_2) this.second).setValue("");
                ((RegisterPrescriberViewModel) this.first).onIdentifierChanged("");
                return f0_2.a;
        }

    }
}
