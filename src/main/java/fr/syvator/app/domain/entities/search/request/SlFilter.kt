/*
 * Base for parcelable filters that are compared with, and rebuilt from, one nullable query string;
 * isDefault is excluded from parcelling.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel

abstract class SlFilter<T : SlFilter<T>> : Parcelable {
    @IgnoredOnParcel
    abstract val isDefault: Boolean

    abstract fun isSameQuery(query: String?): Boolean

    abstract fun customCopy(query: String?): T
}
