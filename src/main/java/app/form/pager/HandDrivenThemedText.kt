package app.form.pager

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The app's themed text as hand-driven code draws it into [composer] (PelbeVanSummaryCardContent2):
 * [textPaddingBottomParam], when given, pads the text's bottom; a null [modifier] is ThemedText's.
 */
fun themedText(text: String, textPaddingBottomParam: Dp?, modifier: Modifier?, composer: Composer) {
    val padded = if (textPaddingBottomParam == null) modifier else (modifier ?: Modifier).padding(bottom = textPaddingBottomParam)
    ComposerCalls.themedText(text, padded, composer)
}
