package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Each default is a copy of [base] with its own font size, weight and line height.
class Typography(
    private val base: TextStyle,
    private val H1: TextStyle = base.copy(
        fontSize = 60.sp, fontWeight = FontWeight.SemiBold,
        lineHeight = 90.sp
    ),
    private val H2: TextStyle = base.copy(
        fontSize = 34.sp, fontWeight = FontWeight.Normal,
        lineHeight = 51.sp
    ),
    val H3: TextStyle = base.copy(
        fontSize = 24.sp, fontWeight = FontWeight.Normal,
        lineHeight = 36.sp
    ),
    val H4: TextStyle = base.copy(
        fontSize = 18.sp, fontWeight = FontWeight.Bold,
        lineHeight = 27.sp
    ),
    val H5: TextStyle = base.copy(
        fontSize = 20.sp, fontWeight = FontWeight.Medium,
        lineHeight = 30.sp
    ),
    val Title: TextStyle = base.copy(
        fontSize = 18.sp, fontWeight = FontWeight.Bold,
        lineHeight = 27.sp
    ),
    val Title2: TextStyle = base.copy(
        fontSize = 16.sp, fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val Subtitle: TextStyle = base.copy(
        fontSize = 14.sp, fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    ),
    private val Subtitle2: TextStyle = base.copy(
        fontSize = 14.sp, fontWeight = FontWeight.Medium,
        lineHeight = 21.sp
    ),
    val Body1: TextStyle = base.copy(
        fontSize = 16.sp, fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val Body2: TextStyle = base.copy(
        fontSize = 16.sp, fontWeight = FontWeight.Normal,
        lineHeight = 24.sp
    ),
    val Body3: TextStyle = base.copy(
        fontSize = 14.sp, fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    ),
    val Body4: TextStyle =
        base.copy(
        fontSize = 14.sp, fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    ),
    val Button: TextStyle = base.copy(
        fontSize = 14.sp, fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    ),
    val Button2: TextStyle = base.copy(
        fontSize = 12.sp, fontWeight = FontWeight.Medium,
        lineHeight = 18.sp
    ),
    private val TabButton: TextStyle = base.copy(
        fontSize = 12.sp, fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    ),
    val Caption1: TextStyle = base.copy(
        fontSize = 12.sp, fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    ),
    val Caption2: TextStyle = base.copy(
        fontSize = 11.sp, fontWeight = FontWeight.Normal,
        lineHeight = 16.5.sp
    ),
    val Overline: TextStyle = base.copy(
        fontSize = 10.sp, fontWeight = FontWeight.Medium,
        lineHeight = 15.sp
    ),
    val Tiny: TextStyle = base.copy(
        fontSize = 8.sp, fontWeight = FontWeight.Medium,
        lineHeight = 12.sp
    ),
)
