/*
 * Lets a DataStore read and write the Preferences protobuf message as raw bytes. When nothing has
 * been stored yet, it supplies the empty default instance.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import fr.syvator.app.PreferencesOuterClass.Preferences
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ProtoPreferencesSerializer : Serializer<Preferences> {
    override val defaultValue: Preferences
        get() = Preferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Preferences {
        try {
            return Preferences.parseFrom(input)
        } catch (exception: IOException) {
            throw CorruptionException("Cannot read from proto", exception)
        }
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        t.writeTo(output)
    }
}
