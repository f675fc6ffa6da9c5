// Stand-in for the vendor key-manager SDK (settings of one key namespace); no registry serves it.
package cryptoconfig;

public class NamespaceConfig {
}
