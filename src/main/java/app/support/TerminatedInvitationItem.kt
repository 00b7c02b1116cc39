package app.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * One detail row of a terminated conference (StatusLazyColumnContent's items, the
 * buildDetailRows lines of VideoConferencingDetailsContent), drawn as its text. A function: Kotlin
 * takes no extension function type as a class's supertype.
 */
fun TerminatedInvitationItem(items: List<Any>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text(items[index] as AnnotatedString)
}
