/*
 * Returns a copy of the preferences with the referral handled flag set to true.
 */
package app.storage

import fr.syvator.app.PreferencesOuterClass.Preferences

class ReferralHandledJob {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.toBuilder()
            .setReferralHandled(true)
            .build()
    }
}
