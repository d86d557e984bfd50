/*
 * Matches the execute(String, String) signature that DataLayer invokes reflectively.
 */
package ibbl.core;

public interface IDataObject {
	public NotifyBuilder getNotify();
	public String execute(String anAction, String anXML);
}
