/*
 * A JSON qualifier that routes Category values through CategoryAdapter's conversions.
 */
package fr.syvator.app.datasource

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfessionCategory()
