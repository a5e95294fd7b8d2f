/*
 * Holds eight shared app collaborators, each set once by the constructor and exposed as a public
 * final field. The field named `network` holds a `KeyProvider` and the one named `logger` holds an
 * `InAppMessagingSettings`, so go by the declared types.
 */
package app.inappmessaging;

import keys.KeyProvider;
import settings.SettingsStore;

public class AppComponents {

    public final AppContext context;

    public final SettingsStore settings;

    public final ClientInfo clientInfo;

    public final Clock clock;

    public final EventBus eventBus;

    public final KeyProvider network;

    public final Storage storage;

    public final InAppMessagingSettings logger;

    public AppComponents(final AppContext context, final SettingsStore settings, final ClientInfo clientInfo, final Clock clock, final EventBus eventBus, final KeyProvider network, final Storage storage, final InAppMessagingSettings logger) {
        this.context = context;
        this.settings = settings;
        this.clientInfo = clientInfo;
        this.clock = clock;
        this.eventBus = eventBus;
        this.network = network;
        this.storage = storage;
        this.logger = logger;
    }
}
