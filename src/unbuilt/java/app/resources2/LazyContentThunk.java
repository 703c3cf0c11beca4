/*
 * Stores eight arguments and calls CheckboxInputKt.showCheckboxSheet with them, in constructor
 * order, each time invoke runs. Constructing it calls nothing, and each invoke repeats the call
 * with the same objects.
 */
package app.resources2;

import java.util.List;

import androidx.fragment.app.v_2;
import functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyContentThunk implements Function0 {
    public final List items;
    public final String title;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final List selected;
    public final v_2 fragmentManager;
    public final Function1 onConfirm;

    public LazyContentThunk(List items, String title, boolean enabled, Function1 onSelect, Function1 onDismiss, List selected, v_2 fragmentManager, Function1 onConfirm) {
        this.items = items;
        this.title = title;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.selected = selected;
        this.fragmentManager = fragmentManager;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        // Unlike ComposeContentThunk, this passes items before title and selected after onDismiss,
        // and it has no modifier, onCancel or int arguments.
        return CheckboxInputKt.showCheckboxSheet(this.items, this.title, this.enabled, this.onSelect, this.onDismiss, this.selected, this.fragmentManager, this.onConfirm);
    }
}
