/*
 * Stand-in for the Android support library's DefaultItemAnimator: the framework's own copy.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends com.android.internal.widget.DefaultItemAnimator {
}
