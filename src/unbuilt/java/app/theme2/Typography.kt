package app.theme2

import A1.D_2
import H1.y_2
import v1.T_2

// Each default is a copy of [base] with its own font size, weight and line height.
class Typography(
    private val base: T_2,
    private val H1: T_2 = T_2.c(
        base, 0L, y_2.i(60), D_2.Y.f(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(90), null, null, null, 0, 0, null, 16646137, null
    ),
    private val H2: T_2 = T_2.c(
        base, 0L, y_2.i(34), D_2.Y.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(51), null, null, null, 0, 0, null, 16646137, null
    ),
    val H3: T_2 = T_2.c(
        base, 0L, y_2.i(24), D_2.Y.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(36), null, null, null, 0, 0, null, 16646137, null
    ),
    val H4: T_2 = T_2.c(
        base, 0L, y_2.i(18), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(27), null, null, null, 0, 0, null, 16646137, null
    ),
    val H5: T_2 = T_2.c(
        base, 0L, y_2.i(20), D_2.Y.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(30), null, null, null, 0, 0, null, 16646137, null
    ),
    val Title: T_2 = T_2.c(
        base, 0L, y_2.i(18), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(27), null, null, null, 0, 0, null, 16646137, null
    ),
    val Title2: T_2 = T_2.c(
        base, 0L, y_2.i(16), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(24), null, null, null, 0, 0, null, 16646137, null
    ),
    val Subtitle: T_2 = T_2.c(
        base, 0L, y_2.i(14), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(21), null, null, null, 0, 0, null, 16646137, null
    ),
    private val Subtitle2: T_2 = T_2.c(
        base, 0L, y_2.i(14), D_2.Y.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(21), null, null, null, 0, 0, null, 16646137, null
    ),
    val Body1: T_2 = T_2.c(
        base, 0L, y_2.i(16), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(24), null, null, null, 0, 0, null, 16646137, null
    ),
    val Body2: T_2 = T_2.c(
        base, 0L, y_2.i(16), D_2.Y.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(24), null, null, null, 0, 0, null, 16646137, null
    ),
    val Body3: T_2 = T_2.c(
        base, 0L, y_2.i(14), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(21), null, null, null, 0, 0, null, 16646137, null
    ),
    val Body4: T_2 =
        T_2.c(
            base, 0L, y_2.i(14), D_2.Y.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
            y_2.i(18), null, null, null, 0, 0, null, 16646137, null
        ),
    val Button: T_2 = T_2.c(
        base, 0L, y_2.i(14), D_2.Y.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(21), null, null, null, 0, 0, null, 16646137, null
    ),
    val Button2: T_2 = T_2.c(
        base, 0L, y_2.i(12), D_2.Y.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(18), null, null, null, 0, 0, null, 16646137, null
    ),
    private val TabButton: T_2 = T_2.c(
        base,
        0L,
        y_2.i(12),
        D_2.Y.e(),
        null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(18),
        null, null, null, 0, 0, null, 16646137, null
    ),
    val Caption1: T_2 = T_2.c(
        base, 0L, y_2.i(12), D_2.Y.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(18), null, null, null, 0, 0, null, 16646137, null
    ),
    val Caption2: T_2 = T_2.c(
        base, 0L, y_2.i(11), D_2.Y.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.g(16.5), null, null, null, 0, 0, null, 16646137, null
    ),
    val Overline: T_2 = T_2.c(
        base, 0L, y_2.i(10), D_2.Y.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(15), null, null, null, 0, 0, null, 16646137, null
    ),
    val Tiny: T_2 = T_2.c(
        base, 0L, y_2.i(8), D_2.Y.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        y_2.i(12), null, null, null, 0, 0, null, 16646137, null
    ),
)
