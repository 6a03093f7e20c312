package app.core;

public interface Transform {
    Object apply(TransformInput input);
}
