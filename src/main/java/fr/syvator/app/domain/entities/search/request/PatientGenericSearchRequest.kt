package fr.syvator.app.domain.entities.search.request

import il.c_2

data class PatientGenericSearchRequest(
  @Transient
  override val _internalId: Int = c_2.n.d(),
  override val filters: PatientGenericFilter = PatientGenericFilter(),
  override val sort: PatientGenericSort = PatientGenericSort.DEFAULT,
  override val page: Int = 1
) : SlRequest<PatientGenericFilter, PatientGenericSort>() {

  /**
   * Positional copy: id maps to _internalId and page last; swapping constructor parameters would
   * mix up the two Int values unnoticed.
   */
  override fun customCopy(
      id: Int,
      filters: PatientGenericFilter,
      sort: PatientGenericSort,
      page: Int
  ) = copy(id, filters, sort, page)

}
