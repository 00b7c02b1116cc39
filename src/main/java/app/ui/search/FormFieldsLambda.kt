package app.ui.search

import app.prescription.filter.ExchangeFilterState
import app.update.DateConverter
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.invitations.EmailOrPhoneSearchFunction
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.fields.LocalDateField

/**
 * Form pieces built on a screen's state; [kind] selects the piece and [target] is cast for it.
 * Kind 2: the exchange filters' "created.from" date starts on the filter's lower bound (as the
 * "created.to" one starts on its upper bound). Kind 3: the invitation form's search step, the
 * group and input that its next button (EmailOrPhoneSearchFunction) reads by their tags. Kinds 5
 * (the profession form's last group) and 6 (the conference form's group before the submit) are
 * groups whose content nothing in the sources tells: they are built empty.
 */
class FormFieldsLambda(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val field = p1 as LocalDateField
                val created = (target as ExchangeFilterState).filters.created
                // No created filter, or one without a lower bound, leaves the date empty.
                field.value = created?.from?.let { DateConverter.toLocalDate(it) }
            }

            3 -> with(p1 as GroupBuilder) {
                tag = "search-group"
                +input("email-or-phone-input", StringResource(R.string.auth_your_email_or_phone))
                +buttonField(null, StringResource(R.string.next), onClick = EmailOrPhoneSearchFunction(target as PrilaTorViewModel))
            }

            else -> p1 as GroupBuilder
        }
    }
}
