/*
 * Marks a Refreshable source of String values as the debit card repository.
 */
package debitcard;

import portfolio.Refreshable;

public interface DebitCardRepository extends Refreshable<String> {
}
