/*
 * On each click, fetches the activity's shared view model and launches a coroutine in that view
 * model's scope which runs a SharedFlowEmitBlock built for it.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import fr.syvator.app.ui.MainActivity;
import fr.syvator.app.ui.MainActivityChatFragmentSharedVM;

public final class MainActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MainActivityChatFragmentSharedVM viewModel = this.activity.getAppViewModel();
        // Because the job lives in viewModelScope, it is cancelled when the view model is cleared
        // rather than with the clicked view; each click creates its own SharedFlowEmitBlock.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SharedFlowEmitBlock(viewModel).invoke(continuation));
    }
}
