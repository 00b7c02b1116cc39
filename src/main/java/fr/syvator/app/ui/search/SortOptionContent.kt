/*
 * Draws one choice in the sort list; SortScaffoldContent builds one row per item. Tapping anywhere
 * on the padded row calls finishWithSort on the activity with the option's name.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SortOptionContent(activity: SortActivity,  option : SortActivity.SortListItem) =
  Row(Modifier
    .fillMaxWidth()
    .clickable { activity.finishWithSort(activity, option.name) }
    .padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    // The icon is optional and appears only when iconRes is non-null; the title text always
    // appears.
    option.iconRes?.let { res ->
      Icon(
        painter = painterResource(res), contentDescription = null, Modifier.size(20.dp)
      )
    }
    Text(stringResource(option.title))
  }
