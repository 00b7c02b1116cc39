package app.ui.medicalteam

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each content lambda is built once, when the object initialises.
 */
object MedicalTeamComposables {

    @JvmField
    val cardLambda: @Composable ColumnScope.() -> Unit = DirectoryCardContent

    @JvmField
    val buttonLambda: @Composable RowScope.() -> Unit = DirectoryButtonContent
}
