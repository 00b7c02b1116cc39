/*
 * Captures a title, view model, click action, modifier and navigation controller so Compose can
 * re-run ProfessionFormScreensKt.ProfessionFormScreen. invoke passes them on in constructor order,
 * with the given composer.
 */
package app.team.directory;

import app.nav.destinations.NavHostController;

import fr.syvator.app.ui.team.profession.ProfessionFormScreensKt;
import fr.syvator.app.ui.team.profession.ProfessionViewModel;

import functions.Function0;
import functions.Function2;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class ProfessionalInfoLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final ProfessionViewModel stateHolder;
    public final NavHostController theme;

    public ProfessionalInfoLambda(String title, ProfessionViewModel stateHolder, Function0 onClick, androidx.compose.ui.d_2 modifier, NavHostController theme, int unused) {
        this.title = title;
        this.stateHolder = stateHolder;
        this.onClick = onClick;
        this.modifier = modifier;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags come from spreadBits(3073), a fixed constant, rather than the spreadBits(1)
        // used by the other lambdas in this package.
        int flags = CodecLogUtils.spreadBits(3073);
        ProfessionFormScreensKt.ProfessionFormScreen(this.title, this.stateHolder, this.onClick, this.modifier, this.theme, composer2, flags);
        return Unit.INSTANCE;
    }
}
