package app.ui.compose

import androidx.compose.runtime.MutableState
import forms.RegisterPrescriberActions
import app.forms2.RegisterPrescriberViewModel
import app.forms2.SearchResult

/**
 * Content block of the registration search list.
 */
class RegisterLazyColumnContent(
    @JvmField val uiState: MutableState<*>,
    @JvmField val interactions: RegisterPrescriberActions,
    @JvmField val formState: MutableState<*>,
    @JvmField val inputActions: androidx.compose.ui.focus.FocusRequester,
    @JvmField val inputHandler: androidx.compose.ui.focus.FocusManager,
    @JvmField val fieldErrors: RegisterPrescriberViewModel,
    @JvmField val loadingState: MutableState<*>,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(scopeArg: Any?): Any? {
        val lazyListScope = scopeArg as androidx.compose.foundation.lazy.LazyListScope
        // Items are added in a fixed order: team name, then SSO session, then exactly one of the
        // known identifier, the collapsed form or the search block.
        if (!kotlin.text.isBlank((uiState.value as RegisterPrescriberViewModel.UiState).teamName)) {
            val teamNameItem = TeamNameItem(uiState)
            androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-796429140, true, teamNameItem), 3)
        }
        if ((uiState.value as RegisterPrescriberViewModel.UiState).hasSsoSession) {
            val ssoSessionItem = SsoSessionItem(uiState)
            androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-2132786795, true, ssoSessionItem), 3)
        }
        // canEditUserInfo == false treats null as editable, so the known identifier item needs an
        // explicit false and a non-null identifier.
        val cannotEditUserInfo = (uiState.value as RegisterPrescriberViewModel.UiState).canEditUserInfo == false
        if (cannotEditUserInfo &&
            (uiState.value as RegisterPrescriberViewModel.UiState).knownProfessionalIdentifier != null
        ) {
            val knownIdentifierItem = KnownIdentifierItem(interactions, uiState)
            androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(782395188, true, knownIdentifierItem), 3)
        } else if (!(formState.value as Boolean)) {
            val collapsedFormItem = CollapsedFormItem(interactions, formState)
            androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(897418859, true, collapsedFormItem), 3)
        } else {
            val searchFieldItem = SearchFieldItem(inputActions, inputHandler, fieldErrors, loadingState)
            androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-971634997, true, searchFieldItem), 3)
            // Each datasource entry adds one item in list order, and Loading and Empty reuse
            // shared lambdas.
            for (result in (uiState.value as RegisterPrescriberViewModel.UiState).datasource) {
                if (result == SearchResult.Loading) {
                    androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, RegisterPrescriberLambdas.loadingItem, 3)
                    continue
                }
                if (result == SearchResult.Empty) {
                    androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, RegisterPrescriberLambdas.emptyItem, 3)
                    continue
                }
                // Any entry other than Loading, Empty or an Item throws kotlin.NoWhenBranchMatchedException.
                if (result !is SearchResult.Item) {
                    throw kotlin.NoWhenBranchMatchedException()
                }
                val searchResultItem = SearchResultItem(result, inputHandler, fieldErrors, interactions)
                androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(267429097, true, searchResultItem), 3)
            }
            // The footer always follows the results, even when the datasource is empty.
            val searchFooterItem = SearchFooterItem(interactions)
            androidx.compose.foundation.lazy.LazyListScope.item(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-30703180, true, searchFooterItem), 3)
        }
        return kotlin.Unit
    }
}
