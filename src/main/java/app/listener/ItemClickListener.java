/*
 * Marker subtype of View.OnClickListener that adds no methods of its own.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener extends View.OnClickListener {
}
