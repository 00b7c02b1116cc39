/*
 * Serves as a pager's page content lambda, drawing the content of the tab at the given page index.
 */
package app.team.directory

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import java.util.ArrayList

class OrganizationPagerPage(private val pages: ArrayList<TabContent>) : @Composable PagerScope.(Int) -> Unit {

  @Composable
  override fun invoke(scope: PagerScope, page: Int) {
    // page must be a valid index into pages, or the ArrayList throws.
    pages[page].content()
  }
}
