/*
 * Returns a copy of the preferences whose ignored update version is replaced by the given version.
 */
package app.storage

import fr.syvator.app.PreferencesOuterClass.Preferences

class IgnoredUpdateVersionJob(
    private val version: Int,
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.toBuilder()
            .setIgnoredUpdateVersion(version)
            .build()
    }
}
