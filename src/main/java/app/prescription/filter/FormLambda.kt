package app.prescription.filter

import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel
import io.github.brarotro.kotoseform.Form

/**
 * Form conditions over a view model, picked by [kind]. Kind 4 (app/conference/FormConfigurator
 * kind 8, the add-patient submit button's enabled condition) holds while no submit of the
 * MineDexAddPatientViewModel runs; no other kind is built.
 */
class FormLambda(private val kind: Int, private val target: Any?) : (Form) -> Boolean {
    override fun invoke(form: Form): Boolean = when (kind) {
        4 -> !(target as MineDexAddPatientViewModel).isSubmitting
        else -> throw IllegalArgumentException("No form condition of kind $kind")
    }
}
