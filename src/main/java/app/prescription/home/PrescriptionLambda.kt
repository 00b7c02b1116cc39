/*
 * Dispatches nine single-argument callbacks by kind, each casting target and the argument to the
 * types its branch needs. They cover opening or deleting a prescription series, filtering a list,
 * building a register email group, seeding and wiring filter fields, and refreshing state. Others
 * build a three-element serial descriptor, navigate away from an activity, or create the patient
 * documents list view model. Branch 1 returns a Boolean, the default branch returns whatever the
 * factory creates, and the rest return Unit.
 */
package app.prescription.home

import app.flow.NoOpCallback as NoOpClickListener
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import forms.FormLabels
import fr.syvator.app.R
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.ncbi.NcbiActivity
import fr.syvator.app.ui.patient.PatientDetailsFragment
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel as RegisterForm
import app.ui.attachment.EmailFormHandler as RegisterActions
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import app.ui.auth.GroupBuilderAction as FilterListeners
import app.ui.search.SearchListViewModel as PatientDocumentsViewModel
import app.navigation2.Destination as Route
import app.prescription.filter.ExchangeFilterState as SearchFilterModel
import serializers.TripleValueSerializer
import app.text.StringResource as ResText

class PrescriptionLambda(val kind: Int, val target: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                // A series with a CDN URL is opened as a document; the else branch handles one
                // without a URL.
                val series = p1 as AggregatedPrescriptionSeries
                val cdnUrl = series.cdnUrl
                val fragment = target as PrescriptionHomeFragment
                if (cdnUrl != null) {
                    val documentRouter = fragment.attachmentOpener
                    val possibleActions = DocumentAction.defaultActions
                    // Several slugs get a generic series file name. A single slug is named from
                    // its first prescription and patient names, skipping missing ones: names [Rx]
                    // and patients [Doe] give Rx - Doe, and an empty patient list gives just Rx.
                    val name = if (series.slugs.size > 1) {
                        fragment.getString(R.string.prescription_signed_series_pdf_name)
                    } else {
                        listOfNotNull(series.names.firstOrNull(), series.patientNames.firstOrNull())
                            .joinToString(" - ")
                    }
                    val url = series.cdnUrl ?: series.cdnUrls.getOrNull(-1) ?: series.cdnUrls.firstOrNull()
                    if (url != null) {
                        // The name gets a .pdf suffix, so Rx - Doe opens as Rx - Doe.pdf with the
                        // default document actions.
                        openSeriesDocument(fragment, documentRouter, "$name.pdf", url, possibleActions)
                    }
                } else {
                    // A series without a CDN URL is a draft: offer to delete it.
                    val slug = series.slugs.first()
                    // first() on slugs and names throws on an empty list, so a draft series must
                    // carry at least one of each.
                    val message = fragment.getString(
                        R.string.prescription_home_delete_draft_dialog_message,
                        series.names.first(),
                    )
                    val context = fragment.requireContext()
                    val builder = AlertBuilder(context, R.style.DestructiveMaterialAlertDialog)
                    builder.setTitle(R.string.prescription_home_delete_draft_dialog_title)
                    builder.setMessage(message)
                    // Only the positive button deletes the draft; the negative button's listener
                    // does nothing.
                    builder.setPositiveButton(
                        R.string.prescription_home_delete_draft_dialog_positive_button,
                        DeleteDraftListener(fragment, slug),
                    )
                    builder.setNegativeButton(
                        R.string.prescription_home_delete_draft_dialog_negative_button,
                        NoOpClickListener(),
                    )
                    builder.show()
                }
                Unit
            }
            1 -> {
                // Returns true when the string is not yet in the target list, so b against [a, b]
                // gives false.
                !(target as List<*>).contains(p1 as String)
            }
            2 -> {
                val builder = p1 as GroupBuilder
                // Adds, in order, a label for the emails group, the form's email field, and an add
                // button whose click goes to RegisterActions kind 1 on the same form.
                builder.unaryPlus(
                    builder.label(
                        text = FormLabels.labelText(
                            builder,
                            "\$this\$group",
                            "emails",
                            R.string.register_form_emails_label,
                        )
                    )
                )
                val registerForm = target as RegisterForm
                builder.unaryPlus(registerForm.emailField())
                builder.unaryPlus(
                    builder.buttonField(
                        text = ResText(R.string.register_form_email_add),
                        style = RegisterForm.AddEmailStyle,
                        onClick = RegisterActions(1, registerForm),
                    )
                )
                Unit
            }
            3 -> {
                (p1 as InputField).setValue((target as EntityMembersFilter).userFirstname)
                Unit
            }
            4 -> {
                (p1 as DropDownField<Any?>).onValueChange = FilterListeners(2, target as SearchFilterModel)
                Unit
            }
            5 -> {
                (target as PrilaTorViewModel).refreshState()
                Unit
            }
            6 -> {
                // Element names and order define the descriptor: first, second and third, each
                // taking the descriptor of its own value serializer.
                val builder = p1 as DescriptorBuilder
                val serializer = target as TripleValueSerializer
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
                Unit
            }
            7 -> {
                val route = p1 as Route
                val activity = target as NcbiActivity
                // Navigates first, then finishes this activity once it has handed off the route.
                activity.router.navigateTo(route)
                activity.finish()
                Unit
            }
            else -> {
                val factory = p1 as PatientDocumentsViewModel.Factory
                val fragment = target as PatientDetailsFragment
                val args = fragment.args
                val firstArgs = fragment.args
                val secondArgs = fragment.args
                // The store key pairs the team with the patient slug from the fragment's args, and
                // the factory's result is the return value.
                val key = TeamStoreKey(firstArgs.team, secondArgs.patientSlug)
                factory.create(args.team, key, null, SearchListIdentifier.PatientsDocuments)
            }
        }
    }
}
