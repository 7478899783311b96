package androidx.databinding;

/**
 * The binding component interface an app's data-binding build generates; this app's bindings use
 * no binding-adapter instances, so it is empty.
 */
public interface DataBindingComponent {
}
