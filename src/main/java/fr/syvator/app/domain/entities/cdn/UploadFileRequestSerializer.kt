/*
 * Converts UploadFileRequest to and from a four-element structure, writing the Uri as its string
 * form and the Instant as nullable epoch milliseconds. Serialize and deserialize both address
 * elements by the indices fixed in the descriptor, so all three must change together.
 */
package fr.syvator.app.domain.entities.cdn

import android.net.Uri
import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object UploadFileRequestSerializer : KSerializer<UploadFileRequest> {

    /**
     * Declaration order fixes the indices: filename 0, fileSize 1, uri 2, expiration 3.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("fr.syvator.app.domain.entities.cdn.UploadFileRequest") {
            element("filename", String.serializer().descriptor)
            element("fileSize", Long.serializer().descriptor)
            element("uri", String.serializer().descriptor)
            // The expiration is stored as nullable epoch milliseconds
            element("expiration", Long.serializer().nullable.descriptor)
        }

    /**
     * Takes elements in whatever order the decoder reports them and builds the request after
     * DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): UploadFileRequest {
        return decoder.decodeStructure(descriptor) {
            // These starting values reach the result for any element absent from the input.
            var filename = ""
            var fileSize = -1L
            var uri: Uri = Uri.EMPTY
            var expiration: Instant? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> filename = decodeStringElement(descriptor, index)

                    1 -> fileSize = decodeLongElement(descriptor, index)

                    // Uri.parse rebuilds the Uri from the string that serialize wrote.
                    2 -> uri = Uri.parse(decodeStringElement(descriptor, index))

                    // A null element leaves expiration null, while 1500 becomes an Instant 1.5
                    // seconds after the epoch.
                    3 -> expiration = decodeNullableSerializableElement(descriptor, index, Long.serializer(), null)?.let {
                        Instant.ofEpochMilli(it)
                    }

                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw IllegalStateException("Unexpected index: $index")
                }
            }

            UploadFileRequest(
                filename = filename,
                fileSize = fileSize,
                uri = uri,
                expiration = expiration
            )
        }
    }


    /**
     * Writes all four elements in index order, including expiration when it is null.
     */
    override fun serialize(encoder: Encoder, value: UploadFileRequest) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.filename)
            encodeLongElement(descriptor, 1, value.fileSize)
            encodeStringElement(descriptor, 2, value.uri.toString())
            // toEpochMilli drops sub-millisecond precision, so a decoded expiration can be up to a
            // millisecond earlier than the original.
            encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.expiration?.toEpochMilli())
        }
}
