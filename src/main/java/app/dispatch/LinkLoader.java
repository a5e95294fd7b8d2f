/*
 * An MVP view contract with one command, which loads a link from a token configuration.
 */
package app.dispatch;

import com.pelleza.link.configuration.LinkTokenConfiguration;

import moxy.MvpView;

public interface LinkLoader extends MvpView {

    void loadLink(LinkTokenConfiguration linkTokenConfiguration);
}
