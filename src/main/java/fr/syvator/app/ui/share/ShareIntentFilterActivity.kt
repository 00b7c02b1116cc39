/*
 * Receives share intents, parses their extras into ShareData, then opens MainActivity and
 * finishes. onCreate chooses a branch from the action and the extras present, and it keeps a
 * successful parse in parsedData. On a parse failure it forwards at once with no data. On success
 * it waits for the view model to emit resolved data and forwards that instead.
 */
package fr.syvator.app.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.compat.ParcelableCompat
import app.repository.ShareRepository
import app.share.ComponentActivityBase
import app.viewmodel.ViewModelFactoryProducer
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class ShareIntentFilterActivity : ComponentActivityBase() {
  private val viewModel by viewModels<ShareIntentFilterViewModel>(factoryProducer = ViewModelFactoryProducer(1, this))
  var parsedData: ShareData? = null
  lateinit var settings: ShareRepository

  companion object {
    private const val defaultFlags: Int = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val data: Result<ShareData> = when {
      // Branch order matters: an ACTION_SEND_MULTIPLE intent carrying both text and stream extras
      // takes this text branch.
      intent.action == Intent.ACTION_SEND_MULTIPLE && intent.hasExtra(Intent.EXTRA_TEXT) ->
        intent.getCharSequenceArrayListExtra(Intent.EXTRA_TEXT)?.let So@{ texts ->
          val messageBuilder = SpannableStringBuilder()
          // Joins the texts with a newline between items and none after the last, so ["a","b"]
          // gives "a\nb"; an empty list still succeeds with empty text.
          for ((i, t) in texts.withIndex()) {
            messageBuilder.append(t)
            if (i != texts.lastIndex) { messageBuilder.append("\n") }
          }
          return@So Result.success(value = ShareData.ExternalPrimitiveShare(text = messageBuilder))
        } ?: Result.failure(exception = ShareError.SendMultipleText)
      intent.action == Intent.ACTION_SEND_MULTIPLE && intent.hasExtra(Intent.EXTRA_STREAM) -> {
        val streamUris = when {
          // Uses the typed lookup where ParcelableCompat reports it available and the deprecated
          // untyped one otherwise.
          ParcelableCompat.isTypedApiAvailable -> intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
          else -> @Suppress("DEPRECATION") intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        }
        streamUris?.let So@{ uris -> return@So Result.success(value = ShareData.ExternalMultiShare(uris = uris)) }
          ?: Result.failure(exception = ShareError.SendMultipleStream)
      }
      intent.action == Intent.ACTION_SEND && intent.hasExtra(Intent.EXTRA_STREAM) -> {
        val streamUri = ParcelableCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        // When the stream Uri cannot be read, the shared text is used instead, and SendStream is
        // returned only if there is no text extra either.
        streamUri?.let So@{ uri ->
          return@So Result.success(value = ShareData.ExternalSingleShare(uri = uri, mimeType = intent.type)) }
          ?: resolveTextOrFallback(ShareError.SendStream)
      }
      // The text extra is known to be present here, so the UnknownShare fallback is never returned
      // and a null text yields SendText.
      intent.action == Intent.ACTION_SEND && intent.hasExtra(Intent.EXTRA_TEXT) ->
        resolveTextOrFallback(ShareError.UnknownShare)
      else -> Result.failure(ShareError.UnknownShare)
    }
    if (data.isSuccess) { parsedData = data.getOrNull() }
    // A parse failure opens MainActivity with no share data. Otherwise finishWithData runs once
    // with the first state the view model emits that carries data.
    data.exceptionOrNull()
      ?.let { Timber.Forest.w("Failed to parse data", it); finishWithData(null) }
      ?: lifecycleScope.launch {
        // first suspends until a state carries non-null data, so finishWithData runs once with
        // that value.
        finishWithData(viewModel.state.first { it.data != null }.data)
      }
  }

  fun finishWithData(data: ResolvedShareData?) {
    // defaultFlags is 0, so addFlags leaves the intent's flags unchanged.
    val intent0 = Intent(this, MainActivity::class.java).addFlags(Companion.defaultFlags)
    // Null and Failure both send a bare intent; any other result also copies the source action and
    // parcels the data under "shareData".
    val intent = when (data) {
      null -> intent0
      is ResolvedShareData.Failure -> intent0
      else -> intent0.setAction(getIntent().action)
        .putExtra("shareData", data)
    }
    startActivity(intent)
    // Finishing here removes this activity from the back stack, so returning from MainActivity
    // does not land on it.
    finish()
  }

  /**
   * Resolves the shared text of the source intent, or fails with [fallback]
   * when the intent carries no text extra.
   */
  fun resolveTextOrFallback(fallback: ShareError): Result<ShareData> =
    intent.takeIf { it.hasExtra(Intent.EXTRA_TEXT) }?.let Take@{ intent1 ->
      val text = intent1.getCharSequenceExtra(Intent.EXTRA_TEXT)
      // A text extra that reads back as null yields SendText rather than the caller's fallback.
      text?.let { return@Take Result.success(ShareData.ExternalPrimitiveShare(it)) }
        ?: Result.failure(ShareError.SendText)
    } ?: Result.failure(fallback)
}
