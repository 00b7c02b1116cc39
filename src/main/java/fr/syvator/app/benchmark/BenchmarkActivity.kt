package fr.syvator.app.benchmark

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.benchmark.BenchmarkBaseActivity
import app.benchmark.BenchmarkItemLambda
import app.benchmark.BenchmarkNavGraphLambda
import app.benchmark.ButtonLambdas
import app.benchmark.Home
import app.benchmark.MoleculeViewModel
import app.benchmark.StateInViewModel
import app.benchmark.UiState

/**
 * The developer benchmark: its home offers the Molecule and the stateIn view models, each
 * screen drawing the same [UiState] through [renderState] (`BenchmarkNavGraphLambda` builds the
 * graph, `BenchmarkInjectListener` injects it through the Hilt base).
 */
class BenchmarkActivity : BenchmarkBaseActivity() {

    val moleculeViewModel: MoleculeViewModel by viewModels()

    val stateInViewModel: StateInViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            Scaffold { padding ->
                NavHost(navController, startDestination = Home, builder = BenchmarkNavGraphLambda(padding, navController, this))
            }
        }
    }

    /**
     * One view model's state: the network call's answer, the heavy computation's time, the slow
     * flow's item, the aggregate and the list (from [DEFAULT_INDEX]); Retry runs [stateProvider],
     * which asks the view model for a new network call.
     */
    @Composable
    fun renderState(viewModel: UiState, stateProvider: () -> Unit) {
        val listState = rememberLazyListState(initialFirstVisibleItemIndex = DEFAULT_INDEX)
        val itemContent = BenchmarkItemLambda(viewModel.list)
        Column {
            Text(viewModel.text)
            Text(viewModel.bigNum)
            viewModel.item?.let { Text(it.text, maxLines = 1) }
            viewModel.flow2Res?.let { Text(it) }
            Button(onClick = stateProvider, content = ButtonLambdas.retryButtonLambda)
            LazyColumn(state = listState) {
                items(viewModel.list.size) { index -> with(itemContent) { invoke(index) } }
            }
        }
    }

    companion object {
        /** The list's first visible item when a benchmark screen opens. */
        const val DEFAULT_INDEX = 0
    }
}
