package app.team.directory

public object RegisterLambdas {
    /**
     * Each holder pairs a fixed key with one shared singleton body.
     */
    public val formScreenLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1490059841, false, FormScreenLambda)

    public val contentLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(1406138316, false, ContentLambda)
}
