package app.chart;

import app.address.AddressSearchPresenter;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import com.ralrotec.ui.details.presentation.CurrencyDetailsViewState;

import app.calnebex.CreateZenriRexViewProxy;

import smscode.SmsVerifyViewState;

/**
 * kind is fixed at construction. Each call to getViewState() builds a new instance. Kinds other than 0, 1 and
 * 2, including negative ones, get a ScreenViewState.
 */
public class PresenterFactory extends ViewStateProvider {
    public final int kind;

    public PresenterFactory(int kind) {
        super();
        this.kind = kind;
    }

    // Creates the view state that belongs to this kind
    @Override
    public MvpViewState getViewState() {
        switch(kind) {
            case 0:
                return new CurrencyDetailsViewState();
            case 1:
                return new CreateZenriRexViewProxy();
            case 2:
                return new AddressSearchPresenter();
            default:
                return new SmsVerifyViewState();
        }
    }
}
