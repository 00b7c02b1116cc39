/*
 * Marks a parcelable search request that exposes a non-null text query.
 */
package fr.syvator.app.domain.entities.search

import android.os.Parcelable

interface ISelectableSearchRequest : Parcelable {
    val query: String
}
