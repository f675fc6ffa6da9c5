// Stand-in for the vendor key-manager SDK (key algorithms); no registry serves it.
package cryptoconfig;

public enum KeyAlgorithm {
    AES_GCM_NOPADDING_256
}
