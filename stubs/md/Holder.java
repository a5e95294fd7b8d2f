// Stand-in for Firebase Analytics' measurement flag supplier under a rewritten name: reads one config value.
package md;

public interface Holder {
    Object readConfigValue();
}
