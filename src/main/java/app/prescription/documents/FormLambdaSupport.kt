package app.prescription.documents

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel

/** Whether the invitation's module selection holds [module] (ScreenLambda kind 4). */
internal fun PrilaTorViewModel.isModuleSelected(module: ChanModule): Boolean = isSelected(module.raw)

/**
 * The name under which the Horus Health home's WebView bridge is registered, the one every web
 * screen of the app gives addWebMessageListener; ScreenLambda's last kind removes it on release.
 */
internal val PatientsHorusHealthHomeFragment.documentUrlPattern: String
    get() = "pandalabAndroid"

/**
 * Whether the "end after" count typed in the recurrence form ([count], the field's text) asks for
 * more than one occurrence, so the field's trailing label takes the plural (FormLambda kind 6).
 * Text that is not a number counts as one.
 */
internal fun VideoConferencingCreationViewModel.isMultipleRecurrence(count: String): Boolean =
    (count.trim().toIntOrNull() ?: 1) > 1
