package com.ralrotec.ui.dialogs.error

import com.ralrotec.navigation.Screen
import com.ralrotec.ui.utils.DialogType

/**
 * Compared by value over all six fields, so two screens built with the same content are equal.
 */
class DialogScreen(
  val message: String,
  val type: DialogType,
  val primaryButton: DialogButton? = null,
  val secondaryButton: DialogButton? = null,
  val dismissButton: DialogButton? = null,
  val analyticsPageName: Int? = null,
) : Screen {

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DialogScreen) return false

      if (message != other.message) return false
      if (type != other.type) return false
      if (primaryButton != other.primaryButton) return false
      if (secondaryButton != other.secondaryButton) return false
      if (dismissButton != other.dismissButton) return false
      if (analyticsPageName != other.analyticsPageName) return false

      return true
  }

  /**
   * Absent buttons or page name hash as 0, keeping the hash consistent with equals, where two
   * nulls match.
   */
  override fun hashCode(): Int {
      var result = message.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + (primaryButton?.hashCode() ?: 0)
      result = 31 * result + (secondaryButton?.hashCode() ?: 0)
      result = 31 * result + (dismissButton?.hashCode() ?: 0)
      result = 31 * result + (analyticsPageName?.hashCode() ?: 0)
      return result
  }

  override fun toString(): String {
      return "DialogScreen(message=$message, type=$type, primaryButton=$primaryButton, secondaryButton=$secondaryButton, dismissButton=$dismissButton, analyticsPageName=$analyticsPageName)"
  }
}
