package app.team.directory

public object RegisterLambdas {
    /**
     * Each holder is one shared lambda over its singleton body.
     */
    public val formScreenLambda: @androidx.compose.runtime.Composable () -> Unit = { FormScreenLambda() }

    public val snackbarLambda: @androidx.compose.runtime.Composable (androidx.compose.material3.SnackbarData) -> Unit = { ContentLambda(it) }
}
