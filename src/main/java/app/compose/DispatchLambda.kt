package app.compose

import fr.syvator.app.domain.entities.chan.SurveyConfig
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.PhoneField
import androidx.compose.ui.layout.Placeable
import app.search.h0_2

class DispatchLambda(
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Kinds 0 to 2 only cast the argument and return Unit. A wrong type throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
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
                // True unless profile-advanced holds exactly true. A missing field or a null value
                // counts as unset.
                return !(if (fieldByTag != null) fieldByTag.value == true else false)
            }
            else -> {
                // Registers one entry per JSON element kind, each under its own name.
                val builder = o as ro.a_2
                val primitive = uo.j_2()
                builder.a("JsonPrimitive", uo.n_2(primitive))
                val jsonNull = h0_2(1)
                builder.a("JsonNull", uo.n_2(jsonNull))
                val literal = ph.h0_2(1)
                builder.a("JsonLiteral", uo.n_2(literal))
                val jsonObject = uo.k_2()
                builder.a("JsonObject", uo.n_2(jsonObject))
                val jsonArray = uo.l_2()
                builder.a("JsonArray", uo.n_2(jsonArray))
                return Unit
            }
        }

    }

}
