package app.team.directory

public object RegisterLambdas {
    /**
     * Each holder pairs a fixed key with one shared singleton body.
     */
    public val formScreenLambda: k1.a_2 = k1.a_2(-1490059841, false, FormScreenLambda)

    public val contentLambda: k1.a_2 = k1.a_2(1406138316, false, ContentLambda)
}
