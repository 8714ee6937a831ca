package sdk.game.core.report;

import d.game.sdk.report.QuitDialogReport;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the quit-dialog report under the name GameQuitDialog2 uses.
 */
public class QuitReporter extends QuitDialogReport {
}
