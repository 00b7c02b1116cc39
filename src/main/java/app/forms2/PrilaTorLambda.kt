/*
 * Supplies configuration lambdas and function values that callers apply to form fields, navigation
 * arguments, web views and serializer lookups. The paragraph lambda shows its field only while the
 * field's value is non-empty, the label lambda renders through LabelFieldContent, and the
 * serializer lookup turns a class into a serializer or null.
 */
package app.forms2

import android.webkit.WebView
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import fr.syvator.app.ui.invitations.LabelFieldContent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlin.reflect.KClass
import kotlinx.serialization.serializerOrNull

fun PrilaTorLambda(): ParagraphField.() -> Unit = {
    val field = this
    value = kotlinx.collections.immutable.persistentListOf()
    visibleCondition = Condition(arrayOf("invitationParagraph")) {
        // A null value and an empty list both hide the paragraph.
        field.value?.isNotEmpty() == true
    }
}

fun NavArgumentTypeLambda(): NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}

fun PrilaTorLambda2(): LabelField.() -> Unit = {
    val field = this
    view = {
        LabelFieldContent(field)
    }
}

fun NoOpWebViewCallback(): (WebView) -> Unit = {}

/**
 * Looks up the serializer of a class, falling back to a polymorphic one for interfaces.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
fun SerializerLookupLambda(): (KClass<*>) -> kotlinx.serialization.KSerializer<*>? = { kClass ->
    kClass.serializerOrNull() ?: if (kClass.java.isInterface) {
        // When serializerOrNull finds nothing for an interface, a PolymorphicSerializer over that
        // interface is returned instead.
        kotlinx.serialization.PolymorphicSerializer(kClass)
    } else {
        // A concrete class with no serializer gives null, so callers must handle a missing
        // serializer.
        null
    }
}
