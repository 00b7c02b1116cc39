/*
 * A two-argument function that passes its first argument as the Composer to SearchBody. Together
 * with it go eight captured values: the text, search state, text-change and result callbacks,
 * snackbar options, action, navigation controller and view model.
 */
package app.ncbi;

import androidx.navigation.NavHostController;

public final class SearchScreenLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final SearchState searchState;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final app.ui2.PlSnackbarEvent options;
    public final kotlin.jvm.functions.Function0 onAction;
    public final NavHostController navController;
    public final NcbiViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onResult;

    /**
     * The trailing int is accepted but not stored, so nothing in invoke depends on it.
     */
    public SearchScreenLambda(String text, SearchState searchState, kotlin.jvm.functions.Function1 onTextChange, app.ui2.PlSnackbarEvent options, kotlin.jvm.functions.Function0 onAction, NavHostController navController, NcbiViewModel viewModel, kotlin.jvm.functions.Function1 onResult, int i) {
        this.text = text;
        this.searchState = searchState;
        this.onTextChange = onTextChange;
        this.options = options;
        this.onAction = onAction;
        this.navController = navController;
        this.viewModel = viewModel;
        // These eight fields are handed to SearchBody in the same order they are declared here.
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only dereferenced with getClass, so a null throws
        // NullPointerException, and its value is unused.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Always passes androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), whatever int the caller supplied.
        SearchComposablesKt.SearchBody(this.text, this.searchState, this.onTextChange, this.options, this.onAction, this.navController, this.viewModel, this.onResult, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        // Returns the Unit singleton, as a Unit-returning Kotlin function is expected to.
        return kotlin.Unit.INSTANCE;
    }
}
