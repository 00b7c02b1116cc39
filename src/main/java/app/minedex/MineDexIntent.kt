/*
 * Intents for the MineDex screen; retrying the load is the only one.
 */
package app.minedex

sealed class MineDexIntent {
    data object RetryLoading : MineDexIntent()
}
