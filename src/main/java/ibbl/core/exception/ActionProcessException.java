/*
 * Checked exception that can carry, next to its message, the name of an action and a
 * NotifyBuilder; both getters return null when a shorter constructor was used.
 */
package ibbl.core.exception;

import ibbl.core.NotifyBuilder;

public class ActionProcessException extends Exception {

	private String action;
	private NotifyBuilder notify;

	public ActionProcessException() {
		super();
	}

	public ActionProcessException(String message) {
		super(message);
	}

	public ActionProcessException(String message, String action,
			NotifyBuilder notify) {
		super(message);
		this.action = action;
		this.notify = notify;

	}

	public String getAction() {
		return action;
	}

	public NotifyBuilder getNotify() {
		return notify;
	}
}
