/*
 * The app's data-binding component: the data-binding compiler writes this interface into the app,
 * with one getter per class that holds instance binding adapters. The app's layouts use only static
 * adapters, so it declares none. Written by hand in the form the compiler gives it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
