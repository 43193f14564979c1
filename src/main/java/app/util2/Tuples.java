/*
 * Static factory that packs two objects, in argument order, into a new Result.
 */
package app.util2;

public abstract class Tuples {

  public static final Result of(Object first, Object second) {
    return new Result(first, second);
  }
}
