/*
 * Immutable search request that bundles a title filter, a sort on creation and a page, starting at
 * page 1.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class PatientDocumentSearchRequest(
  @Transient
  override val _internalId: Int = Random.Default.nextInt(),
  override val filters: PatientDocumentFilter = PatientDocumentFilter(),
  override val sort: PatientDocumentSort = PatientDocumentSort.DEFAULT,
  override val page: Int = 1
) : SlRequest<PatientDocumentFilter, PatientDocumentSort>() {

  /**
   * Positional copy: id becomes _internalId, which data-class equals also compares, so two default
   * requests rarely compare equal.
   */
  override fun customCopy(
      id: Int,
      filters: PatientDocumentFilter,
      sort: PatientDocumentSort,
      page: Int
  ) = copy(id, filters, sort, page)

}
