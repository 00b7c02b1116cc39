/*
 * Holds a PatientDocumentItem and two Function0 callbacks so that
 * PatientItemsKt.patientDocumentItem can be called again with the same values.
 */
package app.search;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.search.ListItem;
import kotlin.Unit;

// Restart lambda: re-invokes PatientItemsKt.patientDocumentItem with fixed changed flags.
public final class ScaffoldLambda implements Function2 {

    public final ListItem.PatientDocumentItem topBar;

    public final Function0 onBack;

    public final Function0 onRetry;

    public ScaffoldLambda(ListItem.PatientDocumentItem topBar, Function0 onBack, Function0 onRetry, int changedBits) {
        this.topBar = topBar;
        this.onBack = onBack;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // The changed input is the constant 1, whatever changedBits the constructor received. No
        // defaults int follows the composer.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PatientItemsKt.patientDocumentItem(this.topBar, this.onBack, this.onRetry, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
