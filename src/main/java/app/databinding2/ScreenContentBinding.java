/*
 * Declares an abstract binding that holds seventeen public final view references for a screen with
 * buttons, two TextFieldWidget inputs, an avatar, a pager indicator, side panels, a scroll view
 * and a RecyclerView. It declares no variables. A concrete subclass passes every view to the
 * constructor and implements the binding methods of ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class ScreenContentBinding extends ViewDataBinding {

    /**
     * actionButton is typed as a plain Button, while primaryButton and confirmButton are
     * MaterialButton. Changing a view's class in the layout means changing both its field type and
     * its constructor parameter here.
     */
    public final Button actionButton;
    public final MaterialButton primaryButton;
    public final MaterialCardView cardView;
    /**
     * The constructor takes firstInput before secondInput; a subclass that passes them in the
     * other order swaps them without any error.
     */
    public final TextFieldWidget firstInput;
    public final TextFieldWidget secondInput;
    public final ImageView avatarView;
    public final ScrollingPagerIndicator pagerIndicator;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final View separator;
    public final LinearLayout bottomBar;
    public final FrameLayout headerContainer;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final MaterialButton confirmButton;
    public final RecyclerView recyclerView;

    /**
     * Arguments are stored in declaration order with no null checks, so a null passed here stays
     * null in the public field. _localFieldCount sizes ViewDataBinding's observed-field table.
     */
    protected ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, MaterialButton primaryButton, MaterialCardView cardView
        , TextFieldWidget firstInput, TextFieldWidget secondInput, ImageView avatarView
        , ScrollingPagerIndicator pagerIndicator, LinearLayout leftPanel, LinearLayout rightPanel
        , View separator, LinearLayout bottomBar, FrameLayout headerContainer
        , ConstraintLayout rootLayout, ScrollView scrollView, TextView titleText
        , MaterialButton confirmButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.cardView = cardView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.avatarView = avatarView;
        this.pagerIndicator = pagerIndicator;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.separator = separator;
        this.bottomBar = bottomBar;
        this.headerContainer = headerContainer;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
    }
}
