package fr.syvator.app

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's activities are AppCompat ones (the Hilt bases extend AppCompatActivity): under the
 * manifest's application theme they must be able to set their content.
 */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    class ContentActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(TextView(this).apply { text = "content" })
        }
    }

    @Test
    fun anAppCompatActivitySetsItsContentUnderTheAppTheme() {
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<TextView>(android.R.id.content))
    }
}
