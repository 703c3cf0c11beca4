/*
 * Gives typed access to the expandable HTML content layout. inflate always inflates the layout
 * detached and attaches it only when asked and a parent exists. The private constructor looks up
 * the HTML text, the show-more row, its label and its icon by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/** View binding of layout/h1_content_expandable: TextViewExpandable's HTML text and its toggle. */
public final class ContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final HtmlTextView htmlText;
    @NonNull
    public final LinearLayout llShowMore;
    @NonNull
    public final TextView text;
    @NonNull
    public final ImageView image;

    private ContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each field is whatever findViewById returns; an id that is absent from the layout gives
        // null, and nothing here throws.
        this.htmlText = rootView.findViewById(com.prirevel.app.R.id.htmlTextView);
        this.llShowMore = rootView.findViewById(com.prirevel.app.R.id.llShowMore);
        this.text = rootView.findViewById(com.prirevel.app.R.id.text);
        this.image = rootView.findViewById(com.prirevel.app.R.id.image);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards means the returned
        // root is the inflated layout itself, not the parent.
        View root = inflater.inflate(com.prirevel.app.R.layout.h1_content_expandable, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ContentBinding(root);
    }
}
