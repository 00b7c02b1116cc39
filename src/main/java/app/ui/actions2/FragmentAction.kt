/*
 * A zero-argument function whose kind selects the work on target. Kind 0 returns the series'
 * document titles, and kind 1 calls a form function with "continue". Any other kind navigates to
 * the add-entry form with team, channel slug and patient slug arguments.
 */
package app.ui.actions2

import android.os.Bundle
import app.chat.ChatFormFunctionRef
import app.flow.getNavigationController
import fr.syvator.app.R
import fr.syvator.app.domain.entities.prescription.PrescriptionSeries
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment

class FragmentAction(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return PrescriptionSeries.computeDocumentTitles(target as PrescriptionSeries)
            1 -> (target as ChatFormFunctionRef).invoke("continue")
            else -> {
                val f = target as MineDexPatientFragment
                f.getNavigationController()?.navigate(R.id.toMineDexAddEntryForm, Bundle().apply {
                    putString("team", f.navArgs.team)
                    putString("chanSlug", f.navArgs.chanSlug)
                    putString("patientSlug", f.navArgs.patientSlug)
                }, null)
            }
        }
        // All kinds other than 0 reach this line and return Unit.
        return Unit
    }
}
