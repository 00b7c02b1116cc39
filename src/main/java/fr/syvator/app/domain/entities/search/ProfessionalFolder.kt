package fr.syvator.app.domain.entities.search

/**
 * An item of the professional folder search, the type argument of [SlProfessionalFolderSearchResponse]'s
 * results. No source reads a field of it, so it declares none.
 */
class ProfessionalFolder
