/*
 * Builds the default GlobalPreferences from an empty list.
 */
package fr.syvator.app.domain.entities

fun defaultGlobalPreference(): GlobalPreferences {
    return GlobalPreferences(emptyList())
}
