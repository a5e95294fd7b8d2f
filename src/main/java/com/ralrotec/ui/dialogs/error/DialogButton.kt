/*
 * Models the actions a dialog button can carry: a label kept in buttonName plus, per subclass, a
 * screen to open, an external URL, or nothing beyond closing. Each subclass is Serializable and
 * defines value equality and hashing over its own constructor fields, so buttons built from the
 * same values compare equal. Because the hierarchy is sealed, a when over the three subclasses
 * covers every case without an else branch.
 */
package com.ralrotec.ui.dialogs.error

import com.ralrotec.navigation.Screen
import java.io.Serializable

sealed class DialogButton(val buttonName: String) {


  /**
   * The title is passed up as buttonName, so both properties hold the same text.
   */
  class NavigationButton(val screen: Screen, val title: String) : DialogButton(title), Serializable {

      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is NavigationButton) return false

          if (screen != other.screen) return false
          if (title != other.title) return false

          return true
      }

      override fun hashCode(): Int {
          var result = screen.hashCode()
          // Mixes both field hashes with the multiplier 31: for a screen hash of 1 and a title
          // hash of 2 the result is 31 * 1 + 2 = 33.
          result = 31 * result + title.hashCode()
          return result
      }

      override fun toString(): String {
          return "NavigationButton(screen=$screen, title=$title)"
      }
  }

  class LinkButton(private val title: String, val url: String) : DialogButton(title), Serializable {


      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is LinkButton) return false

          if (title != other.title) return false
          if (url != other.url) return false

          return true
      }

      override fun hashCode(): Int {
          var result = title.hashCode()
          result = 31 * result + url.hashCode()
          return result
      }

      override fun toString(): String {
          return "LinkButton(title=$title, url=$url)"
      }
  }

  class DismissButton(private val title: String) : DialogButton(title), Serializable {


      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is DismissButton) return false

          if (title != other.title) return false

          return true
      }

      override fun hashCode(): Int {
          // With a single field, the hash is exactly the title string's own hash.
          return title.hashCode()
      }

      override fun toString(): String {
          return "DismissButton(title=$title)"
      }
  }
}
