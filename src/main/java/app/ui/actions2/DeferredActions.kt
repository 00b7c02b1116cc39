/*
 * A zero-argument function whose kind selects one deferred action on target. The actions are a
 * prescription series title, a search activity's team extra, a validated reminder update, a
 * navigation, or a dialog fragment shown with team and slug arguments. Any other kind sets a
 * boolean state to false.
 */
package app.ui.actions2

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import app.minedex.MineDexPatientFragment2
import app.benchmark.ViewModelMolecule
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.prescription.PrescriptionSeries
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment
import fr.syvator.app.ui.search.SearchHomeActivity

class DeferredActions(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PrescriptionSeries.computeSeriesTitle(target as PrescriptionSeries)
        // Throws IllegalStateException when the intent has no team extra.
        1 -> (target as SearchHomeActivity).intent.getStringExtra("team") ?: error("SearchHomeActivity: team arg not provided")
        // The reminder is updated only when validate returns an empty result.
        2 -> { val f = target as ChatMessageReminderFragment; if (f.form.validate().isEmpty()) f.updateReminder(f.form.allNonNullValues()); Unit }
        3 -> (target as NavHostController).navigate(ViewModelMolecule)
        4 -> { val f = target as MineDexPatientFragment; MineDexPatientFragment2().apply { arguments = bundleOf("team" to f.navArgs.team, "slug" to f.navArgs.chanSlug) }.show(f.childFragmentManager, "MineDexAddPatientPickDoctorFragment") }
        else -> (target as MutableState<Boolean>).let { it.value = false }
    }
}
