package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.text.getString2
import fr.syvator.app.R

/** The registration search list's shared items: the search running, and no prescriber found. */
object RegisterPrescriberLambdas {
    val loadingItem: @Composable LazyItemScope.() -> Unit = { CircularProgressIndicator() }

    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        Text(R.string.register_no_healthcare_professional_found.getString2())
    }
}
