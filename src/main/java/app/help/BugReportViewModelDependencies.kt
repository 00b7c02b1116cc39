/*
 * A ViewModel that only holds the resource and shared-preferences helpers it is given.
 */
package app.help

import androidx.lifecycle.ViewModel
import app.storage.AppResources
import app.storage.SharedPreferencesHelper

class BugReportViewModelDependencies(
    val resourceHelper: AppResources,
    val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
