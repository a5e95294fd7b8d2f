/*
 * Records that the warning for an asset symbol has been acknowledged.
 */
package miravio;

public interface MiraVioRepository {
    void markAcknowledged(String str);
}
