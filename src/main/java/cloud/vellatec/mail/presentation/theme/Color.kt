package cloud.vellatec.mail.presentation.theme

import androidx.compose.ui.graphics.Color

/** The brand colour: buttons, progress and the selected day. */
val VellatecBlue = Color(0xFF1A5FB4)
