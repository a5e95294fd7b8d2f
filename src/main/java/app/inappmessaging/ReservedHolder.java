/*
 * Declares an empty public class with no fields or methods.
 */
package app.inappmessaging;

public class ReservedHolder {
}
