/*
 * Marker interface with no members beyond PresenterLifecycle. The apprentice task presenter
 * implements it.
 */
package app.invite.view;

import app.mvp.PresenterLifecycle;

public interface TaskListView<T> extends PresenterLifecycle<T> {
}
