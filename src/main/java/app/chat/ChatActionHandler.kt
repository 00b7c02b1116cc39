/*
 * Bundles several unrelated chat-area callbacks into one invokable object. Kind 0 hands a chosen
 * document type back to the parent fragment and leaves the screen, and kind 1 builds an API
 * client. Kinds 2, 3 and the default branch forward a value to a callback or a matcher. Kind 4
 * either asks for confirmation or starts prescription signing. Target and argument are untyped, so
 * if the objects passed don't match the kind, the failure is a ClassCastException that appears
 * only when the object is invoked.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import api.PelbeVanApi
import app.di.RetrofitProvider
import app.flow.NoOpCallback
import app.flow.getNavigationController
import app.horushealth.GeneratePrescriptionClickListener
import app.ui.callbacks.PrescriptionScreenState
import patient.survey.PatientSurveyTab
import app.util.RegexMatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.UmsDefinition
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionTypeAdapter
import fr.syvator.app.ui.chat.ChatMessageObservationExtraFragment
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateEvent
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import okhttp3.HttpUrl

// Runs one of several actions; kind selects how target and argument are interpreted.
class ChatActionHandler(private val kind: Int, private val target: Any, private val argument: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = target as ChatMessageObservationExtraFragment
            // A null document, a null slug or a missing navigation controller makes this branch do
            // nothing, so no result is sent and the screen stays open.
            val item = argument as Config.Document?
            item?.slug?.let { slug ->
                getNavigationController(fragment)?.let { navController ->
                    val manager = fragment.parentFragmentManager
                    val requestKeys = fragment.argsLazy.value.parentFragmentRequestKeys
                    val key = fragment.argsLazy.value.key
                    val message = fragment.argsLazy.value.obsMessage.copy(documentType = slug)
                    val bundle = bundleOf("message_store_key" to key, "observation_message_bundle_key" to message)
                    // The result is posted before navigating up. The parent listening on
                    // observationExtraRequestKey receives the store key and the message, with
                    // documentType replaced by the slug.
                    manager.setFragmentResult(requestKeys.observationExtraRequestKey, bundle)
                    navController.navigateUp()
                }
            }
            Unit
        }
        1 -> {
            val provider = target as RetrofitProvider
            val httpUrl = argument as HttpUrl
            // The base Moshi instance is built first so that StatementTypeAdapter can be given it.
            // The derived builder then adds the extra adapters on top of the base configuration.
            val moshi = provider.builder.build()
            val builder = moshi.newBuilder()
            builder.add(PelbeVanActionTypeAdapter)
            builder.add(FieldType.Adapter)
            builder.add(StatementType::class.java, StatementTypeAdapter(moshi))
            // Kind 1 returns a new PelbeVanApi client bound to httpUrl.
            provider.createRetrofit(httpUrl, builder).create(PelbeVanApi::class.java)
        }
        2 -> (argument as UmsDefinition).let { item ->
            (target as (String) -> Unit).invoke(item.slug)
        }
        3 -> (target as RegexMatcher).let { matcher ->
            matcher.match(argument as String)
        }
        4 -> {
            val state = (argument as MutableState<PrescriptionScreenState>).value.bottomBarState
            val fragment = target as PatientsHorusHealthHomeFragment
            // A confirmation dialog appears only when generation is possible and signing is not.
            // Every other combination sends the intent straight to the view model.
            if (!state.canSign && state.canGenerate) {
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                builder.setTitle(R.string.prescription_generate_prescription)
                builder.setMessage(R.string.prescription_generate_prescription_message)
                builder.setPositiveButton(R.string.prescription_form_generate, GeneratePrescriptionClickListener(fragment))
                builder.setNegativeButton(R.string.cancel, NoOpCallback())
                builder.show()
            } else {
                fragment.viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(false, true))
            }
            Unit
        }

        else -> {
            val event = PatientSurveyCreateEvent.SetCurrentTabEvent(argument as PatientSurveyTab)
            (target as (Any) -> Unit).invoke(event)
        }
    }
}
