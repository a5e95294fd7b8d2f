package deposit;

import app.ui.util.ImageUtils;

/**
 * What a deposit address is read through (app.inappmessaging.CaseMapper kind 2): the helper that splits an address
 * URL into the address and its query values.
 */
public final class DepositHolder {
    public final ImageUtils urlUtils;

    public DepositHolder(ImageUtils urlUtils) {
        this.urlUtils = urlUtils;
    }
}
