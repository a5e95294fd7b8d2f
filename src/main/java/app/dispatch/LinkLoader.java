package app.dispatch;

import com.pelleza.link.configuration.LinkTokenConfiguration;

import app.inject.g;

/**
 * A view that can start a link flow from a token configuration.
 */
public interface LinkLoader extends g {

    void loadLink(LinkTokenConfiguration linkTokenConfiguration);
}
