/*
 * Defers loading a property's constant by resolving the owner's container and passing it, the
 * proto and the return type to the annotation loader.
 */
package app.replay

import constants.LoadedConstant
import descriptors.PropertyDeclaration
import metadata.PropertyProto

class PropertyDescriptorLambda(
    val context: CollapsingHeaderState,
    val proto: PropertyProto,
    val property: PropertyDeclaration,
) : Function0<LoadedConstant?> {

    override fun invoke(): LoadedConstant? {
        // The !! throws NullPointerException when no container is found for the owner.
        val declaredMemberByName = context.containerOf(context.memberContext.owner)!!
        return context.memberContext.components.annotationLoader.loadConstant(declaredMemberByName, proto, property.returnType)
    }
}
