package fr.syvator.app.ui.sharedfiles

/**
 * What the shared-files screen does with its view model's effects (SharedFilesFragment collects
 * them): the creation form opens with the shared files, or the shared files go to the details of
 * the given shared-files entry of the team.
 */
internal fun sharedFilesEventHandler(fragment: SharedFilesFragment): (SharedFilesEffect) -> Unit = { effect ->
    when (effect) {
        is SharedFilesEffect.OpenCreationForm -> fragment.navigateToCreationForm(effect.files)
        is SharedFilesEffect.OpenDetails -> fragment.uploadFilesToTeam(effect.key.slug, effect.files)
    }
}
