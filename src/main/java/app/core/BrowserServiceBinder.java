/*
 * Android IInterface that declares calls to bind, start, stop, subscribe to and unbind services
 * named by package and service name, plus permission and enablement queries, event sending and
 * getters for a state and two stores. Most calls take a ServiceCallback. Implementations must also
 * supply asBinder from IInterface.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface BrowserServiceBinder extends IInterface {

    /**
     * The three bind variants share the same leading arguments and differ in the request type they
     * accept.
     */
    void bindHiddenService(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                          BindHiddenRequest bindHiddenRequest, ServiceCallback callback);

    /**
     * Only the secure bind calls also take a FeedbackCallback.
     */
    void bindSecureService(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                          BindSecureRequest bindSecureRequest, ServiceCallback callback, FeedbackCallback feedbackCallback);

    /**
     * Same parameters as bindSecureService.
     */
    void bindSecureServiceAsync(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                                BindSecureRequest bindSecureRequest, ServiceCallback callback, FeedbackCallback feedbackCallback);

    void bindVisibleService(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                           BindVisibleRequest bindVisibleRequest, ServiceCallback callback);

    /**
     * Both permission queries take the same PermissionSet type.
     */
    boolean hasPermission(PermissionSet permissions);

    boolean isAllowed(PermissionSet permissions);

    boolean isEnabled(ClientHandle client);

    /**
     * Takes a CandidatesResult as well as the request and callback.
     */
    void reportResult(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                     CustomCandidatesRequest customCandidatesRequest, ServiceCallback callback, CandidatesResult result);

    /**
     * Takes two separate Bundles and two callbacks, but no package or service name.
     */
    void sendEvent(ClientHandle client, String eventName, Bundle arguments, Bundle extras, FeedbackCallback feedbackCallback, SecondaryKeysCallback secondaryKeysCallback);

    /**
     * Start and stop take the same ServiceControlRequest type.
     */
    void startService(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                     ServiceControlRequest startServiceRequest, ServiceCallback callback);

    void stopService(String packageName, String serviceName, ServiceConnectionInfo connection, ClientHandle client,
                    ServiceControlRequest stopServiceRequest, ServiceCallback callback);

    /**
     * Takes a PermissionSet where the other service calls take a ClientHandle.
     */
    void subscribeService(String packageName, String serviceName, ServiceConnectionInfo connection, PermissionSet permissions,
                         SubscribeRequest subscribeRequest, ServiceCallback callback);

    /**
     * Takes only a package name, with no callback.
     */
    void unbindService(String packageName);

    ServiceState getState();

    StoreHandle getPrimaryStore();

    StoreHandle getSecondaryStore();
}
