package fr.syvator.app.ui.contact

/**
 * The id of a home screen item, as ItemIdPropertyReference reads it: the slug, the key the
 * items are deduplicated and flagged by.
 */
internal val ContactHomeViewModel.State.Item.id: String get() = slug
