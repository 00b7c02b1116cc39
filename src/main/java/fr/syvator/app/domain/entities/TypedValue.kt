/*
 * Pairs a value string with a type string; both are required.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class TypedValue(val type: String, val value: String)
