/*
 * Aliases String for author ids and names; values pass freely between aliases.
 */
package fr.syvator.app.domain.entities.search

typealias AuthorId = String
typealias AuthorName = String
