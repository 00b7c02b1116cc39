/*
 * A filter with no state that always counts as default and matches every query.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VidalEmptyFilter : SlFilter<VidalEmptyFilter>(), Parcelable {
    override val isDefault: Boolean
        get() = true

    override fun isSameQuery(query: String?): Boolean = true
    /**
     * Returns the same instance, since there is no query to store.
     */
    override fun customCopy(query: String?): VidalEmptyFilter = this
}
