/*
 * Captures the twelve arguments of CheckboxInputKt.showMultipleCheckboxInput at construction and
 * repeats that call, adding a Composer and an int flag, each time invoke runs. The same list and
 * callback objects are passed on every call. invoke casts its first argument to Composer and
 * unboxes the second from Integer, so other types throw ClassCastException, and a null second
 * argument throws NullPointerException.
 */
package app.resources2;

import java.util.List;

import androidx.compose.ui.e_2;
import androidx.fragment.app.v_2;
import functions.Function2;
import kotlin.jvm.functions.Function1;
import runtime.Composer;

public final class ComposeContentThunk implements Function2 {
    public final e_2 modifier;
    public final String title;
    public final List items;
    public final List selected;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final v_2 fragmentManager;
    public final boolean enabled;
    public final int intArg1;
    public final int intArg2;

    public ComposeContentThunk(e_2 modifier, String title, List items, List selected, Function1 onSelect, Function1 onDismiss, Function1 onConfirm, Function1 onCancel, v_2 fragmentManager, boolean enabled, int intArg1, int intArg2) {
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.fragmentManager = fragmentManager;
        this.enabled = enabled;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The arguments go in the constructor's order. onSelect, onDismiss, onConfirm and onCancel
        // share one type, so swapping two of them still compiles.
        return CheckboxInputKt.showMultipleCheckboxInput(this.modifier, this.title, this.items, this.selected, this.onSelect, this.onDismiss, this.onConfirm, this.onCancel, this.fragmentManager, this.enabled, this.intArg1, this.intArg2, (Composer) composer, ((Integer) changed).intValue());
    }
}
