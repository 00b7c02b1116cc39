package fr.syvator.app.ui.emergency

import app.cookie.CookieSharedPreferencesHelper
import app.ui.screens.EmergencyHomeFragmentBase
import javax.inject.Inject

/**
 * A team's emergency home ("team" argument); the fragment component injects [cookiePrefs].
 */
class EmergencyHomeFragment : EmergencyHomeFragmentBase() {

    @Inject
    lateinit var cookiePrefs: CookieSharedPreferencesHelper
}
