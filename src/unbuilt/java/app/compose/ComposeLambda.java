/*
 * Captures thirteen values in final fields and, when invoked with two arguments, passes all of
 * them to the static PaymentWidgetServiceImpl.PaymentPurchaseWidgetDefault along with those two
 * arguments. invoke casts its first argument to n_2 and its second to Integer; an argument of any
 * other type throws ClassCastException.
 */
package app.compose;

import C0.n_2;

import androidx.compose.ui.Modifier;

import hl.o_2;

import kotlin.jvm.functions.Function1;

public final class ComposeLambda implements o_2 {
    public final boolean checked;
    public final PaymentWidgetServiceImpl content;
    public final int flags;
    public final int extraFlags;
    public final Modifier modifier;
    public final Function1 onChange;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean selected;
    public final String subtitle;
    public final String tag;
    public final boolean enabled;
    public final String title;

    public ComposeLambda(PaymentWidgetServiceImpl content, String title, String subtittle, boolean enabled, String tag, Function1 onClick, Function1 onLongClick, Function1 onChange, boolean checked, boolean selected, Modifier modifier, int flags, int extraFlags) {
        this.content = content;
        this.title = title;
        this.subtitle = subtittle;
        this.enabled = enabled;
        this.tag = tag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.checked = checked;
        this.selected = selected;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Argument order must match PaymentPurchaseWidgetDefault's parameters; title and subtitle
        // are both Strings and flags and extraFlags are both ints, so swapping either pair would
        // still compile.
        return PaymentWidgetServiceImpl.PaymentPurchaseWidgetDefault(content, title, subtitle, enabled, tag, onClick, onLongClick, onChange, checked, selected, modifier, flags, extraFlags, (n_2) obj, (Integer) obj2);
    }
}
