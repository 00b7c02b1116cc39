package app.conference

object ComposableLambdas {
    val CONTENT_LAMBDA = androidx.compose.runtime.internal.ComposableLambdaImpl(
        813639258,
        false,
        { composer: androidx.compose.runtime.Composer, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                androidx.compose.material3.IconKt.Icon(androidx.compose.material.icons.filled.CloseKt.getClose(), null, null, 0L, composer, 48, 12)
            }
        }
    )
}
