/*
 * Two methods, each taking an untyped Set; registerKeys also takes a boolean named added.
 */
package app.call;

import java.util.Set;

/**
 * The crypto core's handle on its scene keys, as the posted runnables of this package use it. The
 * core itself is not in the tree and nothing implements this.
 */
public interface ContactInfo2 {
    void updateScenes(Set set);

    void registerKeys(Set set, boolean added);
}
