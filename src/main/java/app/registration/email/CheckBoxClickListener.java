/*
 * Click listener that flips a checkbox's checked state so another view can toggle it. The state
 * always changes, so setChecked notifies any checked-change listener on the box.
 */
package app.registration.email;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public CheckBoxClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
