/*
 * Immutable value type for an encoding name. A null name is rejected with NullPointerException,
 * and equality and hash depend only on the name.
 */
package app.core;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    Encoding other = (Encoding) o;
    return name.equals(other.name);
  }

  @Override
  public int hashCode() {
    // The XOR with a fixed constant keeps the hash a function of the name alone, so equal names
    // give equal hashes.
    return name.hashCode() ^ 1000003;
  }

  @Override
  public String toString() {
    return "Encoding{" + "name=" + "\"" + name + "\"" + "}";
  }
}
