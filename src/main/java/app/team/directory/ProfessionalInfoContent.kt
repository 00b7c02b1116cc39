/*
 * Builds a tabbed screen for professional information, in which each entry of tspiTabs becomes one
 * page of a horizontal pager. The tab row and the pager share the caller's PagerState, so tapping
 * a tab and swiping a page keep each other in step. Two of the pages host forms, passing the given
 * Form to FormScreen through LocalForm. The signature page shows either the current signature
 * image or a placeholder, then the upload status, any upload error, and two actions that are
 * disabled while an upload runs.
 */
package app.team.directory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import design.ErrorText
import theme.LocalSpacing
import app.form.pager.UploadStatusContent as UploadStatus
import app.team.directory.ProfessionalInfoTab as TspiTab
import app.team.directory.TeamSettingsProfessionalInformationTabContent as TabContent
import app.team.state.ProfessionalInfoUiState
import coil.compose.AsyncImage
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import results.Resource

@Composable
fun ProfessionalInfoScreen(
    enabled: Boolean?,
    tspiTabs: ImmutableList<TspiTab>,
    uiState: ProfessionalInfoUiState,
    pagerState: PagerState,
    form: Form,
    locationForm: Form,
    padding: PaddingValues,
    openAttachment: () -> Unit,
    openSignatureDraw: () -> Unit
) {
    // The mapping keeps the order of tspiTabs, so page index i always shows the content of tab i;
    // the content lambdas run only when the pager composes that page.
    val tabContents = tspiTabs.map { tab ->
        when (tab) {
            // Both form pages receive the same outer padding, which is forwarded as the FormScreen
            // content padding.
            TspiTab.TEAM -> TabContent(tab) { FormHost(form = form, padding = padding) }
            TspiTab.SIGNATURE -> TabContent(tab) {
                SignatureSection(
                    state = uiState,
                    onAttachSignature = openAttachment,
                    onDrawSignature = openSignatureDraw
                )
            }
            TspiTab.WORKPLACE -> TabContent(tab) { LocationFormHost(form = locationForm, padding = padding) }
        }
    }
    // The pager's page count comes from pagerState, so it must not exceed the size of this list.
    ProfessionalInfoPager(
        pagerState = pagerState,
        tabs = tabContents
    )
}

@Composable
private fun ProfessionalInfoPager(
    pagerState: PagerState,
    tabs: List<TabContent>
) {
    // The scope is tied to this composition, so a tab-click animation still running is cancelled
    // if the pager leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Column {
        // The selected index is read from pagerState.currentPage, so swiping the pager also moves
        // the tab indicator without any separate state.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            edgePadding = 24.dp
        ) {
            // Tapping tab i animates the pager to page i; the animation suspends, so it is
            // launched in the remembered scope rather than called from the click handler.
            tabs.forEachIndexed { index, tabContent ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = stringResource(tabContent.tab.title)) }
                )
            }
        }
        Box {
            // Each page indexes tabs directly, so a pagerState with more pages than tabs would
            // throw an IndexOutOfBoundsException here.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = true
            ) { page ->
                tabs[page].content()
            }
        }
    }
}

@Composable
private fun SignatureSection(
    state: ProfessionalInfoUiState,
    onAttachSignature: () -> Unit,
    onDrawSignature: () -> Unit
) {
    // The column scrolls vertically because the 240dp preview, the status and both action rows
    // together can be taller than the page.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // A non-null signature shows the preview; null shows the quill placeholder with the
        // empty-state title and text instead.
        if (state.signature != null) {
            Box(
                modifier = Modifier
                    .height(240.dp)
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.medium),
                contentAlignment = Alignment.Center
            ) {
                // Coil loads whatever model state.signature holds; ContentScale.Fit keeps its
                // aspect ratio within the 240dp height, drawn on a white rounded background with a
                // 1dp outline.
                AsyncImage(
                    model = state.signature,
                    contentDescription = null,
                    modifier = Modifier
                        .height(240.dp)
                        .background(Color.White, MaterialTheme.shapes.small)
                        .border(1.dp, MaterialTheme.colorScheme.onSurface, MaterialTheme.shapes.small),
                    contentScale = ContentScale.Fit
                )
            }
        } else {
            // Placeholder shown while no signature has been provided yet
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.medium),
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.pl_icon_quill),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            }
            Spacer(modifier = Modifier.height(LocalSpacing.current.small))
            Text(
                text = stringResource(R.string.team_settings_professional_information_signature_empty_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.medium),
                style = MaterialTheme.typography.headlineSmall.copy(textAlign = TextAlign.Center)
            )
            Text(
                text = stringResource(R.string.team_settings_professional_information_signature_empty_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.medium),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.small))
        // The upload status sits after both branches, so it is shown whether or not a signature
        // already exists.
        UploadStatus(
            Modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.medium),
            state.isUploading,
            0.dp,
            state.upload
        )
        // Copying state.upload into a local lets the is-check below smart-cast it to
        // ResourceError.
        val upload = state.upload
        // Only an error resource yields a message; loading, success or null uploads give null,
        // which hides the error text.
        val errorMessage = if (upload is Resource.ResourceError) upload.error.errorMessage() else null
        // A message that is empty or only whitespace is treated like no message, so ErrorText is
        // not drawn for it.
        if (errorMessage != null && errorMessage.isNotBlank()) {
            ErrorText(
                errorMessage,
                Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.small)
            )
        }
        // The clickable comes before padding, so the whole padded row is the tap target; it is
        // disabled while isUploading is true, so an attachment cannot be started during an upload.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp), RectangleShape)
                .clickable(enabled = !state.isUploading) { onAttachSignature() }
                .padding(LocalSpacing.current.medium)
        ) {
            Icon(
                painter = painterResource(R.drawable.pl_icon_file_picture),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(LocalSpacing.current.small))
            Text(
                text = stringResource(R.string.team_settings_professional_information_signature_attachment)
            )
        }
        HorizontalDivider()
        // Same layout as the attachment row, but it opens signature drawing, with the same
        // isUploading rule.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp), RectangleShape)
                .clickable(enabled = !state.isUploading) { onDrawSignature() }
                .padding(LocalSpacing.current.medium)
        ) {
            Icon(
                painter = painterResource(R.drawable.pl_icon_gesture_horizontal),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(LocalSpacing.current.small))
            Text(stringResource(R.string.team_settings_professional_information_signature_draw))
        }
    }
}

/**
 * Provides the given form through LocalForm so that FormScreen, which takes no form parameter,
 * renders it; imePadding keeps the fields clear of the soft keyboard.
 */
@Composable
private fun FormHost(form: Form, padding: PaddingValues) {
    CompositionLocalProvider(LocalForm provides form) {
        FormScreen(modifier = Modifier.imePadding(), contentPadding = padding)
    }
}

/**
 * Has the same body as FormHost but is public, and here it hosts the workplace location form.
 */
@Composable
fun LocationFormHost(form: Form, padding: PaddingValues) {
    CompositionLocalProvider(LocalForm provides form) {
        FormScreen(modifier = Modifier.imePadding(), contentPadding = padding)
    }
}
