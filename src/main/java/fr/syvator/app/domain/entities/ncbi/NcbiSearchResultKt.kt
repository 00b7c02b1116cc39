/*
 * Joins authors' full names with a comma and space, in list order.
 */
@file:JvmName("NcbiSearchResultKt")

package fr.syvator.app.domain.entities.ncbi

internal fun List<Authors>.joined() = joinToString(", ") { it.fullName }
