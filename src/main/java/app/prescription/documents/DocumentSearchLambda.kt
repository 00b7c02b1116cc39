/*
 * Holds a label, placeholder and two callbacks as a padding-taking composable that shows
 * UploadProgressContent with no parent, using the placeholder as its title and mapping clear to
 * cancel.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class DocumentSearchLambda(val label: String, val placeholder:String?,val onClear : () -> Unit, val onTextChange: (String) -> Unit) : @Composable ((PaddingValues) -> Unit){
    @Composable
    override fun invoke(it: PaddingValues) {
        UploadProgressContent(
            label = label,
            title = placeholder!!,
            parentId = null,
            paddingValues = it,
            onCancelClick = onClear,
            onSearchTextChange = onTextChange
        )
    }
}
