package fr.syvator.app.ui.exchange.home

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.ComponentPair
import app.exchange2.ExchangeCreateViewModel
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.flow.update
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exchange creation page shows the app's loading row while the exchange is being created. */
@RunWith(RobolectricTestRunner::class)
class ExchangeCreationLoadingTest {
    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ComposeMainDispatcher.reset()
    }

    @Test
    fun theFormPageShowsLoadingOnlyWhileTheCreationRuns() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val viewModel = ComponentPair(component, AppComponent(component))
            .savedStateHandle(SavedStateHandle(mapOf("team" to "t")))
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build()
            .hiltViewModelMap[ExchangeCreateViewModel::class.java]!!.get() as ExchangeCreateViewModel
        // As ExchangeCreateFragment draws it.
        compose.setContent { ExchangeHomeRoot(viewModel.formStateFlow.collectAsState()) }
        compose.onNodeWithText("Loading").assertDoesNotExist()

        // What CreateExchangeFunction sets while the creation request runs, then clears.
        viewModel.formState.update { it.copy(loading = true) }
        compose.onNodeWithText("Loading").assertExists()
        viewModel.formState.update { it.copy(loading = false) }
        compose.onNodeWithText("Loading").assertDoesNotExist()
    }
}
