/*
 * Maps one string to another through a single method.
 */
package unnamed;

public interface StringTransformer {
    String transform(String value);
}
