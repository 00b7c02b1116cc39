package fr.syvator.app.ui.share

import sharing.SearchFilterState.SearchType

/**
 * The share search tab a search type sits at: its place in the declared order (chats, users, then
 * shared files, the last and the only one that may be hidden, so the shown tabs keep 0, 1, 2).
 */
internal val SearchType.tabIndex: Int get() = ordinal
