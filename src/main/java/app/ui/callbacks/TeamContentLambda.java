/*
 * Holds the arguments for one of two screen composables in shared untyped fields. The constructor
 * used sets kind, and kind decides how invoke casts the fields back. The first constructor sets
 * kind 0 and leads to PrescriptionMainScreen. The second sets kind 1 and leads to MineDexScreen.
 * Each field's meaning changes with kind, so it can only be read together with it.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.compose.ComposeContentFn;
import app.minedex.MineDexAddEntryViewModel;
import app.minedex.MineDexScreensKt;
import app.util.CodecLogUtils;
import app.util2.Composer;
import app.util2.MutableState;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.prescription.main.PrescriptionMainScreenKt;
import kotlin.Function;
import kotlin.Unit;

public final class TeamContentLambda implements Function2 {

    // kind 0 renders the prescription main screen, kind 1 the pain care screen
    public final int kind;
    /**
     * Holds the MutableState for kind 0 and the TeamStoreKey for kind 1.
     */
    public final Object target;
    /**
     * Holds PrescriptionActions for kind 0 and the Modifier for kind 1.
     */
    public final Object callback;
    /**
     * Holds the routeData function for kind 0 and the add-entry view model for kind 1.
     */
    public final Object config;
    /**
     * Typed as the common Function supertype because it holds a ComposeContentFn for kind 0 and a
     * Function0 for kind 1.
     */
    public final Function backStackEntry;
    /**
     * The only field with one type for both kinds: onEvent for kind 0 and onNavigateToEdit for
     * kind 1.
     */
    public final Function1 listener;

    public TeamContentLambda(MutableState mutableState, PrescriptionActions callback2, Function1 onEvent, Function1 routeData, ComposeContentFn content, int search_states) {
        this.kind = 0;
        this.target = mutableState;
        this.callback = callback2;
        this.listener = onEvent;
        this.config = routeData;
        this.backStackEntry = content;
    }

    public TeamContentLambda(TeamStoreKey teamStoreKey, Modifier modifier, MineDexAddEntryViewModel viewModel, Function0 onBack, Function1 onNavigateToEdit, int search_states) {
        this.kind = 1;
        this.target = teamStoreKey;
        this.callback = modifier;
        this.config = viewModel;
        this.backStackEntry = onBack;
        this.listener = onNavigateToEdit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                // Each kind spreads its own fixed constant into the flags; the caller's integer is
                // not used.
                int mainChanged = CodecLogUtils.spreadBits(24577);
                MutableState mutableState = (MutableState) this.target;
                PrescriptionActions prescriptionActions = (PrescriptionActions) this.callback;
                ComposeContentFn content = (ComposeContentFn) this.backStackEntry;
                // listener goes before config, matching onEvent then routeData in the first
                // constructor.
                PrescriptionMainScreenKt.PrescriptionMainScreen(mutableState, prescriptionActions, this.listener, (Function1) this.config, content, composer, mainChanged);
                return Unit.INSTANCE;
            default:
                int mineDexChanged = CodecLogUtils.spreadBits(1);
                TeamStoreKey teamStoreKey = (TeamStoreKey) this.target;
                Modifier modifier = (Modifier) this.callback;
                MineDexAddEntryViewModel mineDexAddEntryViewModel = (MineDexAddEntryViewModel) this.config;
                Function0 function0 = (Function0) this.backStackEntry;
                Function1 function1 = this.listener;
                // The arguments go in the same order as the second constructor's parameters, with
                // the composer and flags appended.
                MineDexScreensKt.MineDexScreen(teamStoreKey, modifier, mineDexAddEntryViewModel, function0, function1, composer, mineDexChanged);
                return Unit.INSTANCE;
        }
    }
}
