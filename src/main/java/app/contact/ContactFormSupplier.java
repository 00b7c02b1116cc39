/*
 * Each invoke calls FormDslKt.form again with a new FormLambda2 built from 10 and the captured
 * ContactAddViewModel, so no Form is kept here between calls.
 */
package app.contact;

import app.ui.auth.FormLambda2;
import fr.syvator.app.ui.contact.ContactAddViewModel;
import io.github.brarotro.kotoseform.dsl.FormDslKt;
import kotlin.jvm.functions.Function0;

public final class ContactFormSupplier implements Function0 {
    public final ContactAddViewModel $contact;

    public ContactFormSupplier(ContactAddViewModel contactAddViewModel) {
        this.$contact = contactAddViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return FormDslKt.form((kotlin.jvm.functions.Function1) new FormLambda2(10, this.$contact));
    }
}
