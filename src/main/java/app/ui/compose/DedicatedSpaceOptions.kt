/*
 * Shows two option blocks in a column that scrolls vertically, each block with a headline title
 * and a description read through getString2. The blocks are stacked top-down, with padding worked
 * out from the caller's content padding and the theme's dimensions.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import theme.LocalDimensions
import app.ui.layout.withHorizontalPadding
import app.ui.text.getString2
import fr.syvator.app.R

@Composable
fun renderOptions(contentPadding: PaddingValues) {
    // withHorizontalPadding receives contentPadding, the current layout direction and the theme's
    // horizontalPadding. Padding comes before verticalScroll in the chain, so the inset stays
    // around the scroll viewport and does not scroll with the text.
    Column(
        modifier = Modifier
            .padding(
                withHorizontalPadding(
                    contentPadding,
                    LocalLayoutDirection.current,
                    LocalDimensions.current.horizontalPadding
                )
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Each option is a title in style headlineSmall followed by its plain description.
        Text(text = R.string.existing_dedicated_space.getString2(), style = MaterialTheme.typography.headlineSmall)
        Text(text = R.string.existing_dedicated_space_description.getString2())
        // This 8.dp spacer is the only gap in the column, because Arrangement.Top adds no spacing;
        // each title therefore sits right against its description.
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = R.string.new_dedicated_space.getString2(), style = MaterialTheme.typography.headlineSmall)
        Text(text = R.string.new_dedicated_space_description.getString2())
    }
}
