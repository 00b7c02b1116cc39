/*
 * Provides a Moshi adapter factory that reads and writes VideoConference.Invitation
 * polymorphically, picking the subtype from the JSON "type" label.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object VideoConferenceInvitationAdapter {

    // Used for invitations whose "type" label is not one of the known subtypes
    @Suppress("UNCHECKED_CAST")
    private val fallbackAdapter: JsonAdapter<Any> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(VideoConference.Invitation.Unknown::class.java) as JsonAdapter<Any>

    /**
     * Four labels map to subtypes: chan, external, user and patient. The fallback adapter comes
     * from a separate Moshi holding only KotlinJsonAdapterFactory, so Unknown is decoded without
     * the adapters registered on the Moshi that installs this factory.
     */
    val polymorphicAdapter: JsonAdapter.Factory =
        PolymorphicJsonAdapterFactory.of(VideoConference.Invitation::class.java, "type")
            .withSubtype(VideoConference.Invitation.Chan::class.java, "chan")
            .withSubtype(VideoConference.Invitation.External::class.java, "external")
            .withSubtype(VideoConference.Invitation.User::class.java, "user")
            .withSubtype(VideoConference.Invitation.Patient::class.java, "patient")
            .withFallbackJsonAdapter(fallbackAdapter)

}
