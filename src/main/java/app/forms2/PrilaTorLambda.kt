package app.forms2

import android.webkit.WebView
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import fr.syvator.app.ui.invitations.JustificationContent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlin.reflect.KClass

/**
 * This paragraph is visible only while its value is non-empty. It is the inverse of the paragraph
 * in FormFieldLambda.
 */
fun PrilaTorLambda(): ParagraphField.() -> Unit = {
    val field = this
    value = kotlinx.collections.immutable.persistentListOf()
    visibleCondition = Condition(arrayOf("invitationParagraph")) {
        field.value.isNotEmpty()
    }
}

fun NavArgumentTypeLambda(): NavArgumentBuilder.() -> Unit = {
    type = NavType.o
}

fun PrilaTorLambda2(): LabelField.() -> Unit = {
    val field = this
    view = {
        JustificationContent(field)
    }
}

/**
 * The WebView is accepted and ignored.
 */
fun NoOpWebViewCallback(): (WebView) -> Unit = {}

/**
 * Looks up the serializer of a class, falling back to a polymorphic one for interfaces.
 */
fun SerializerLookupLambda(): (KClass<*>) -> kotlinx.serialization.KSerializer<*>? = { kClass ->
    ai.q_2.k(kClass) ?: if (ai.q_2.d(kClass)) {
        kotlinx.serialization.PolymorphicSerializer(kClass)
    } else {
        null
    }
}
