/*
 * Describes one dialog as a Screen: the message, its DialogType, up to three optional buttons and
 * an optional analytics page id. Equality and hashing cover all six fields, so two screens built
 * from equal values match, including their buttons, which compare by value.
 */
package com.ralrotec.ui.dialogs.error

import com.ralrotec.navigation.Screen
import com.ralrotec.ui.utils.DialogType

/**
 * Example with the mask constructor below: defaultsMask 12 sets bits 4 and 8, so primaryButton and
 * secondaryButton become null while dismissButton and analyticsPageName pass through. Bits 1 and 2
 * are not read, so message and type are always taken as given.
 */
class DialogScreen(
  val message: String,
  val type: DialogType,
  val primaryButton: DialogButton? = null,
  val secondaryButton: DialogButton? = null,
  val dismissButton: DialogButton? = null,
  val analyticsPageName: Int? = null,
) : Screen {

  /** The form the Java callers use: each set bit from 4 on takes that parameter's default (none). */
  constructor(
    message: String, type: DialogType, primaryButton: DialogButton?, secondaryButton: DialogButton?,
    dismissButton: DialogButton?, analyticsPageName: Int?, defaultsMask: Int,
  ) : this(
    message, type,
    if (defaultsMask and 4 != 0) null else primaryButton,
    if (defaultsMask and 8 != 0) null else secondaryButton,
    if (defaultsMask and 16 != 0) null else dismissButton,
    if (defaultsMask and 32 != 0) null else analyticsPageName,
  )

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DialogScreen) return false

      if (message != other.message) return false
      if (type != other.type) return false
      // Buttons compare through the DialogButton subclasses' own equals, and two nulls count as
      // equal.
      if (primaryButton != other.primaryButton) return false
      if (secondaryButton != other.secondaryButton) return false
      if (dismissButton != other.dismissButton) return false
      if (analyticsPageName != other.analyticsPageName) return false

      return true
  }

  override fun hashCode(): Int {
      var result = message.hashCode()
      result = 31 * result + type.hashCode()
      // A null field contributes 0, so a screen with no buttons and no page id hashes from message
      // and type alone, mixed with zeros.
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
