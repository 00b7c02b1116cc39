// The restorer sets WebViewState's internal setters, as the library's own saver does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.forms2

import android.os.Bundle
import androidx.navigation.AnimBuilder
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ParagraphField
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebViewState
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

/**
 * This paragraph is visible only while its own value is empty. It is the inverse of the paragraph
 * in PrilaTorLambda.
 */
fun FormFieldLambda(): ParagraphField.() -> Unit = {
    val field = this
    value = kotlinx.collections.immutable.persistentListOf()
    visibleCondition = Condition(arrayOf("invitationIsNullParagraph")) {
        field.value.isNullOrEmpty()
    }
}

/**
 * The open animators play on forward navigation, and the close animators play when the back stack
 * pops.
 */
fun FragmentTransitionAnimations(): AnimBuilder.() -> Unit = {
    enter = R.animator.fragment_open_enter
    exit = R.animator.fragment_open_exit
    popEnter = R.animator.fragment_close_enter
    popExit = R.animator.fragment_close_exit
}

/**
 * Rebuilds a [WebViewState] from the values saved under "pagetitle", "lastloaded" and "bundle".
 */
fun WebViewStateRestorer(): (Map<String, Any?>) -> WebViewState = { map ->
    WebViewState(WebContent.NavigatorOnly).apply {
        // A missing key leaves the property null. A value of another type throws
        // ClassCastException at the cast.
        pageTitle = map["pagetitle"] as String?
        lastLoadedUrl = map["lastloaded"] as String?
        viewState = map["bundle"] as Bundle?
    }
}

fun LayoutBoundsLambda(): (androidx.compose.ui.input.pointer.PointerInputChange) -> Any? = { coordinates ->
    coordinates.positionChangeIgnoreConsumed()
}
