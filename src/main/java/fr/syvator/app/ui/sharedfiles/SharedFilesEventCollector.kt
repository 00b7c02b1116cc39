/*
 * Sends each shared-files effect to the fragment: OpenDetails uploads its files to the keyed team,
 * and OpenCreationForm opens the form with its files.
 */
package fr.syvator.app.ui.sharedfiles

fun SharedFilesEventCollector(
    effectFlow: SharedFilesEffect,
    fragment: SharedFilesFragment
) {
    when (effectFlow) {
        is SharedFilesEffect.OpenDetails -> {
            fragment.uploadFilesToTeam(effectFlow.key.id, effectFlow.files)
        }

        is SharedFilesEffect.OpenCreationForm -> {
            fragment.showSharedFilesForm(effectFlow.files)
        }
    }
}
