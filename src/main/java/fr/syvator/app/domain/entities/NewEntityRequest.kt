package fr.syvator.app.domain.entities

/** Requests about the team directory's entities. */
class NewEntityRequest {
    /** The body that creates an entity; no caller fills it yet. */
    class NewEntity
}
