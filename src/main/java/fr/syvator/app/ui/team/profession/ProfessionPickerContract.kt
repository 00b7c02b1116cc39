package fr.syvator.app.ui.team.profession

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the professional information of the team given as input. The screen ends with RESULT_OK
 * once the profession is saved ([ProfessionResult.Confirmed]); any other ending, the cancel it sets
 * when closed included, is [ProfessionResult.Dismissed].
 */
class ProfessionPickerContract : ActivityResultContract<String, ProfessionResult?>() {
    override fun createIntent(context: Context, input: String): Intent =
        TeamSettingsProfessionalInformationDirectoryActivity.newIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ProfessionResult? =
        if (resultCode == Activity.RESULT_OK) ProfessionResult.Confirmed else ProfessionResult.Dismissed
}
