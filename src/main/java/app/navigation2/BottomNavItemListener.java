/*
 * Single-method callback that is handed a BottomNavItem through onItemSelected.
 */
package app.navigation2;

import com.ralrotec.ui.nav.BottomNavItem;

public interface BottomNavItemListener {

    void onItemSelected(BottomNavItem item);

}
