package app.prescription3;

import app.datasource2.ProfessionStore;

import app.forms2.FormActionLambda;

import app.ui.auth.AuthSyncCallbacks;

import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalAction;
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalState;
import fr.syvator.app.ui.register.RegisterFormViewModel;

import io.github.brarotro.kotoseform.dsl.FormDslKt;

import timber.log.Timber;

/**
 * Kind picks the case. Target and argument must match that case's casts, or c() throws
 * ClassCastException.
 */
public final class FormDeferredAction implements el.a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FormDeferredAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                ((el.l_2) this.target).invoke(new SeriesModalAction.Retry(((SeriesModalState) this.argument).retryData));
                return qk.f0_2.a;
            case 1:
                ((AuthSyncCallbacks) this.target).onConnectButtonClicked.c();
                ((t1.k_2) this.argument).o(false);
                return qk.f0_2.a;
            case 2:
                // Builds a new form on every call; nothing is cached.
                return FormDslKt.form(new FormActionLambda(0, (RegisterFormViewModel) this.target, (ProfessionStore) this.argument));
            case 3:
                ((FenneTixActivity) this.target).getViewModel().reload();
                ((b8.v0_2) this.argument).y();
                return qk.f0_2.a;
            default:
                // Any exception while opening the uri is logged and dropped, so c() still returns
                // the unit value.
                o2.i4_2 urlLauncher = (o2.i4_2) this.target;
                c1.v3_2 state = (c1.p1_2) this.argument;
                try {
                    urlLauncher.a((String) state.getValue());
                    qk.f0_2 unit = qk.f0_2.a;
                } catch (Exception e) {
                    Timber.a.d("Failed to open uri", e);
                }
                return qk.f0_2.a;
        }
    }
}
