package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valentinilk.shimmer.shimmer
import components.RefreshableBox
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import app.ui2.collectInLaunchedEffect
import app.minedex.MineDexHistoryTab
import app.minedex.MineDexTab
import app.minedex.drawPointsChart
import theme.placeholderColor

@Composable
fun ReportChartList(
    data: ImmutableList<MineDexUiState.ChartData>,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        data.forEach { chart ->
            val c = chart.config
            Text(
                c.label, modifier = Modifier
                    .padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            val reports = chart.data
            // The chart spans from the start of the earliest report's day to the start of the day after the latest one
            val minX = remember(reports) {
                // With no reports both bounds fall back to the current time, so the x range is
                // close to zero width.
                if (reports.isEmpty()) {
                    LocalDateTime.now()
                } else {
                    // Dates go through the system zone, so day boundaries follow the device's
                    // calendar: reports on the 3rd and 5th span 00:00 on the 3rd to 00:00 on the
                    // 6th, three days wide.
                    reports.minOf { it.date }.atZone(ZoneId.systemDefault()).toLocalDate()
                        .atStartOfDay()
                }
            }
            val maxX = remember(reports) {
                if (reports.isEmpty()) {
                    LocalDateTime.now()
                } else {
                    // Adding a day before truncating makes the end the next midnight, so a latest
                    // report at 14:30 on the 5th gives 00:00 on the 6th and that day's points stay
                    // inside the range.
                    reports.maxOf { it.date }.atZone(ZoneId.systemDefault()).plusDays(1)
                        .toLocalDate().atStartOfDay()
                }
            }

            val modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            val landMarkLabel = stringResource(R.string.pain_care_chart_threshold_landmark_label)
            drawPointsChart(
                reports,
                minX,
                maxX,
                startColor = c.colorMin,
                endColor = c.colorMax,
                modifier = modifier,
                yMin = c.yMin,
                yMax = c.yMax,
                yTickStep = c.yStep,
                chartHeight = 0f,
                c.landmark,
                landMarkLabel
            )
        }
    }
}

@Composable
fun MineDexPatientScreen(
    viewModel: MineDexPatientViewModel2,
    addEntry: () -> Unit,
    openAddDoctor: () -> Unit,
    popBackStack: () -> Unit,
    onFileClick: (BaseAttachment) -> Unit
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Null until the first patient is emitted.
    val selectedPatient = viewModel.selectedPatient.collectAsStateWithLifecycle(initialValue = null).value
    val effect = viewModel.effects
    val dispatch: (MineDexAction) -> Unit = viewModel::process
    val dataTabs = remember { MineDexHistoryTab.entries }
    val categories = remember { MineDexTab.entries }
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    val selectedTab by remember {
        // Readers are notified only when the mapped tab changes. The index must stay within
        // categories, which holds because it is only set from categories' own indices.
        derivedStateOf { categories[selectedTabIndex.intValue] }
    }
    // The page count comes from the same entries as dataTabs, so every tab index is a valid page
    // for animateScrollToPage.
    val pagerState = rememberPagerState { MineDexHistoryTab.entries.size }
    val coroutineScope = rememberCoroutineScope()
    val doctorState = remember { mutableStateOf<String?>(null) }

    effect.collectInLaunchedEffect {
        when (it) {
            MineDexNavEvent.PopBackStack -> {
                popBackStack()
            }

            is MineDexNavEvent.SetDoctor -> {
                // Kept in state shared with MineDexTabContent, which sees the new doctor id on
                // its next recomposition.
                doctorState.value = it.slug
            }
        }
    }
    // Zero content insets stop Scaffold from adding system bar space; insetsPadding then covers
    // only the top bar, bottom bar and button.
    Scaffold(
        topBar = {
            if (selectedTab == MineDexTab.DATA) {
                // The tab row reads the pager's current page instead of keeping its own selection,
                // so swiping and tapping always agree.
                TabRow(selectedTabIndex = pagerState.currentPage) {
                    dataTabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                            text = { Text(tab.name) }
                        )
                    }
                }
            }
        },
        bottomBar = {
            NavigationBar {
                categories.forEachIndexed { index, tab ->
                    NavigationBarItem(
                        selected = selectedTabIndex.intValue == index,
                        onClick = { selectedTabIndex.intValue = index },
                        icon = {},
                        label = { Text(tab.name) }
                    )
                }
            }
        },
        floatingActionButton = {
            // Adding an entry is only offered on the first data page
            if (selectedTab == MineDexTab.DATA && pagerState.currentPage == 0) {
                FloatingActionButton(onClick = addEntry) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { insetsPadding ->
        RefreshableBox(
            uiState.isRefreshing,
            uiState.isRefreshEnabled,
            onRefresh = { dispatch(MineDexAction.Refresh) }
        ) {
            MineDexTabContent(
                tabs = categories,
                selectedTabIndex = selectedTabIndex,
                pagerState = pagerState,
                dataTabs = dataTabs,
                uiState = uiState,
                insetsPadding = insetsPadding,
                dispatch = dispatch,
                onFileClick = onFileClick,
                openAddDoctor = openAddDoctor,
                doctorState = doctorState
            )
        }
    }
}

/*
Shimmering placeholder rows
 */
@Composable
fun LoadingPlaceholder(
    modifier: Modifier,
    colors: List<Color> = listOf(
        MaterialTheme.colorScheme.placeholderColor.copy(alpha = 0.3f),
        MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
    )
) {
    Column(
        modifier = modifier.shimmer(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Row colors cycle through colors by index, so colors must not be empty; with the two
        // defaults the rows alternate.
        repeat(10) {
            Box(
                modifier = Modifier
                    .height(96.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(colors[it % colors.size])
            )
        }
    }
}

@Composable
fun MineDexSurface(
    item: MineDexUiState.MineDexReportItem,
    modifier: Modifier,
    onEdit: (MineDexAction) -> Unit,
    onAttachmentClick: (BaseAttachment) -> Unit,
) {
    // One color set serves both the card and its content, so the border color always matches the
    // card.
    val chipColors = CardDefaults.cardColors()
    // Disabled reports draw their border in the disabled content color.
    val color = if (item.disabled) chipColors.disabledContentColor else chipColors.contentColor
    val expanded = remember {
        mutableStateOf(false)
    }
    Card(
        modifier = modifier,
        colors = chipColors
    ) {
        MineDexReportCardContent(
            border = color,
            expanded = expanded.value,
            data = item,
            onEdit = onEdit,
            colors = chipColors,
            onAttachmentClick = onAttachmentClick
        )
    }
}
