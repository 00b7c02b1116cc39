/*
 * Exposes a search result's items, whose type must be Parcelable.
 */
package fr.syvator.app.domain.entities.search

import android.os.Parcelable

interface ISelectableSearchResult<T: Parcelable> {
    val results: List<T>
}
