/*
 * Provider that also exposes a result object.
 */
package app.core;

public interface ResultProvider2 extends BaseProvider {

  Object getResult();
}
