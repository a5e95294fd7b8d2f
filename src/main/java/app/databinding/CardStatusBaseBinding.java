/*
 * Holds the four views of a status card as final, non-null fields. A concrete binding fills them
 * once through the constructor after it finds them in an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardStatusBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardAction;
    @NonNull
    public final TextView cardBody;
    @NonNull
    public final TextView cardHeader;
    @NonNull
    public final FrameLayout cardContainer;

    /**
     * Arguments are taken by position. The first TextView becomes cardAction, the second cardBody
     * and the third cardHeader, so a subclass must pass them in that order.
     */
    public CardStatusBaseBinding(Object obj, View view, int localFieldCount,
            TextView textView,
            TextView textView1,
            TextView textView2,
            FrameLayout frameLayout) {
        super(obj, view, localFieldCount);
        this.cardAction = textView;
        this.cardBody = textView1;
        this.cardHeader = textView2;
        this.cardContainer = frameLayout;
    }
   }
