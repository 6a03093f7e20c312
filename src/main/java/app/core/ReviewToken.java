package app.core;

/** The opaque ticket that a review request hands back; launching the review flow takes it. */
public interface ReviewToken {
}
