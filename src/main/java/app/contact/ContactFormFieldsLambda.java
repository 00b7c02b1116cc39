/*
 * Holds the arguments of one ContactAddFragmentKt.ContactAddContent call and repeats that call
 * with the same values each time invoke receives a Composer. Stored unchanged are the view model
 * state, the name, email and phone Form objects, seven callbacks and a ComposableLambdaImpl. Only
 * the Composer and the flag int differ between calls.
 */
package app.contact;

import androidx.compose.runtime.Composer;
import fr.syvator.app.ui.contact.ContactAddFragmentKt;
import fr.syvator.app.ui.contact.ContactAddViewModel;
import io.github.brarotro.kotoseform.Form;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactFormFieldsLambda implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $state;
    public final Form $emailForm;
    public final Form $nameForm;
    public final Form $phoneForm;
    public final Function1 $onCancel;
    public final Function1 $onError;
    public final Function2 $onReset;
    public final Function1 $onStep;
    public final Function0<Unit> $onSubmit;
    public final Function0<Unit> $onFieldClick;
    public final Function0<Unit> $onDismiss;
    public final ContactAddViewModel.State $viewModel;
    /**
     * Flag mask captured at construction; invoke ORs 1 into it before calling updateChangedFlags,
     * so a stored 6 is passed on as 7.
     */
    public final int $changed;

    /**
     * The parameters come in the same order as the call in invoke, but the callback fields are raw
     * Function1 and Function2 types, so swapping two callbacks here still compiles.
     */
    public ContactFormFieldsLambda(ContactAddViewModel.State state, Form form, Form form2, Form form3, Function0<Unit> function0, Function1 function1, Function1 function12, Function2 function2, Function1 function13, Function0<Unit> function02, Function0<Unit> function03, androidx.compose.runtime.internal.ComposableLambdaImpl composeContentFn, int i) {
        this.$viewModel = state;
        this.$nameForm = form;
        this.$emailForm = form2;
        this.$phoneForm = form3;
        this.$onSubmit = function0;
        this.$onStep = function1;
        this.$onError = function12;
        this.$onReset = function2;
        this.$onCancel = function13;
        this.$onFieldClick = function02;
        this.$onDismiss = function03;
        this.$state = composeContentFn;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int iSpreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        androidx.compose.runtime.internal.ComposableLambdaImpl composeContentFn = this.$state;
        // The ComposableLambdaImpl held in $state is passed as the Function2 argument, and the
        // trailing 0 is the same on every call.
        ContactAddFragmentKt.ContactAddContent(this.$viewModel, this.$nameForm, this.$emailForm, this.$phoneForm, this.$onSubmit, this.$onStep, this.$onError, this.$onReset, this.$onCancel, this.$onFieldClick, this.$onDismiss, (kotlin.jvm.functions.Function2) composeContentFn, (Composer) obj, iSpreadBits, 0);
        return Unit.INSTANCE;
    }
}
