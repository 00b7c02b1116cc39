package app.ui.search

import app.store.Store

/** The current user's slug in [team], from the store of user slugs by team; null when none is stored. */
internal fun Store<String, String>.userSlug(team: String): String? = this[team]

/** Stores [value] under [key], as [Store.put] does. */
internal fun <K : Any, V : Any> Store<K, V>.save(key: K, value: V) = put(key, value)
