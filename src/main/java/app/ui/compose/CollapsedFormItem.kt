package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.text.getString2
import forms.RegisterPrescriberActions
import fr.syvator.app.R

/**
 * The search block while it is folded: opening it shows the RPPS/ADELI search (formState), or the way on
 * without a number.
 */
class CollapsedFormItem(
    private val interactions: RegisterPrescriberActions,
    private val formState: MutableState<*>,
) {
    @Composable
    operator fun invoke() {
        Column {
            Button(onClick = {
                @Suppress("UNCHECKED_CAST")
                (formState as MutableState<Boolean>).value = true
            }) { Text(R.string.register_rpps_adeli_number.getString2()) }
            SearchFooterItem(interactions)()
        }
    }
}
