/*
 * Holds the funding holder, security repository and session store for withdrawal work, as fields
 * of a ClearableDisposer subclass.
 */
package withdrawal;

import app.account.SessionStore;
import app.rx.ClearableDisposer;

import funding.ApiFundingHolder;

import security.SecurityRepository;

public final class WithdrawalViewModel
  extends ClearableDisposer
{
  public final ApiFundingHolder bankRepository;
  /**
   * WithdrawalOtpMapper reads this field when a code is needed.
   */
  public final SecurityRepository paymentRepository;
  public final SessionStore transferScheduler;
  
  public WithdrawalViewModel(ApiFundingHolder paramBankRepository, SecurityRepository paramPaymentRepository, SessionStore paramTransferScheduler)
  {
    super(null, 1);
    this.bankRepository = paramBankRepository;
    this.paymentRepository = paramPaymentRepository;
    this.transferScheduler = paramTransferScheduler;
  }
}
