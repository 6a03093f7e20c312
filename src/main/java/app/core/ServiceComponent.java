package app.core;

/** The component that provides a module's services. */
public class ServiceComponent {
}
