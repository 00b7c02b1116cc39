package app.conference
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

object ComposableLambdas {
    val CONTENT_LAMBDA = androidx.compose.runtime.internal.ComposableLambdaImpl(
        813639258,
        false,
        { composer: androidx.compose.runtime.Composer, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                androidx.compose.material3.IconKt.Icon(Icons.Filled.Close, null, null, 0L, composer, 48, 12)
            }
        }
    )
}
