package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

@Composable
fun CardContentLambda(owner: LightEntityField) {
    // These remember calls are keyed on owner, so they follow the current owner's state objects
    // across recompositions.
    val entity = remember(owner) { owner.valueState }
    val expanded = remember(owner) { owner.expandedState }

    Card(
        modifier = Modifier
            .fieldPadding()
            .fillMaxWidth()
    ) {
        LightEntityCard(owner, entity, expanded)
    }
}
