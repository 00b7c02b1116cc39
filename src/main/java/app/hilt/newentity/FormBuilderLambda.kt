/*
 * Callable whose behaviour is chosen by kind and a captured target. Kind 0 reports whether a new
 * entity view model is not loading. Kind 1 adds the invitation bottom sheet groups to a form
 * builder and wires save to that view model. Any other kind fills a class descriptor builder for a
 * polymorphic serializer with a "type" string element and a contextual "value" element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hilt.newentity

import fr.syvator.app.ui.directory.newentity.NewEntityViewModel
import app.invitations.InvitationBottomSheetViewModel
import app.invitations.prilaTor
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class)
class FormBuilderLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> !(target as NewEntityViewModel).isLoading
            1 -> {
                val builder = arg as FormBuilder
                val viewModel = target as InvitationBottomSheetViewModel
                with(builder) {
                    // The invitation bottom sheet's groups (prilaTor): the entity or chan switches
                    // according to the payload's model, then the save button.
                    +prilaTor(viewModel.payload.model, { ButtonFieldAppearance.default() }, viewModel::save).groups
                }
                Unit
            }
            else -> {
                // Element order matters here: "type" is added before "value", so the two get
                // indices 0 and 1.
                val builder = arg as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                // The value descriptor is named after the base class's simple name, so base class
                // Entity gives "kotlinx.serialization.Polymorphic<Entity>". A class with no simple
                // name puts "null" into the name through string concatenation.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                // The descriptor carries the same annotations as the serializer (its private field,
                // read here: the serializer's own descriptor is the one being built).
                @Suppress("UNCHECKED_CAST")
                builder.annotations = PolymorphicSerializer::class.java.getDeclaredField("_annotations")
                    .apply { isAccessible = true }.get(serializer) as List<Annotation>
                Unit
            }
        }
    }
}
