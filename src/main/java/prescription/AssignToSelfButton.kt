package prescription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The assign-to-self button's label (app.ui.callbacks.AssignToSelfButtonText), as PrescriptionNoDoctorScreen's Button content. */
val assignToSelfButtonContent: @Composable RowScope.() -> Unit = app.ui.callbacks.AssignToSelfButtonText
