/*
 * Collects static helpers for serializers and XML parsing. The JSON checks accept only a uo.o_2
 * encoder or a uo.g_2 decoder. Anything else throws IllegalStateException with a message built
 * from the runtime class. The XmlPullParser extensions test the current event type and tag name,
 * or scan the current attributes.
 */
package app.prescription.documents

import org.xmlpull.v1.XmlPullParser

class XmlJsonUtils {
    companion object {
        @JvmField
        var instance: XmlJsonUtils? = null

        @JvmStatic
        fun createJob(): fo.b2_2 = fo.b2_2(null)

        @JvmStatic
        fun requireJsonEncoder(encoder: so.d_2) {
            if (encoder !is uo.o_2) {
                val builder = StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ")
                val message = c0.r_2.g(kotlin.jvm.internal.f0_2.a, encoder.javaClass, builder)
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun requireJsonDecoder(decoder: so.c_2): uo.g_2 {
            // Unlike requireJsonEncoder, this returns the cast result, so callers get the decoder
            // as a uo.g_2.
            val jsonDecoder = decoder as? uo.g_2
            if (jsonDecoder == null) {
                val builder = StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ")
                val message = c0.r_2.g(kotlin.jvm.internal.f0_2.a, decoder.javaClass, builder)
                throw IllegalStateException(message)
            }
            return jsonDecoder
        }

        @JvmStatic
        fun XmlPullParser.isStartTagNamed(name: String): Boolean = (eventType == XmlPullParser.START_TAG && this.name == name)

        @JvmStatic
        fun XmlPullParser.isEndTagNamed(name: String): Boolean = (eventType == XmlPullParser.END_TAG && this.name == name)

        @JvmStatic
        fun XmlPullParser.getAttributeValueByName(attributeName: String): String? {
            // Returns the first attribute whose name matches, in index order. It returns null when
            // none match, including when attributeCount is 0, or -1 off a start tag, which leaves
            // the range empty.
            for (i in 0 until attributeCount) {
                if (getAttributeName(i) == attributeName) {
                    return getAttributeValue(i)
                }
            }
            return null
        }
    }
}
