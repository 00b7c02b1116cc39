/*
 * Filter holding an optional title query; null means default, but an empty string counts as a set
 * filter.
 */
package fr.syvator.app.domain.entities.search.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class PatientDocumentFilter(
  val title: String? = null
) : SlFilter<PatientDocumentFilter>() {

  override val isDefault get() = title == null

  override fun isSameQuery(query: String?) = title == query

  override fun customCopy(query: String?) = copy(title = query)

}
