/*
 * Describes a period from start to end, marked available or not, and can be passed as a Parcelable
 * or as JSON.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import fr.syvator.app.annotation.IsoDate

import java.util.Date

import kotlinx.parcelize.Parcelize

/**
 * Moshi generates this class's JSON adapter.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SnoozedException(
    @IsoDate
    val start: Date,
    @IsoDate
    val end: Date,
    val available: Boolean
) : Parcelable
