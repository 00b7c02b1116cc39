/*
 * Wizard actions: set or clear (null) the assignee, confirm detail information was set, or advance
 * a step.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.domain.entities.IAggregatedLightUser

sealed class WizardAction {
    data class SetAssignation(val assignation: IAggregatedLightUser?) : WizardAction()
    data object DetailInformationWasSet : WizardAction()
    data object NextStep : WizardAction()

}
