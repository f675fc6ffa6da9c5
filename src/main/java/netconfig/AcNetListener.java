package netconfig;

/**
 * Marks the listener the ID-SDK network manager installs for its network client.
 */
public interface AcNetListener {
}
