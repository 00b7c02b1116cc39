package app.team.directory;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The professional information's composables as the restart lambdas call them, with
 * the composer and changed flags handed on (Kotlin source cannot pass them itself).
 */
public final class ProfessionalInfoContent {

    private ProfessionalInfoContent() {
    }

    /** The form's cancel and save row (FormActionsContent): ProfessionalInfoFormActions. */
    public static void FormActions(DeepLinkHandler viewModel, Function0<Unit> onSubmit, Function0<Unit> onCancel, Composer composer, int changed) {
        ProfessionalInfoFormActionsKt.ProfessionalInfoFormActions(viewModel, onSubmit, onCancel, composer, changed);
    }
}
