// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.AstahAPI;

/**
 * The project accepts edits only between beginTransaction() and endTransaction(); nothing is
 * undone when a transaction is aborted.
 */
public final class TransactionManager {

	private static boolean inTransaction;

	private TransactionManager() {
	}

	public static void beginTransaction() {
		inTransaction = true;
	}

	public static void endTransaction() {
		inTransaction = false;
		try {
			AstahAPI.getAstahAPI().getProjectAccessor().fireProjectChanged();
		}
		catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void abortTransaction() {
		inTransaction = false;
	}

	public static boolean isInTransaction() {
		return inTransaction;
	}
}
