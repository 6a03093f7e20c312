/*
 * Link error that also records the name of the library involved.
 */
package app.core;

public class NativeLinkException extends UnsatisfiedLinkError {

  public final String libraryName;

  public NativeLinkException(String lib, String msg) {
    super(msg);

    this.libraryName = lib;
  }
}
