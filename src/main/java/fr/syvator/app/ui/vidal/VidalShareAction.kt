/*
 * Function object that opens the given drug through openDrug, using the fragment's context and
 * team argument; requireContext throws when the fragment is unattached.
 */
package fr.syvator.app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import app.ui.vidal.openDrug

class VidalShareAction(
    private val fragment: VidalIndicationFragment,
    private val drugList: VidalDrugListResponse
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val navArgs = fragment.navArgs
        openDrug(context, navArgs.team, drugList)
    }
}
