/*
 * Composable used as a spacer field's view.
 */
package app.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.SearchScreen

/**
 * It calls SearchScreen, then invokes the composable it returns. With height 0.8f, the width
 * fraction is 80%.
 */
fun SpacerContent(spacerField: SpacerField): @Composable () -> Unit = {

    SearchScreen(modifier = Modifier.fillMaxWidth(spacerField.height))()
}
