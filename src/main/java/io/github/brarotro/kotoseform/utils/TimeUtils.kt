/*
 * Converts between LocalDate, Instant and epoch milliseconds, treating each date as midnight UTC
 * so that a date survives the round trip.
 */
package io.github.brarotro.kotoseform.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

val utcZone = ZoneId.of("UTC")

fun LocalDate.toEpochMilli(): Long = toInstant().toEpochMilli()

fun LocalDate.toInstant(): Instant = atStartOfDay(utcZone).toInstant()

fun Instant.toLocalDate() = atOffset(ZoneOffset.UTC).toLocalDate()
/**
 * Any time after midnight is dropped, leaving the UTC calendar day.
 */
fun Long.toLocalDate() = Instant.ofEpochMilli(this).atZone(utcZone).toLocalDate()
