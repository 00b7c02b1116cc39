package fr.syvator.app.ui.directory

/**
 * Helper for invalidating options menu.
 */
class OptionsMenuInvalidator(private val fragment: SpecificTeamHomeFragment) {
    suspend operator fun invoke() {
        // Does nothing when the fragment is not attached to an activity.
        fragment.activity?.invalidateOptionsMenu()
    }
}
