// Stand-in for the vendor's extra window layout params: whether the window ignores the home and
// menu keys.
package android.view;

public class OplusBaseLayoutParams {
    public int ignoreHomeMenuKey;
}
