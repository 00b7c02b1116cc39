/*
 * Builds a Moshi adapter that reads and writes InternalLink by its "type" field, mapping each
 * known label to its subtype.
 */
@file:JvmName("InternalLinkKt")

package fr.syvator.app.domain.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// Used for any link whose "type" label is not one of the known subtypes.
@Suppress("UNCHECKED_CAST")
private val fallbackAdapter: JsonAdapter<Any> = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()
    .adapter(InternalLink.Unknown::class.java) as JsonAdapter<Any>

/**
 * The labels come from InternalLinkType, so the JSON labels match the values the subtypes pass to
 * InternalLink; an unlisted label such as "foo" is decoded by the fallback adapter into Unknown.
 */
private val messageExtraInternalLinkAdapterFactory = PolymorphicJsonAdapterFactory.of(InternalLink::class.java, "type")
    .withSubtype(InternalLink.BiologicalAnalysis::class.java, InternalLinkType.BIOLOGICAL_ANALYSIS.type)
    .withSubtype(InternalLink.Chan::class.java, InternalLinkType.CHAN.type)
    .withSubtype(InternalLink.NewOtherInvitation::class.java, InternalLinkType.NEW_OTHER_INVITATION.type)
    .withFallbackJsonAdapter(fallbackAdapter)

/**
 * The polymorphic factory is added before KotlinJsonAdapterFactory so that it handles InternalLink
 * itself, while the reflective factory builds the adapter for each subtype.
 */
val messageExtraInternalLinkAdapter: JsonAdapter<InternalLink> = Moshi.Builder()
    .add(messageExtraInternalLinkAdapterFactory)
    .add(KotlinJsonAdapterFactory())
    .build()
    .adapter(InternalLink::class.java)
