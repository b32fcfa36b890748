package nl.ixrivik.xcc.ifacecommon;

/**
 * Numeric codes reported in responses; the number, not the constant name, is what a response
 * carries as its code.
 */
public enum ResponseCode {
  DatabaseException(1), 
  ValidationException(2), 
  SecurityException(3), 
  WriteConflictException(4), 
  ObjectRemovedException(5), 
  NullPointerException(6), 
  UnknownException(7), 
  /**
   * Success is 99 rather than 0, so codes 1 to 7 each name a failure kind.
   */
  Succes(99);

  private int value;

  private ResponseCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
