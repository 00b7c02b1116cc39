/*
 * Navigates to the details route of one search result when invoked, then returns
 * kotlin.Unit.INSTANCE.
 */
package app.ncbi;

import android.net.Uri;

import androidx.navigation.NavHostController;

import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult;

public final class OpenDetailsAction implements kotlin.jvm.functions.Function0 {
    public final NcbiSearchResult result;
    public final NavHostController navController;
    public final NcbiViewModel viewModel;

    public OpenDetailsAction(NcbiSearchResult result, NavHostController navController, NcbiViewModel viewModel) {
        this.result = result;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The id is URI-encoded so a '/' in it cannot split the route. For example, team "a" and
        // id "x/y" give "a/details/x%2Fy".
        String encode = Uri.encode(this.result.getId());
        // Navigates with no options and no navigator extras.
        this.navController.navigate(this.viewModel.team + "/details/" + encode, null, null);
        return kotlin.Unit.INSTANCE;
    }
}
