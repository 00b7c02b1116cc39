/*
 * One Function1 class serves several call sites, with kind choosing the behaviour. Kinds 0 to 2
 * only cast the argument and return Unit, so their only possible effect is a cast failure. Kind 3
 * answers a yes/no question about a form. Every other kind fills a class serial descriptor builder
 * with one element per JSON element type.
 */
package app.compose

import fr.syvator.app.domain.entities.chan.SurveyConfig
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.PhoneField
import androidx.compose.ui.layout.Placeable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DispatchLambda(
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 use nullable casts, so null passes; kind 2 casts to a non-null
                // PhoneField, so null throws there.
                o as Placeable.PlacementScope?
                return Unit
            }
            1 -> {
                o as SurveyConfig?
                return Unit
            }
            2 -> {
                o as PhoneField
                return Unit
            }
            3 -> {
                val form = o as Form
                val fieldByTag = form.getFieldByTag("profile-advanced")
                // A missing profile-advanced field gives true, and so does any value other than
                // true; for example, null or false both return true, and only true returns false.
                return !(if (fieldByTag != null) fieldByTag.value == true else false)
            }
            else -> {
                // Elements are indexed in the order they are added: JsonPrimitive 0, JsonNull 1,
                // JsonLiteral 2, JsonObject 3, JsonArray 4.
                val builder = o as ClassSerialDescriptorBuilder
                val primitive = JsonPrimitive.serializer().descriptor
                builder.element("JsonPrimitive", primitive)
                val jsonNull = JsonNull.serializer().descriptor
                builder.element("JsonNull", jsonNull)
                // JsonLiteral has no serializer descriptor taken here, so a string primitive
                // descriptor is built in place under its fully qualified serial name.
                val literal = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
                builder.element("JsonLiteral", literal)
                val jsonObject = JsonObject.serializer().descriptor
                builder.element("JsonObject", jsonObject)
                val jsonArray = JsonArray.serializer().descriptor
                builder.element("JsonArray", jsonArray)
                return Unit
            }
        }

    }

}
