package androidx.databinding;

/**
 * What the Android build generates for an app that declares no binding adapters with instance
 * methods: an empty component.
 */
public interface DataBindingComponent {
}
