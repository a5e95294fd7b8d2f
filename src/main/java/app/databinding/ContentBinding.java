/*
 * Abstract binding for the fragment_confirm_create_recurring_buy layout. The constructor receives
 * twenty views in a fixed order but stores only contentView; the others are not kept. inflate
 * creates the binding through the default data binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    /**
     * Zero, because the binding tracks no observable fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final View contentView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier amountTextBarrier, TextView amountTextForegroundView, TextView amountTextInput, Barrier amountTextInputBarrier, TextView amountTextView, TextView caretView, AppCompatButton closeButton, View contentView, Barrier currencyTextBarrier, TextView currencyTextForegroundView, TextView currencyTextInput, Barrier currencyTextInputBarrier, TextView date, TextView header, Guideline halfWayGuideline, Guideline quartermassGuideline, Barrier mainContentBarrier, ProgressBar progressBar, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }

    @androidx.annotation.NonNull
    public static ContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The concrete class is whatever the data binding mapper registers for this layout. If
        // that class is not a ContentBinding, the assignment fails at runtime.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_confirm_create_recurring_buy, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
