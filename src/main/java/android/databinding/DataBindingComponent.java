package android.databinding;

/**
 * Generated per app by data binding; this app's layouts use no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
