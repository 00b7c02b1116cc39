/*
 * Sums unread counts across teams; an empty list gives a fresh Unread().
 */
@file:JvmName("TeamKt")

package fr.syvator.app.domain.entities

fun List<AggregatedTeam>.unread(): Unread =
  map { it.unread }.reduceRightOrNull { unread, acc -> acc + unread } ?: Unread()
