package fr.syvator.app.ui.exchange.service

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * The exchange-service screen ExchangeServiceFragment shows. The fragment hands it nothing (no view
 * model, no state), so it draws the service's title alone, centred.
 */
@Composable
fun ExchangeServiceScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.med_app_exchange_service))
    }
}
