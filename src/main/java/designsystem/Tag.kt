package designsystem

import androidx.compose.runtime.Immutable
import app.text.StringResource

/**
 * One label of a [TagRow] (ChanMemberRow's detail, role and origin tags).
 */
@Immutable
data class Tag(val text: StringResource)
