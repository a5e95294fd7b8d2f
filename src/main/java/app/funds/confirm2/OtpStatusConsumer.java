/*
 * RxJava Consumer for ConfirmFundsPresenter chosen by kind: 0 ignores its argument and turns
 * waiting on; any other value unwraps an Optional holding an OtpStatus.Type, stores it in the
 * presenter's otpStatus and sends it with the screen to the view state. A non-Optional event fails
 * the cast.
 */
package app.funds.confirm2;

import io.reactivex.functions.Consumer;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.otp.OtpStatus;

public final class OtpStatusConsumer
        implements Consumer {

    @Override
    public final void accept(Object event)
    {
        switch (kind) {
            case 0:
                owner.setWaiting(true);
                break;
            default:
                OtpStatus.Type type = owner.otpStatus = (OtpStatus.Type) ((Optional) event).getValue();
                owner.getViewState().setState(owner.screen, type);
        }
    }
    
    public final int kind;
    public final ConfirmFundsPresenter owner;
    
    public OtpStatusConsumer(ConfirmFundsPresenter owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}
}
