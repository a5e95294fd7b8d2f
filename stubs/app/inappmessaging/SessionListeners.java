// Stand-in for Firebase In-App Messaging's stream manager (FIAM is not served): what it holds to save a fetch.
package app.inappmessaging;

public class SessionListeners {
    public final FetchHandler fetchHandler;

    public SessionListeners(FetchHandler fetchHandler) {
        this.fetchHandler = fetchHandler;
    }
}
