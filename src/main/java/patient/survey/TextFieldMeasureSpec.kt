package patient.survey

import androidx.compose.ui.unit.Dp

/**
 * A text field layout's measures as its placement blocks read them (LayoutBlockLambda): [spacing]
 * is the offset from the top at which the field's pieces are placed.
 */
data class TextFieldMeasureSpec(val spacing: Dp)
