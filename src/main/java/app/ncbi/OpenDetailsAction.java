package app.ncbi;

import android.net.Uri;

import app.nav.destinations.v0_2;

import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult;

public final class OpenDetailsAction implements el.a_2 {
    public final NcbiSearchResult result;
    public final v0_2 navController;
    public final NcbiViewModel viewModel;

    public OpenDetailsAction(NcbiSearchResult result, v0_2 navController, NcbiViewModel viewModel) {
        this.result = result;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object c() {
        // Encoding keeps reserved characters in the id from altering the route; for example, "a/b"
        // becomes "a%2Fb".
        String encode = Uri.encode(this.result.getId());
        b8.r_2.w(this.navController, f6.g0_2.e(this.viewModel.team, "/details/", encode), null, 6);
        return qk.f0_2.a;
    }
}
