/*
 * Defines a business object: a transaction id, a NotifyBuilder that can be cleared, and the
 * caller's security token and user name.
 */
package ibbl.core;

public interface IBusinessObject {
    public void setTxID(long txId);

    public NotifyBuilder getNotify();

    public boolean clearNotify();

    public String getSecurityToken();

    public void setSecurityToken(String aSecurityToken);

    public String getUserName();

    public void setUserName(String aUserName);
}
