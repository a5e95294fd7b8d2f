package domain;

import identity.ConfirmIdentityApi;

import javax.inject.Inject;

/**
 * What the confirm-identity screen sends the user's answers through (its presenter's interactor;
 * app.inappmessaging.ResponseMapper kind 1 hands each request to api).
 */
public final class ConfirmIdentityInteractor {
    public final ConfirmIdentityApi api;

    @Inject
    public ConfirmIdentityInteractor(ConfirmIdentityApi api) {
        this.api = api;
    }
}
