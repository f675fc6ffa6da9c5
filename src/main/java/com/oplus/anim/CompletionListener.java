/*
 * Callback contract with a single no-argument method, invoked when something finishes.
 */
package com.oplus.anim;

public interface CompletionListener {

    void onComplete();
}
