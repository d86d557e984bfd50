/*
 * Takes an action name and XML, and returns a string reply.
 */
package ibbl.core;

public interface IController
{
	public String execute(String anAction, String anXML);
}
