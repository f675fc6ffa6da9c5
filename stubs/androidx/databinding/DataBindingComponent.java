// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served
// here): the holder of binding-adapter instances; the app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
