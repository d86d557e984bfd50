/*
 * Is a checked exception that carries only a message; getMessage returns the superclass's value.
 */
package ibbl.core;

public class IllegalTransactionException extends Exception
{

  public String getMessage()
  {
    return super.getMessage();
  }
  public IllegalTransactionException(String message)
  {
    super(message);
  }

}
