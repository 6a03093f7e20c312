package app.core;

/** The base of the sequence helpers ({@link SequenceUtils}): it holds no state of its own. */
public abstract class SequenceBase {
}
