// Stand-in for the data binding processor's generated DataBindingComponent (no binding adapters in this app, so empty).
package android.databinding;

public interface DataBindingComponent {
}
