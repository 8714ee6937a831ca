/*
 * Declares an empty listener interface that has no methods.
 */
package app.cpa.presenter;

public interface CpaTaskListener {
}
