package fr.syvator.app.benchmark

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.benchmark.Benchmark
import app.benchmark.ButtonLambdas
import app.benchmark.Results

/** The benchmark's home: the Molecule and the stateIn buttons open their screens. */
@Composable
fun ScreenContent(padding: PaddingValues, navController: NavHostController) {
    Column(Modifier.padding(padding)) {
        Button(onClick = { navController.navigate(Benchmark) }, content = ButtonLambdas.moleculeButtonLambda)
        Button(onClick = { navController.navigate(Results) }, content = ButtonLambdas.stateInButtonLambda)
    }
}

/** The Molecule view model's state; Retry moves its counter, which restarts the network call. */
@Composable
fun BenchmarkDestination(activity: BenchmarkActivity) {
    val viewModel = activity.moleculeViewModel
    val state by viewModel.uiState.collectAsState()
    activity.renderState(state) { viewModel.counter.intValue++ }
}

/** The stateIn view model's state; Retry moves its text flow, which maps to a new network call. */
@Composable
fun ResultDestination(activity: BenchmarkActivity) {
    val viewModel = activity.stateInViewModel
    val state by viewModel.stateFlow.collectAsState()
    activity.renderState(state) { viewModel.textFlow.value++ }
}
