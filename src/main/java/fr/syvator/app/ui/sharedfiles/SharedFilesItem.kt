package fr.syvator.app.ui.sharedfiles

/**
 * One shared-files entry as SharedFilesFragment.SharedFilesContent draws it: its [title], its
 * [tags], and the [slug] a click reports.
 */
data class SharedFilesItem(
    val slug: String,
    val title: String,
    val tags: List<String>,
)
