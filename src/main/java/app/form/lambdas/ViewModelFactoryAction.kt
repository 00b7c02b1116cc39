/*
 * Returns a value whose type depends on kind. A non-zero kind builds a
 * TeamSettingsDirectoryViewModelFactory from the activity, its viewModelAssistedFactory and its
 * teamSlug. Kind 0 sets activity, as a MutableState<Boolean>, to true and returns Unit.
 */
package app.form.lambdas

import fr.syvator.app.ui.team.profession.TeamSettingsDirectoryViewModelFactory
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity

class ViewModelFactoryAction(@JvmField val kind: Int, @JvmField val activity: Any?) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return if (kind != 0) {
            val screen = activity as TeamSettingsProfessionalInformationDirectoryActivity
            val factory = screen.viewModelAssistedFactory
            val teamId = screen.teamSlug
            TeamSettingsDirectoryViewModelFactory(screen, factory, teamId)
        } else {
            @Suppress("UNCHECKED_CAST")
            (activity as androidx.compose.runtime.MutableState<Boolean>).value = true
            Unit
        }
    }
}
