package fr.syvator.app.ui.patient.horushealth

import androidx.fragment.app.viewModels
import app.cookie.CookieSharedPreferencesHelper
import app.hilt.base.NavigationFragment
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.ui2.AttachmentOpener
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import javax.inject.Inject

/**
 * Home of a team's Horus Health patients ("team" argument); the fragment component fills the
 * injected fields.
 */
class PatientsHorusHealthHomeFragment : NavigationFragment() {

    @Inject
    lateinit var preferences: CookieSharedPreferencesHelper

    @Inject
    lateinit var documentRouter: AttachmentOpener

    @Inject
    lateinit var navigator: EnvironmentProvider

    @Inject
    lateinit var sessionManager: SharedPreferencesHelper

    /** The prescription screen's view model, which the page's messages and the renew sheet's result reach. */
    val viewModel: PrescriptionViewModel by viewModels()

    /** The name the page's message listener is registered under, the one every web screen of the app gives. */
    val clientName: String get() = "pandalabAndroid"
}
