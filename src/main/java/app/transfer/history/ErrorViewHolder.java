/*
 * Row shown when loading fails. It inflates the error layout and finds its message and retry views
 * once; each bind then sets the message from a string resource and installs the retry callback.
 */
package app.transfer.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.ViewClickHandler;

import com.ralrotec.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageText;
    public final AppCompatButton retryButton;

    public ErrorViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error, parent, false));
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026tem_error, parent, false)");
        this.messageText = (TextView) view.findViewById(R.id.errorTextView);
        this.retryButton = (AppCompatButton) view.findViewById(R.id.retryButton);
    }

    public final void bind(int messageRes, Function0<Unit> onRetry) {
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        this.messageText.setText(messageRes);
        // A new listener replaces the old one on every bind, so a recycled holder never calls a
        // callback from an earlier bind.
        this.retryButton.setOnClickListener(new ViewClickHandler(onRetry, 2));
    }
}
