package nl.ixrivik.xcc.iface;

/**
 * Methods shared by all message responses
 */
public interface Response {

  /**
   * Get the response code
   * 
   * @return The response code
   */
  public String getResponseCode();

  /**
   * Get the error message
   * 
   * @return The error message
   */
  public String getErrorMessage();

  /**
   * Get the 'ObjectType' of the response
   * 
   * @return The object type of the response
   */
  public String getObjectType();
}
