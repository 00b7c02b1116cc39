/*
 * Stores the profession view model, the prescriber registration view model and a modifier. This
 * lets Compose call TeamSettingsProfessionalInformationKt.ProfessionalInformationContent again
 * with the same inputs and whatever composer invoke receives.
 */
package app.team.directory;

import app.forms2.RegisterPrescriberViewModel;

import fr.syvator.app.ui.team.profession.ProfessionViewModel;

import functions.Function2;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class ProfessionalFormLambda implements Function2 {
    public final ProfessionViewModel viewModel;
    public final RegisterPrescriberViewModel form;
    public final androidx.compose.ui.d_2 modifier;

    public ProfessionalFormLambda(ProfessionViewModel viewModel, RegisterPrescriberViewModel form, androidx.compose.ui.d_2 modifier, int unused) {
        this.viewModel = viewModel;
        this.form = form;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The constant spreadBits(1) is used every time, so no change flags from the caller reach
        // the content call.
        int flags = CodecLogUtils.spreadBits(1);
        TeamSettingsProfessionalInformationKt.ProfessionalInformationContent(this.viewModel, this.form, this.modifier, composer2, flags);
        return Unit.INSTANCE;
    }
}
