package app.ui2;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import fr.syvator.app.ui.MainActivity;

/**
 * Starts view-model work from a click on the main activity.
 */
public final class MainActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The view model is fetched on every click, and each click launches a separate coroutine in
     * its viewModelScope, which ends with the view model.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        AppViewModel viewModel = (AppViewModel) this.activity.appViewModel.getValue();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new AppViewModelCoroutine(viewModel, null), 3);
    }
}
