/*
 * Implements a two-argument callback whose behaviour is chosen by `kind`, with the receiver
 * fragment cast to the type that branch needs. With kind 0, the two arguments are a patient's
 * first and last name. They are written into the documents form state. That fresh state builds a
 * document request and three summary chips (doctor, organization, patient) on the prescription
 * selection view model, and then the form screen is closed. Any other kind reads the arguments as
 * a message store key and a message id and forwards them to the chat view model as a message
 * selection. Arguments or a receiver of another type fail with a ClassCastException.
 */
package app.prescription.documents

import app.hilt.base.NavigationFragment
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.exchange.chat.ChatAction
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import icons.ChipIcons
import io.github.brarotro.kotoseform.utils.PainterRes
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import text.EmptyData
import java.util.Locale

class DocumentSelectionHandler(
    val kind: Int,
    val receiver: NavigationFragment,
) : Function2<Any?, Any?, Any?> {

    /**
     * The result is the value of the chosen branch: Unit for kind 0 (the last form-state update),
     * and whatever the chat view model's onEvent returns otherwise.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        return when (kind) {
            0 -> {
                val firstName = p0 as String
                val lastName = p1 as String
                (receiver as PrescriptionSelectDocumentsFragment).run {
                    // updateAndGet writes the names and hands back that same new state, so the
                    // request and labels below read one consistent snapshot that already holds the
                    // new names.
                    val currentState: RxConfigFormState = documentsViewModel.formState.updateAndGet {
                        it.copy(
                            patientFirstName = firstName,
                            patientLastName = lastName,
                        )
                    }
                    // The organization goes in as it is, possibly null. A missing doctor gives an
                    // empty slug, and mutuelles is always an empty list here.
                    val request = PrescriptionDocumentRequest(
                        composition = PrescriptionDocumentRequest.Composition(
                            organization = currentState.selectedOrganization,
                            firstName = currentState.patientFirstName,
                            lastName = currentState.patientLastName
                        ),
                        doctor = currentState.selectedDoctor?.slug ?: "",
                        mutuelles = emptyList()
                    )
                    // An empty fallback label is what turns the doctor or organization chip into
                    // its "select" variant below.
                    val doctorLabel: String = currentState.selectedDoctor?.label ?: ""
                    val organizationName: String = currentState.selectedOrganization?.name ?: ""
                    // For example, lastName "dupont" and firstName "Marie" give "DUPONT Marie",
                    // and a blank first name gives just "DUPONT". Two blank names give "", so the
                    // patient chip shows its prompt. Locale.ROOT keeps the uppercasing the same
                    // whatever the device language.
                    val patientLabel: String = listOf(
                        lastName.uppercase(Locale.ROOT),
                        firstName,
                    ).filter(CharSequence::isNotBlank).joinToString(separator = " ")
                    // The selection view model receives the request first, then a UI state whose
                    // doctor is the request's slug and whose chips follow the order doctor,
                    // organization, patient.
                    val selectViewModel = prescriptionViewModel.value
                    selectViewModel.documentRequest = request
                    selectViewModel.uiState.update { state ->
                        state.copy(
                            doctor = request.doctor,
                            chips = listOf(
                                Triple("doctor", doctorLabel, R.drawable.stethoscope_48dp),
                                Triple("organization", organizationName, R.drawable.domain_48dp),
                                Triple("patient", patientLabel, R.drawable.person_48dp),
                            ).map { (id, label, icon) ->
                                if (label.isBlank()) {
                                    // No value yet: the chip invites the user to pick one
                                    RxSelectDocumentsState.Chip(
                                        "$id-select",
                                        PainterRes(null, ChipIcons.add()),
                                        StringResource(
                                            when (id) {
                                                "doctor" -> R.string.rx_sel_docs_chip_add_doctor_label
                                                "organization" -> R.string.rx_sel_docs_chip_add_org_label
                                                "patient" -> R.string.rx_sel_docs_chip_add_patient_label
                                                else -> throw IllegalArgumentException("Invalid chip id: $id")
                                            }
                                        ),
                                        false,
                                    )
                                } else {
                                    // A filled chip keeps the plain id, shows its own drawable,
                                    // uses the label as literal text and is flagged true. A prompt
                                    // chip uses the id with "-select", an add icon and a string
                                    // resource, and is flagged false.
                                    RxSelectDocumentsState.Chip(
                                        id,
                                        PainterRes(icon),
                                        StringResource(label, EmptyData),
                                        true,
                                    )
                                }
                            }.toList(),
                        )
                    }
                    // This runs only after the selection screen's state is set, so closing the
                    // form leaves that screen already showing the new chips.
                    documentsViewModel.formState.update {
                        it.copy(isScreenOpened = false)
                    }
                }
            }

            else /* 1 */ -> {
                // Reached for every kind other than 0.
                val key = p0 as MessageStoreKey
                val messageId = p1 as String
                (receiver as ExchangeChatFragment).chatViewModel.onEvent(
                    ChatAction.MessageSelected(key, messageId)
                )
            }
        }
    }
}
