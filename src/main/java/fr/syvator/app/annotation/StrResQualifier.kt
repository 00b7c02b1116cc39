/*
 * Moshi qualifier kept at runtime; it picks adapters registered for StrResQualifier.
 */
package fr.syvator.app.annotation

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class StrResQualifier
