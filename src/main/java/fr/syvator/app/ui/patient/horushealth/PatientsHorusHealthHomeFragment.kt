package fr.syvator.app.ui.patient.horushealth

import app.cookie.CookieSharedPreferencesHelper
import app.hilt.base.NavigationFragment
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.ui2.AttachmentOpener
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
}
