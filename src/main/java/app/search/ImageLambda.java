/*
 * Keeps one PatientSurveyGenericDetailsSurveyItem and a Function0 so that
 * PatientItemsKt.patientSurveyItem can be called again with them.
 */
package app.search;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.search.ListItem;
import kotlin.Unit;

// Restart lambda: re-invokes PatientItemsKt.patientSurveyItem with fixed changed flags.
public final class ImageLambda implements Function2 {

    public final ListItem.PatientSurveyGenericDetailsSurveyItem item;

    public final Function0 modifier;

    public ImageLambda(ListItem.PatientSurveyGenericDetailsSurveyItem item, Function0 modifier, int changedBits) {
        this.item = item;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // Only bit 0 enters updateChangedFlags here, so every replay starts from the same input
        // value. patientSurveyItem gets no defaults int.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PatientItemsKt.patientSurveyItem(this.item, this.modifier, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
