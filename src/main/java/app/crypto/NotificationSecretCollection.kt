/*
 * Serializable list of timestamped notification secrets, with fixed serial names that the stored
 * JSON carries.
 */
package app.crypto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.syvator.app.crypto.NotificationSecretCollection")
data class NotificationSecretCollection(
   val collection: List<Entry>,
) {
   @Serializable
   @SerialName("fr.syvator.app.crypto.NotificationSecretCollection.Entry")
   data class Entry(
      val timestamp: Long,
      val secret: String,
   ) {
      /**
       * Takes the same two values in swapped order and builds the same entry.
       */
      constructor(secret: String, timestamp: Long) : this(timestamp, secret)
   }
}
