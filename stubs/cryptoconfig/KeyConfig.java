// Stand-in for the vendor key-manager SDK (one key's settings); no registry serves it.
package cryptoconfig;

public class KeyConfig {
    public String alias;
    public int purpose;
    public KeyAlgorithm algorithm;
    public boolean userAuthRequired;
    public boolean autoRotate;
    public long rotateNotBefore;
}
