package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

@Composable
fun CardContentLambda(owner: LightEntityField) {
    // These remember calls have no key, so they keep the first owner's state objects across
    // recompositions.
    val entity = remember { owner.valueState }
    val expanded = remember { owner.expandedState }

    Card(
        modifier = Modifier
            .fieldPadding()
            .fillMaxWidth()
    ) {
        LightEntityCard(owner, entity, expanded)
    }
}
