/*
 * Groups four composable lambdas, each defined at top level, under one object so callers can pass
 * them by name as slot content.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ChimioComposables {

	/**
	 * Empty, so the card adds nothing here.
	 */
	val summaryCardContent: @Composable ColumnScope.() -> Unit =
		SummaryCardLambda

	val historyHeaderItem: @Composable LazyItemScope.() -> Unit =
		HistoryHeaderLambda

	val isDoneButton: @Composable RowScope.() -> Unit =
		IsDoneButtonLambda

	val uploadPictureButton: @Composable RowScope.() -> Unit =
		UploadPictureButtonLambda
}
