/*
 * Logs a warning if any Unknown provider is present, keeps the first provider for each identifier,
 * then drops every Unknown.
 */
package fr.syvator.app.domain.entities

import timber.log.Timber

fun List<SsoProvider>.filterUnknown(): List<SsoProvider> {
    if (filterIsInstance<SsoProvider.Unknown>().isNotEmpty()) {
        Timber.w("Unknown sso providers found")
    }
    return distinctBy { it.identifier }
            .filter { it !is SsoProvider.Unknown }
}
