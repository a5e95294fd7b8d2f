/*
 * RxJava function that turns an OtpStatus into a Single for a withdrawal in a given direction. It
 * takes the status's withdrawal bank type. When TransferDirectionUtils.isCodeNeeded says a code is
 * needed, it fetches through ArgumentChecker with the owner's paymentRepository; otherwise it
 * yields false. Either result is then mapped with MappingFunction for that type.
 */
package withdrawal;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.funds.base.model.TransferDirection;

import app.funds.confirm.TransferDirectionUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import app.dashboard.stats.MappingFunction;

import payments.ArgumentChecker;

import kotlin.jvm.internal.Intrinsics;
public final class WithdrawalOtpMapper
  implements Function
{
  public final TransferDirection direction;
  public final WithdrawalViewModel owner;
  
  public WithdrawalOtpMapper(TransferDirection paramTransferDirection, WithdrawalViewModel paramWithdrawalViewModel)
  {
    this.direction = paramTransferDirection;
    this.owner = paramWithdrawalViewModel;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    TransferDirection localTransferDirection = this.direction;
    Intrinsics.checkNotNullParameter(localTransferDirection, "$direction");
    // A null direction or a null status throws NullPointerException on each apply.
    Intrinsics.checkNotNullParameter(paramObject, "otpStatus");
    OtpStatus.Type localType = ((OtpStatus)paramObject).getWithdrawalBankType();
    if (TransferDirectionUtils.isCodeNeeded(localTransferDirection, localType)) {
      paramObject = ArgumentChecker.fetchPaymentBank(this.owner.paymentRepository, localType, null);
    } else {
      paramObject = Single.just(Boolean.FALSE);
    }
    return ((Single) paramObject).map(new MappingFunction(localType, 1));
  }
}
