package app.core;

/**
 * The connected billing service, as the billing client reaches it.
 */
public interface BillingService {
}
