package app.benchmark

import kotlinx.serialization.Serializable

/** The benchmark's Molecule screen (`BenchmarkNavGraphLambda`: `BenchmarkDestination`). */
@Serializable
data object Benchmark

/** The benchmark's stateIn screen (`BenchmarkNavGraphLambda`: `ResultDestination`). */
@Serializable
data object Results
