// Stand-in for Compose UI's AnnotatedString.Annotation, which is not on the class path.
package app.core;

/**
 * What a range of an annotated text holds, such as a {@link SpanStyle}.
 */
public interface RangeItem {
}
