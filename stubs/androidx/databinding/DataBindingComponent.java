// Stand-in for the data-binding runtime (androidx.databinding, not served): the component type.
package androidx.databinding;

public interface DataBindingComponent {
}
