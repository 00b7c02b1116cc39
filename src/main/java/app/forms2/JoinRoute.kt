/*
 * Defines a route carrying an optional team and code, serialized by a handwritten kotlinx
 * serializer. The descriptor's serial name is that of RegisterRoute.Join rather than this class's
 * own name. Encoding writes both elements in index order. Decoding accepts elements in whatever
 * order the decoder yields them, records which ones arrived in a bit mask, and fails if either is
 * absent.
 */
package app.forms2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Register route for joining with a team and a code.
 */
@Serializable(with = JoinRouteSerializer::class)
data class JoinRoute(
	val team: String?,
	val code: String?
) {
	/**
	 * Prints under the name Join, matching the last segment of the serial name.
	 */
	override fun toString(): String = "Join(team=$team, code=$code)"
}

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object JoinRouteSerializer : GeneratedSerializer<JoinRoute> {
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
		"fr.syvator.app.ui.register.RegisterRoute.Join"
	) {
		element("team", String.serializer().nullable.descriptor)
		element("code", String.serializer().nullable.descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(String.serializer().nullable, String.serializer().nullable)

	override fun deserialize(decoder: Decoder): JoinRoute {
		val composite = decoder.beginStructure(descriptor)
		var team: String? = null
		var code: String? = null
		// Bit 0 marks team and bit 1 marks code, so seeing both gives 3.
		var seen = 0
		while (true) {
			when (val index = composite.decodeElementIndex(descriptor)) {
				// DECODE_DONE ends the loop, and any index other than 0 or 1 throws.
				CompositeDecoder.DECODE_DONE -> break
				0 -> {
					// A repeated index overwrites the value decoded earlier.
					team = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), team)
					seen = seen or 1
				}
				1 -> {
					code = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), code)
					seen = seen or 2
				}
				else -> throw SerializationException("An unknown field for index $index")
			}
		}
		composite.endStructure(descriptor)
		// Both elements are required, even though their values may be null.
		if ((seen and 3) != 3) {
			// For example, if only team was present, seen is 1, so code is reported missing.
			throwMissingFieldException(seen, 3, descriptor)
		}
		return JoinRoute(team, code)
	}

	override fun serialize(encoder: Encoder, value: JoinRoute) {
		val composite = encoder.beginStructure(descriptor)
		// Both elements are always written, even when null, so the output passes the
		// required-field check in deserialize.
		composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.team)
		composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.code)
		composite.endStructure(descriptor)
	}
}
