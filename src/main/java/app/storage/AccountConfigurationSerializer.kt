/*
 * Serializes the account configuration protobuf for a DataStore, which falls back to the default
 * instance when nothing is stored yet; a stream that fails to parse is reported as corruption.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import fr.syvator.app.AccountConfiguration
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object AccountConfigurationSerializer : Serializer<AccountConfiguration> {
    override val defaultValue: AccountConfiguration
        get() = AccountConfiguration.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AccountConfiguration {
        try {
            return AccountConfiguration.parseFrom(input)
        } catch (exception: IOException) {
            // DataStore treats a CorruptionException as a corrupt file, so a corruption handler
            // can replace it, rather than as a plain I/O failure.
            throw CorruptionException("Cannot read from proto", exception)
        }
    }

    override suspend fun writeTo(t: AccountConfiguration, output: OutputStream) {
        t.writeTo(output)
    }
}
