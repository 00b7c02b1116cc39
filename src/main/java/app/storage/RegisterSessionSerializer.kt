/*
 * Stores the RegisterSession protobuf through DataStore by parsing it on read and writing it on
 * save, starting from its default instance when nothing is stored yet.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import fr.syvator.app.RegisterSession
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object RegisterSessionSerializer : Serializer<RegisterSession> {
    override val defaultValue: RegisterSession
        get() = RegisterSession.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): RegisterSession {
        try {
            return RegisterSession.parseFrom(input)
        } catch (exception: IOException) {
            // Rethrown as CorruptionException so DataStore treats an unreadable file as corrupt
            // data, not as a plain read failure.
            throw CorruptionException("Cannot read from proto", exception)
        }
    }

    override suspend fun writeTo(t: RegisterSession, output: OutputStream) {
        t.writeTo(output)
    }
}
