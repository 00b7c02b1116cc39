package patient.survey

import androidx.compose.ui.unit.Dp

/**
 * A text field layout's measures as its placement blocks read them (LayoutBlockLambda): [spacing]
 * is the leading piece's offset from the top and the gap above the trailing one.
 */
data class TextFieldMeasureSpec(val spacing: Dp)
