package app.util.ordering

import wl.a_2

/**
 * Token bound to [BuiltinItem].
 */
val typeToken: a_2.a_3<BuiltinItem> =
    object : a_2.a_3<BuiltinItem>() {}
