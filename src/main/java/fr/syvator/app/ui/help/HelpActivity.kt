/*
 * Help activity that shows a web page in Compose and answers the page's file requests with a
 * bottom sheet chooser. The start page and page path come from intent extras, each read lazily on
 * first access. HelpScreenContent reads these together with the injected environment provider and
 * the view model to build the URL and callbacks.
 */
package fr.syvator.app.ui.help

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.help.HelpActivityBase
import dagger.hilt.android.AndroidEntryPoint
import app.storage.EnvironmentProvider
import filechooser.FileChooserBottomSheet
import javax.inject.Inject
import app.form.pager.AppTheme
import app.help.BugReportViewModelDependencies

@AndroidEntryPoint
class HelpActivity : HelpActivityBase() {

	@Inject
	lateinit var environmentProvider: EnvironmentProvider

	val viewModel: BugReportViewModelDependencies by viewModels()

	/**
	 * Null when the intent has no "start_page" extra; HelpScreenContent then falls back to "home".
	 */
	val startPage: String? by lazy { intent.getStringExtra("start_page") }

	val pagePath: String? by lazy { intent.getStringExtra("page_path") }

	/**
	 * Each request opens a fresh bottom sheet; a selection passes the chosen URIs as an array, a
	 * cancel passes null.
	 */
	fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
		val fileChooser = FileChooserBottomSheet.newInstance()
		fileChooser.show(supportFragmentManager, fileChooser.toString())
		// Shared by the callbacks so the web view gets a single answer
		var answered = false
		fileChooser.onFilesSelected = { uris ->
			answered = true
			filePathCallback?.onReceiveValue(uris.toTypedArray())
		}
		fileChooser.onCancel = {
			answered = true
			filePathCallback?.onReceiveValue(null)
		}
		// A dismiss that follows a selection or cancel sends nothing more, while dismissing
		// without either still answers null.
		fileChooser.onDismiss = {
			if (!answered) {
				answered = true
				filePathCallback?.onReceiveValue(null)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()

		setContent {
			AppTheme(false) {
				HelpScreenContent(this@HelpActivity)
			}
		}
	}

	companion object {
		const val INITIAL_VALUE = 0
	}
}
