// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// QuitReporter, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.report;

import d.game.sdk.report.QuitDialogReport;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the quit-dialog report under the name GameQuitDialog2 uses.
 */
public class QuitReporter extends QuitDialogReport {
}
