/*
 * Searches the given database through the store looked up by locale, returning its results
 * unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult

public suspend fun MedicalEncyclopediaRepository.ncbiSearch(
  locale: String,
  query: String,
  database: String,
): List<NcbiSearchResult> {
  val store = getTeamStore(locale)
  val response = store.searchNcbi(query, database)
  return response
}
