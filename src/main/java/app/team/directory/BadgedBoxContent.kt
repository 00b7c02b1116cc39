/*
 * Shows a secondary-coloured badge with the count as its text, but only when the count is above
 * one, so a count of 0 or 1 draws nothing.
 */
package app.team.directory

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme

class BadgedBoxContent(
    private val count: Int
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Strictly greater than one: a count of 3 shows "3", while a count of 1 leaves the box
        // empty.
        if (count > 1) {
            Badge(
                containerColor = MaterialTheme.colorScheme.secondary,
                content = {
                    Text(count.toString())
                },
            )
        }
    }
}
