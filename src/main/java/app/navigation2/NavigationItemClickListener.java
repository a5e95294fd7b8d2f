package app.navigation2;

/**
 * Told which bottom navigation item (its menu id) was tapped.
 */
public interface NavigationItemClickListener {
    void select(int menuId);
}
