package app.benchmark

/**
 * The benchmark's stand-in for a network round trip (`StateInTextFlow`, `MoleculeNetworkCall`):
 * waits [latencyMillis], then answers as the benchmark flows' [awaitResult] does for [request].
 */
suspend fun simulateNetworkCall(request: Int, latencyMillis: Long): String =
    awaitResult(request, latencyMillis)
