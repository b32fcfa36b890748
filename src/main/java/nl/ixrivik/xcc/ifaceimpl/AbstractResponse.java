/*
 * Shared base for every response object: the constructor turns an optional exception into a
 * numeric status code string and stores it with the error message and object type, and the getters
 * hand these back unchanged. A null exception means success.
 */
package nl.ixrivik.xcc.ifaceimpl;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.Response;
import nl.ixrivik.xcc.ifacecommon.ResponseCode;

public abstract class AbstractResponse implements Response, Serializable {
  private static final long serialVersionUID = 1L;
  private String responseCode;
  private String errorMessage;
  private String objectType;

  /**
   * Subclasses pass their exception here, and the status code is fixed once at construction.
   */
  public AbstractResponse(Exception exception, String errorMessage, String objectType) {
    this.responseCode = setResponseCode(exception);
    this.errorMessage = errorMessage;
    this.objectType = objectType;
  }
  
  private String setResponseCode(Exception exception) {
    ResponseCode responseCode;
    if (exception == null) {
      responseCode = ResponseCode.Succes;
    } else {
      // The switch compares the exact class name, so a subclass of a listed exception is not
      // matched and falls through to UnknownException.
      switch (exception.getClass().getName()) {
      case "nl.ixrivik.x1.corba.Database.DatabaseException":
        responseCode = ResponseCode.DatabaseException;
        break;
      case "nl.ixrivik.x1.corba.Database.ValidationException":
        responseCode = ResponseCode.ValidationException;
        break;
      case "nl.ixrivik.x1.corba.Database.SecurityException":
        responseCode = ResponseCode.SecurityException;
        break;
      case "nl.ixrivik.x1.corba.Database.WriteConflictException":
        responseCode = ResponseCode.WriteConflictException;
        break;
      case "nl.ixrivik.x1.corba.Database.ObjectRemovedException":
        responseCode = ResponseCode.ObjectRemovedException;
        break;
      case "java.lang.NullPointerException":
        responseCode = ResponseCode.NullPointerException;
        break;
      // Any exception not listed is reported as a failure of an unknown kind.
      default:
        responseCode = ResponseCode.UnknownException;
      }
    }
    // The code is stored as decimal text: for example, a null exception gives "99" and a
    // NullPointerException gives "6".
    return Integer.toString(responseCode.getValue());
  }

  @Override
  public String getResponseCode() {
    return responseCode;
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String getObjectType() {
    return objectType;
  }
}
