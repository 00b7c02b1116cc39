/*
 * Builds a ChatFragmentArgs from either a Bundle or a SavedStateHandle, checking the four keys
 * "team", "type", "slug" and "shareData" in that order. For each key, presence is checked first
 * and then the value, so the first failing key decides which IllegalArgumentException is thrown.
 * The types of "type" and "shareData" are also checked at runtime for Parcelable or Serializable
 * support before they are read. Only shareData may end up null, and its key must still be present.
 */
package fr.syvator.app.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.share.ResolvedShareData
import java.io.Serializable

/**
 * Navigation arguments for the chat screen.
 *
 * @property team      Team identifier.
 * @property type      Kind of chat.
 * @property slug      Slug of the chat.
 * @property shareData Optional [ResolvedShareData] when the screen is opened via a share intent.
 */
data class ChatFragmentArgs(
    val team: String,
    val type: ChatType,
    val slug: String,
    val shareData: ResolvedShareData?,
) : NavArgs {
    /**
     * Both factories check keys in the same order. For example, a source holding "team" but not
     * "type" fails on "type" before "slug" is looked at. An empty source always fails on "team".
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // Makes the Bundle unmarshal stored Parcelable or Serializable values with this app's
            // class loader. Without it, reading custom types such as ChatType or ResolvedShareData
            // can fail with a class-not-found error.
            bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
            // A key stored with a null value passes this presence check and is rejected by the
            // null check that follows, so the two cases give different messages.
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val team = bundle.getString("team")
                ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // This is a runtime guard on the ChatType class itself, not on the stored value. A
            // Kotlin enum class passes it because java.lang.Enum implements Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ChatType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChatType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ChatType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // The untyped Bundle.get is deprecated, hence the suppression. The cast to a nullable
            // ChatType lets a stored null reach the elvis check, while a value of another type
            // throws ClassCastException.
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as ChatType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("slug")) {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val slug = bundle.getString("slug")
                ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("shareData")) {
                throw IllegalArgumentException("Required argument \"shareData\" is missing and does not have an android:defaultValue")
            }
            // This is the same class-level guard as for ChatType, applied to ResolvedShareData.
            if (!Parcelable::class.java.isAssignableFrom(ResolvedShareData::class.java) &&
                !Serializable::class.java.isAssignableFrom(ResolvedShareData::class.java)
            ) {
                throw UnsupportedOperationException(
                    ResolvedShareData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // There is no null check here, so a present key with a null value yields args with
            // shareData = null.
            @Suppress("DEPRECATION")
            val shareData = bundle.get("shareData") as ResolvedShareData?
            return ChatFragmentArgs(
                team = team,
                type = type,
                slug = slug,
                shareData = shareData,
            )
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
            if (!savedStateHandle.contains("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val team = savedStateHandle.get<String>("team")
                ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ChatType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChatType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ChatType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            val type = savedStateHandle.get<ChatType>("type")
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("slug")) {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val slug = savedStateHandle.get<String>("slug")
                ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("shareData")) {
                throw IllegalArgumentException("Required argument \"shareData\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ResolvedShareData::class.java) &&
                !Serializable::class.java.isAssignableFrom(ResolvedShareData::class.java)
            ) {
                throw UnsupportedOperationException(
                    ResolvedShareData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // As in fromBundle, a null value is accepted here once the key exists.
            val shareData = savedStateHandle.get<ResolvedShareData>("shareData")
            return ChatFragmentArgs(
                team = team,
                type = type,
                slug = slug,
                shareData = shareData,
            )
        }
    }
}
