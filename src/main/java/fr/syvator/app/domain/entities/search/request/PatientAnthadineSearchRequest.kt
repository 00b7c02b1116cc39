/*
 * Immutable search request that bundles a filter, a sort order and a page, starting at page 1 with
 * the default filter and sort.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class PatientAnthadineSearchRequest(
  @Transient
  override val _internalId: Int = Random.Default.nextInt(),
  override val filters: PatientAnthadineFilter = PatientAnthadineFilter(),
  override val sort: PatientAnthadineSort = PatientAnthadineSort.DEFAULT,
  override val page: Int = 1
) : SlRequest<PatientAnthadineFilter, PatientAnthadineSort>() {

  /**
   * Arguments go to copy by position, so id becomes _internalId.
   */
  override fun customCopy(
      id: Int,
      filters: PatientAnthadineFilter,
      sort: PatientAnthadineSort,
      page: Int
  ) = copy(id, filters, sort, page)

}
