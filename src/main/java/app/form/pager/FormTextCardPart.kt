package app.form.pager

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A card holding [text], as a part of a form (the invitation's confirmation note). */
@Composable
fun FormTextCardPart(text: String) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Text(text, Modifier.padding(LocalExtraColors.current.defaultPadding))
    }
}
