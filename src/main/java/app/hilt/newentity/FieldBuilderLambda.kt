/*
 * Callable whose behaviour is chosen by kind and which serves as a builder callback for the new
 * entity form. Kind 0 adds a name label and a required "newEntityName" input to a group. Kind 1
 * presets a switch field. Any other kind maps a class to a nullable serializer. The file-level
 * suppressions allow calls to kotlinx.serialization members that are not public to this module,
 * such as isInterface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hilt.newentity

import fr.syvator.app.R
import fr.syvator.app.ui.invitations.SwitchFieldContent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull
import app.text.StringResource
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
class FieldBuilderLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                with(arg as GroupBuilder) {
                    +label(
                        label = StringResource(R.string.medical_team_name_title_and_placeholder),
                        appearance = LabelAppearanceProvider,
                    )
                    +input(
                        "newEntityName",
                        placeholder = StringResource(R.string.medical_team_name_title_and_placeholder),
                        init = InputValidationLambda(0),
                    )
                }
                Unit
            }
            1 -> {
                // The switch starts on and is hidden, and SwitchFieldContent draws its view.
                val field = arg as SwitchField
                field.value = true
                field.visibleCondition = Condition.False
                field.view = { SwitchFieldContent(field) }
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val kClass = arg as KClass<Any>
                // A class with no serializer falls back to a polymorphic serializer if it is an
                // interface. Otherwise the result is null rather than a serializer.
                val serializer = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                serializer?.nullable
            }
        }
    }
}
