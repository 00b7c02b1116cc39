package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.TripleSerializer

/**
 * A Triple's serializer that keeps its three element serializers at hand (PrescriptionLambda kind 6
 * lists them as the "first", "second" and "third" elements of a descriptor); the encoding itself is
 * the library's TripleSerializer.
 */
class TripleValueSerializer(
    val firstSerializer: KSerializer<Any?>,
    val secondSerializer: KSerializer<Any?>,
    val thirdSerializer: KSerializer<Any?>,
) : KSerializer<Triple<Any?, Any?, Any?>> by TripleSerializer(firstSerializer, secondSerializer, thirdSerializer)
