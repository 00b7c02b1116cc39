package app.team.flows

import androidx.compose.runtime.Composable

/** Holds the shared composable lambda that draws the plus icon. */
object PlusIconComposables {
    /**
     * Created once, so callers share one lambda instance across recompositions.
     */
    val plusIcon: @Composable () -> Unit = { PlusIconContent() }
}
