/*
 * Animates the pager to the page for the given step, suspending until the scroll finishes.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.foundation.pager.PagerState

suspend fun FormScrollCoroutine(scrollState: PagerState, currentStep: Int) = scrollState.animateScrollToPage(currentStep)
