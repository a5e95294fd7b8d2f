package ui.page;

import app.home.HomeViewStatePresenter;
import app.zalnotor.ZalnoTorViewState;
import recurring2.ConfirmCreateZenriRexViewState;
import app.inject.k;

public class PageFactory extends k {

    public final int type;

    public PageFactory(int type) {
        this.type = type;
    }

    @Override
    public q4.a_2 a() {
        // Types 0 to 2 pick a presenter. Any other value, negative ones included, gives
        // ConfirmCreateZenriRexViewState.
        switch (type) {
            case 0:
                return new PagePresenter();
            case 1:
                return new HomeViewStatePresenter();
            case 2:
                return new ZalnoTorViewState();
            default:
                return new ConfirmCreateZenriRexViewState();
        }
    }
}
