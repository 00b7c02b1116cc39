package app.prescription.documents

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment

/** Whether the invitation's module selection holds [module] (ScreenLambda kind 4). */
internal fun PrilaTorViewModel.isModuleSelected(module: ChanModule): Boolean = isSelected(module.raw)

/**
 * The name under which the Horus Health home's WebView bridge is registered, the one every web
 * screen of the app gives addWebMessageListener; ScreenLambda's last kind removes it on release.
 */
internal val PatientsHorusHealthHomeFragment.documentUrlPattern: String
    get() = "pandalabAndroid"

