// Stand-in for an internal observer of the account SDK's MVVM layer, reached by a merged observer
// class of the app; no observer of this app runs through it, so its step does nothing.
package com.platform.usercenter.basic.core.mvvm;

public class c_2 {
    public static void a(c_2 target, a_2 value) {
    }
}
