/*
 * Shows the terms in a WebView inside a modal. The URL resource depends on the view model's kind,
 * the state LiveData is forwarded to a screen lambda through RegisterCguActivityObserver, and the
 * toolbar and both buttons get their listeners. The scroll listener is attached to the WebView's
 * view tree in onResume and removed in onPause, so it fires only while the screen is resumed.
 */
package fr.syvator.app.ui.register

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.conference.MultiActionLambda
import app.forms2.CguAcceptClickListener
import app.forms2.CguActionClickListener
import app.forms2.CguCloseClickListener
import app.forms2.CguScrollListener
import app.hilt.base.ModalActivity
import app.ui.attachment.ActionDispatcher
import app.ui.binding.WebPageBinding
import app.ui.form.ScreenFormLambda
import fr.syvator.app.R

class RegisterCguActivity : ModalActivity() {

  val viewModel: RegisterCguUiState by viewModels { RegisterCguUiState.Factory(MultiActionLambda(1, this)) }
  /**
   * Created lazily on first access, which happens in onCreate before setContentView uses it.
   */
  val binding: WebPageBinding by lazy { ActionDispatcher(1, this).invoke() as WebPageBinding }
  /**
   * A single instance, so the same object is removed in onPause that was added in onResume.
   */
  private val scrollListener: CguScrollListener = CguScrollListener(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContentView(binding.rootCoordinator)
    // The when has no else branch, so a new CguKind value fails to compile until it gets a URL
    // here.
    val url = when (viewModel.kind) {
      CguKind.MFLO -> getString(R.string.cgu_file_url)
      CguKind.USER -> getString(R.string.cgau_file_url)
    }
    binding.webView.loadUrl(url)
    viewModel.state.observe(this, RegisterCguActivityObserver(ScreenFormLambda(1, this)))
    binding.toolbar.setNavigationOnClickListener(CguCloseClickListener(this))
    binding.positiveButton.setOnClickListener(CguAcceptClickListener(this))
    binding.negativeButton.setOnClickListener(CguActionClickListener(0, this))
  }

  public override fun onPause() {
    super.onPause()
    binding.webView.viewTreeObserver.removeOnScrollChangedListener(this.scrollListener)
  }

  public override fun onResume() {
    super.onResume()
    binding.webView.viewTreeObserver.addOnScrollChangedListener(this.scrollListener)
  }

  companion object {
    /** Read first by the screen's Java listeners, as HelpActivity's and InvitationContactActivity's. */
    const val INITIAL_VALUE = 0
  }
}
