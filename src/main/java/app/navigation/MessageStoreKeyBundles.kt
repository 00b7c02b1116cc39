/*
 * Fetches the MessageStoreKey under "message_store_key" through BundleReader and returns null,
 * with a debug log, when none is found, so callers must handle the null.
 */
package app.navigation

import android.os.Bundle
import app.util.BundleReader
import fr.syvator.app.store.MessageStoreKey
import timber.log.Timber

fun readMessageStoreKey(bundle: Bundle): MessageStoreKey? {
    val key = BundleReader.getParcelableOrSerializable(
        bundle,
        "message_store_key",
        MessageStoreKey::class.java
    )
    if (key == null) {
        Timber.d("MessageStoreKey not found in bundle")
    }
    return key
}
