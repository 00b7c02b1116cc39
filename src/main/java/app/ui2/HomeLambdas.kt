package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val headerLambda: @Composable ( ) -> Unit = {
    Icon(
        v0.n_2.a(),
        contentDescription = null,
    )
}
val itemLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider()
}
