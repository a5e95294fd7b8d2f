// Stand-in for Firebase In-App Messaging's RateLimit (FIAM is not served): the key a rate-limit counter is kept under.
package keys;

public class KeyProvider {
    private final String key;

    public KeyProvider(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
