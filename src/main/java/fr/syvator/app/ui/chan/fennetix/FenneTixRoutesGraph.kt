package fr.syvator.app.ui.chan.fennetix

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.fennetix.FenneTixRoutes

/** The wizard's destinations ([FenneTixRoutes.builder]: the form at "home", the patient search at "patient") in this graph. */
internal fun NavGraphBuilder.fenneTixRoutes(
    activity: FenneTixActivity,
    bottomInsets: PaddingValues,
    navController: NavHostController,
) = FenneTixRoutes.builder(activity, bottomInsets, navController)(this)
