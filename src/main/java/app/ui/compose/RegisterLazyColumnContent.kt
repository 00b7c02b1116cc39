package app.ui.compose

import app.util2.p1_2
import forms.RegisterPrescriberActions
import app.forms2.RegisterPrescriberViewModel
import app.forms2.SearchResult

/**
 * Content block of the registration search list.
 */
class RegisterLazyColumnContent(
    @JvmField val uiState: p1_2<*>,
    @JvmField val interactions: RegisterPrescriberActions,
    @JvmField val formState: p1_2<*>,
    @JvmField val inputActions: t1.z_2,
    @JvmField val inputHandler: t1.k_2,
    @JvmField val fieldErrors: RegisterPrescriberViewModel,
    @JvmField val loadingState: p1_2<*>,
) : el.l_2<Any?, Any?> {
    override fun invoke(scopeArg: Any?): Any? {
        val lazyListScope = scopeArg as d0.g0_2
        // Items are added in a fixed order: team name, then SSO session, then exactly one of the
        // known identifier, the collapsed form or the search block.
        if (!vn.u_2.P((uiState.value as RegisterPrescriberViewModel.UiState).teamName)) {
            val teamNameItem = TeamNameItem(uiState)
            d0.e0_2.c(lazyListScope, null, k1.a_2(-796429140, true, teamNameItem), 3)
        }
        if ((uiState.value as RegisterPrescriberViewModel.UiState).hasSsoSession) {
            val ssoSessionItem = SsoSessionItem(uiState)
            d0.e0_2.c(lazyListScope, null, k1.a_2(-2132786795, true, ssoSessionItem), 3)
        }
        // canEditUserInfo == false treats null as editable, so the known identifier item needs an
        // explicit false and a non-null identifier.
        val cannotEditUserInfo = (uiState.value as RegisterPrescriberViewModel.UiState).canEditUserInfo == false
        if (cannotEditUserInfo &&
            (uiState.value as RegisterPrescriberViewModel.UiState).knownProfessionalIdentifier != null
        ) {
            val knownIdentifierItem = KnownIdentifierItem(interactions, uiState)
            d0.e0_2.c(lazyListScope, null, k1.a_2(782395188, true, knownIdentifierItem), 3)
        } else if (!(formState.value as Boolean)) {
            val collapsedFormItem = CollapsedFormItem(interactions, formState)
            d0.e0_2.c(lazyListScope, null, k1.a_2(897418859, true, collapsedFormItem), 3)
        } else {
            val searchFieldItem = SearchFieldItem(inputActions, inputHandler, fieldErrors, loadingState)
            d0.e0_2.c(lazyListScope, null, k1.a_2(-971634997, true, searchFieldItem), 3)
            // Each datasource entry adds one item in list order, and Loading and Empty reuse
            // shared lambdas.
            for (result in (uiState.value as RegisterPrescriberViewModel.UiState).datasource) {
                if (result == SearchResult.Loading) {
                    d0.e0_2.c(lazyListScope, null, RegisterPrescriberLambdas.loadingItem, 3)
                    continue
                }
                if (result == SearchResult.Empty) {
                    d0.e0_2.c(lazyListScope, null, RegisterPrescriberLambdas.emptyItem, 3)
                    continue
                }
                // Any entry other than Loading, Empty or an Item throws qk.m_2.
                if (result !is SearchResult.Item) {
                    throw qk.m_2()
                }
                val searchResultItem = SearchResultItem(result, inputHandler, fieldErrors, interactions)
                d0.e0_2.c(lazyListScope, null, k1.a_2(267429097, true, searchResultItem), 3)
            }
            // The footer always follows the results, even when the datasource is empty.
            val searchFooterItem = SearchFooterItem(interactions)
            d0.e0_2.c(lazyListScope, null, k1.a_2(-30703180, true, searchFooterItem), 3)
        }
        return qk.f0_2.a
    }
}
