package app.prescription.documents

import androidx.compose.runtime.Composable

/** This object contains an empty composable lambda. */
object SelectDocsEmptyComposables {

    /**
     * Renders nothing. One shared instance for slots that need no content.
     */
    val emptyContentLambda: @Composable () -> Unit = {}
}
