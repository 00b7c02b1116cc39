package image.decode

import androidx.compose.foundation.layout.PaddingValues

/** Compose's PaddingValues under the name the register screens import (RegisterDestinationContent). */
typealias ComposePaddingValues = PaddingValues
