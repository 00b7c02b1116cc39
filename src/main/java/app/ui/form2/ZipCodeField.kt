package app.ui.form2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.Field

/**
 * The location form's chosen place, under "pro-zipcode" (the tag the location view model reads and
 * sets): it starts on [city] and [zipcode] and shows them; a tap calls [onClick], which clears the
 * place so that the search field shows again (VisibilityAction) or searches it (SearchAction).
 */
class ZipCodeField(
    private val onClick: () -> Unit,
    city: String,
    zipcode: String,
) : Field<ZipCodeFieldData>("pro-zipcode") {

    init {
        value = ZipCodeFieldData(city, zipcode)
    }

    /** Values that are not ZipCodeFieldData clear the place. */
    override fun setBaseValue(value: Any?) {
        this.value = value as? ZipCodeFieldData
    }

    override var view: @Composable () -> Unit = {
        val place = valueState.value
        Text(
            text = place?.let { "${it.zipcode} ${it.city}" }.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 12.dp),
        )
    }
}
