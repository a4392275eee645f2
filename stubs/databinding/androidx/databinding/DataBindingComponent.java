/* Stand-in for the data-binding runtime (not served): the component that bindings pass along. */
package androidx.databinding;

public interface DataBindingComponent {
}
