package androidx.databinding;

/**
 * What the data binding compiler generates for an app whose binding adapters are all static:
 * an empty component that the generated binding classes take.
 */
public interface DataBindingComponent {
}
