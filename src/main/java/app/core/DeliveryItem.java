package app.core;

/**
 * An item handed to a DeliveryQueue, such as a ping waiting to be sent.
 */
public interface DeliveryItem {
}
