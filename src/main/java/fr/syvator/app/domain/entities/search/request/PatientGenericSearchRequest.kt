/*
 * Immutable search request that bundles a name filter, a sort on last update and a page, starting
 * at page 1.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class PatientGenericSearchRequest(
  @Transient
  override val _internalId: Int = Random.Default.nextInt(),
  override val filters: PatientGenericFilter = PatientGenericFilter(),
  override val sort: PatientGenericSort = PatientGenericSort.DEFAULT,
  override val page: Int = 1
) : SlRequest<PatientGenericFilter, PatientGenericSort>() {

  /**
   * Positional copy: id becomes _internalId, which data-class equals also compares.
   */
  override fun customCopy(
      id: Int,
      filters: PatientGenericFilter,
      sort: PatientGenericSort,
      page: Int
  ) = copy(id, filters, sort, page)

}
