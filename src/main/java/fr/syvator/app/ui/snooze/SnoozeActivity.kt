/*
 * Hosts the snooze screen as an activity: after the base setup it turns on edge-to-edge drawing
 * and shows SnoozeContent inside AppTheme.
 */
package fr.syvator.app.ui.snooze

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.snooze.BaseSnoozeActivity
import app.form.pager.AppTheme

class SnoozeActivity : BaseSnoozeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(false) {
                SnoozeContent(this@SnoozeActivity)
            }
        }
    }
}
