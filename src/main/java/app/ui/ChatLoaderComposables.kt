/*
 * Supplies the composable lambdas for the chat loader screen. contentLambda applies AppTheme
 * (first argument false) around loadingLambda, which draws ChatLoadingScreen at full size, and
 * that screen's Surface draws spinnerLambda as its content: a centred progress indicator followed
 * by the loading text.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.pager.AppTheme

object ChatLoaderComposables {

  val loadingLambda: @Composable () -> Unit = {
    ChatLoadingScreen(Modifier.fillMaxSize())
  }

  val contentLambda: @Composable () -> Unit = {
    AppTheme(false, loadingLambda)
  }

  val spinnerLambda: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
      CircularProgressIndicator()

      // Keeps an 8 dp gap between the spinner and the label, so both stay centred as one group in
      // the row.
      Spacer(Modifier.width(8.dp))
      Text(text = stringResource(fr.syvator.app.R.string.loading))
    }
  }
}
