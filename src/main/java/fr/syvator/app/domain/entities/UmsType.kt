package fr.syvator.app.domain.entities

/**
 * What a user medical share is set up for; stored and parcelled by name.
 */
enum class UmsType {
    TELECONSULT,
    CONFERENCE,
    SHARED_FILES,
}
