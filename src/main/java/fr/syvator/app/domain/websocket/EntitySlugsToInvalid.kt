/*
 * Moshi qualifier; properties carrying it are read by EntitySlugsToInvalidFactory.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class EntitySlugsToInvalid
