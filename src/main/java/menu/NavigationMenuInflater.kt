@file:JvmName("NavigationMenuInflater")

package menu

import android.content.Context
import android.util.AttributeSet
import app.navigation2.BottomNavItemView
import org.xmlpull.v1.XmlPullParser

/**
 * Builds one bottom navigation item for each `<item>` of a menu resource, reading the item's own
 * attributes (id, title, icon animation). Each item view takes its menu id as its id.
 */
fun inflateNavigationItems(parser: XmlPullParser, attrs: AttributeSet, context: Context): List<BottomNavItemView> {
    val items = mutableListOf<BottomNavItemView>()
    var event = parser.eventType
    while (event != XmlPullParser.END_DOCUMENT) {
        if (event == XmlPullParser.START_TAG && parser.name == "item") {
            val item = BottomNavItemView(context, attrs, BottomNavItemView.DEFAULT_STYLE, 0)
            item.id = item.containerId
            items.add(item)
        }
        event = parser.next()
    }
    return items
}
