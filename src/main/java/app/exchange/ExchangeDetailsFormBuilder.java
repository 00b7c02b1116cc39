/*
 * Builds the exchange details form and the archive form through the form DSL. Each group is added
 * with unaryPlus in call order, so the order of calls below is the order of groups in the built
 * form. The details builder adds one extra group only for archived exchanges. The nested archive
 * builder places the exchange form's conclusion section between a label group and a buttons group.
 */
package app.exchange;

import app.ui.form.GroupLambda2;
import app.ui.form.GroupFormLambda;
import app.fields.FormBuilder2;
import fr.syvator.app.domain.entities.exchange.ExchangeForm;
import app.forms.MultiCaseLambda;
import app.text.StringResource;

import fr.syvator.app.R;
import fr.syvator.app.domain.entities.Exchange;
import fr.syvator.app.domain.entities.ExchangeService;

import io.github.brarotro.kotoseform.dsl.FormBuilder;
import io.github.brarotro.kotoseform.dsl.FormDslKt;

public final class ExchangeDetailsFormBuilder implements kotlin.jvm.functions.Function1 {

    public final ExchangeService exchangeService;

    public final Exchange exchange;

    /**
     * Already-built form elements, added as they are between the doctor group and the
     * service-doctor group; secondExtraGroup follows directly after it.
     */
    public final java.util.List firstExtraGroup;

    public final java.util.List secondExtraGroup;

    public ExchangeDetailsFormBuilder(ExchangeService exchangeService, Exchange exchange, java.util.List firstExtraGroup, java.util.List secondExtraGroup) {
        this.exchangeService = exchangeService;
        this.exchange = exchange;
        this.firstExtraGroup = firstExtraGroup;
        this.secondExtraGroup = secondExtraGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        FormBuilder formBuilder = (FormBuilder) obj;
        // The first group is always built from exchangeService, before any group that depends on
        // the archive state.
        formBuilder.unaryPlus(FormDslKt.group(formBuilder, (kotlin.jvm.functions.Function1) new MultiCaseLambda(2, this.exchangeService)));
        // Only archived exchanges get this extra group, so non-archived forms go straight from the
        // service group to the sender group.
        if (this.exchange.isArchived()) {
            formBuilder.unaryPlus(FormDslKt.group(formBuilder, (kotlin.jvm.functions.Function1) new GroupLambda2(1)));
        }
        StringResource label = new StringResource(R.string.exchange_details_form_sender_group_label);
        // The three doctor groups share one builder type and differ by tag, label resource and the
        // final flag, which only the service-doctor group sets to true.
        formBuilder.unaryPlus(FormDslKt.group(formBuilder, new ServiceDoctorGroupBuilder("sender-group", label, false)));
        StringResource label2 = new StringResource(R.string.exchange_details_form_doctor_group_label);
        formBuilder.unaryPlus(FormDslKt.group(formBuilder, new ServiceDoctorGroupBuilder("doctor-group", label2, false)));
        formBuilder.unaryPlus(this.firstExtraGroup);
        formBuilder.unaryPlus(this.secondExtraGroup);
        StringResource label3 = new StringResource(R.string.exchange_details_form_service_doctor_group_label);
        formBuilder.unaryPlus(FormDslKt.group(formBuilder, new ServiceDoctorGroupBuilder("service-doctor-group", label3, true)));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The archive form: the answer label, the conclusion fields of the exchange's form, then the
     * cancel and confirm buttons (FormButtonsLambda).
     */
    public static final class ArchiveForm implements kotlin.jvm.functions.Function1 {

        public final ExchangeForm exchangeForm;

        public final kotlin.jvm.functions.Function0 onCancel;

        public final kotlin.jvm.functions.Function0 onConfirm;

        public ArchiveForm(ExchangeForm exchangeForm, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onConfirm) {
            this.exchangeForm = exchangeForm;
            this.onCancel = onCancel;
            this.onConfirm = onConfirm;
        }

        @Override
        public final Object invoke(Object obj) {
            FormBuilder formBuilder = (FormBuilder) obj;
            formBuilder.unaryPlus(FormDslKt.group(formBuilder, (kotlin.jvm.functions.Function1) new GroupFormLambda(1)));
            // Builds the conclusion section from the exchange form with a fresh FormBuilder2 and
            // adds the result as is, without wrapping it in a group.
            formBuilder.unaryPlus(new FormBuilder2().build(this.exchangeForm.getConclusionForm()));
            formBuilder.unaryPlus(FormDslKt.group(formBuilder, new FormButtonsLambda(0, this.onCancel, this.onConfirm)));
            return kotlin.Unit.INSTANCE;
        }
    }
}
