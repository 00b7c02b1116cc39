/*
 * Holds every argument of a PatientDetailsGeneric call so the Compose runtime can replay that
 * screen with a fresh composer. The constructor copies nine values into final fields, and invoke
 * reads them back in the same order and forwards them, with the composer, unchanged before
 * returning Unit.
 */
package app.ui.form4;

import androidx.compose.runtime.Composer;

import composable.ComposeContentFn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.patient.PatientDetailsState;

import app.ui2.PlSnackbarEvent;

import app.util.CodecLogUtils;

public final class FormScreenLambda implements Function2<Composer, Integer, Unit> {

    public final PatientDetailsState source;

    public final Function1 onChange;

    public final PlSnackbarEvent state;

    public final Function0 header;

    public final Function1 onSelect;

    public final Function0 footer;

    public final Function0 empty;

    public final Function2 content;

    public final ComposeContentFn insets;

    /**
     * Argument order here mirrors the order invoke forwards them in; swapping two of the Function0
     * or Function1 arguments still compiles but hands each callback to the other's position.
     */
    public FormScreenLambda(PatientDetailsState patientDetailState, Function1 function1, PlSnackbarEvent plSnackbarEvent, Function0 function0, Function1 function12, Function0 function02, Function0 function03, Function2 function2, ComposeContentFn composeContentFn, int changed) {
        this.source = patientDetailState;
        this.onChange = function1;
        this.state = plSnackbarEvent;
        this.header = function0;
        this.onSelect = function12;
        this.footer = function02;
        this.empty = function03;
        this.content = function2;
        this.insets = composeContentFn;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        PatientDetailsState patientDetailState = this.source;
        Function1 function1 = this.onChange;
        // The flag value is a constant, not derived from the constructor's changed argument or the
        // runtime's Integer; the OR with 1 leaves it unchanged because the constant is already
        // odd.
        int i = 100663297 | 1;
        PatientDetailsGenericKt.PatientDetailsGeneric(patientDetailState, function1, this.state, this.header, this.onSelect, this.footer, this.empty, this.content, this.insets, composer, CodecLogUtils.spreadBits(i));
        return Unit.INSTANCE;
    }
}
