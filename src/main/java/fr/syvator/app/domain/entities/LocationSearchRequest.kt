/*
 * Wraps the text query sent for a location search.
 */
package fr.syvator.app.domain.entities

data class LocationSearchRequest(val query: String)
