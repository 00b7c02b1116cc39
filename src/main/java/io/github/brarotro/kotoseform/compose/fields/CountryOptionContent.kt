/*
 * Renders one country option as a full-width row showing the flag emoji, the country name and the
 * dialling code with a leading plus sign. The country is fixed at construction, and the row is
 * drawn each time the instance is invoked as a composable function.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CountryOptionContent(
    private val country: DropDownCountry,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = country.emojiFlag)
            // Weight 1f gives the name all leftover width, which pushes the dialling code to the
            // row's end.
            Text(
                text = country.name,
                modifier = Modifier.weight(1f),
            )
            // A code of 44 is shown as +44.
            Text(text = "+${country.code}")
        }
    }
}
