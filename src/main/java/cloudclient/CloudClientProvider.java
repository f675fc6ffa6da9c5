/*
 * Only a volatile static instance slot, which nothing here assigns.
 */
package cloudclient;

/** The one cloud client of the app; it holds no state of its own. */
public final class CloudClientProvider {
    public static volatile CloudClientProvider instance;
}
