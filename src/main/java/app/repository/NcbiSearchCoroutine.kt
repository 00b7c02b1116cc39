package app.repository

public suspend fun MedicalEncyclopediaRepository.ncbiSearch(
  locale: String,
  query: String,
  database: String,
): Response<List<Profession>> {
  // The store is looked up by locale; the search response is returned unchanged.
  val store = getTeamStore(locale)
  val response = store.searchNcbi(query, database)
  return response
}
