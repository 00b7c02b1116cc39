/*
 * Filter holding an optional name query; isSameQuery compares it directly, so null matches null,
 * and customCopy swaps in a new query.
 */
package fr.syvator.app.domain.entities.search.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class PatientGenericFilter(
  val queryName: String? = null
) : SlFilter<PatientGenericFilter>() {

  override val isDefault get() = queryName == null

  override fun isSameQuery(query: String?) = queryName == query

  override fun customCopy(query: String?) = copy(queryName = query)

}
