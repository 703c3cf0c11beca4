// Stand-in for html-textview (org.sufficientlysecure:html-textview): the listener of tapped links.
package org.sufficientlysecure.htmltextview;

import android.view.View;
import androidx.annotation.Nullable;

public interface OnClickATagListener {
    /** Returns true when the tap is handled, so the link is not opened. */
    boolean onClick(View widget, String spannedText, @Nullable String href);
}
