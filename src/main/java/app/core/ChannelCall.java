/*
 * Wraps a remote call so that the per-method configuration is picked only when the call starts.
 * The constructor settles the executor and captures the current scope context. start() asks the
 * channel for its configuration. If that lookup reports an error, the failure goes to the response
 * listener through the executor. Otherwise start() attaches the most specific method config to the
 * options and has the stub create the real call. delegate() and cancel() forward to that call,
 * which stays null until start() has run.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ChannelCall extends ForwardingCall {

    public final Base channel;

    public final StubChannel stub;

    public final RemoteMethod methodDescriptor;

    public final Executor executor;

    public RemoteCall listener;

    public CallSettings callOptions;
    public final ScopeContext context;

    public ChannelCall(
            Base channel,
            StubChannel stub,
            Executor executor,
            RemoteMethod method,
            CallSettings callOptions) {
        this.channel = channel;
        this.stub = stub;
        this.methodDescriptor = method;
        Executor callExecutor = callOptions.executor;
        // An executor set in the call options wins over the channel-supplied one.
        this.executor = callExecutor != null ? callExecutor : executor;
        CallSettingsBuilder builder = CallSettings.toBuilder(callOptions);
        builder.executor = this.executor;
        // Options are rebuilt so the call created later sees the same executor this wrapper uses.
        this.callOptions = new CallSettings(builder);
        this.context = ScopeContext.current();
    }


    @Override
    public final void start(FileNameUtils responseListener, CallHeaders headers) {
        RemoteMethod method = methodDescriptor;
        CallSettings callOptions = this.callOptions;
        Assertions.checkNotNull("method", method);
        Assertions.checkNotNull("callOptions", callOptions);

        TaggedHolder2 handleResult = channel.resolveConfig();
        CallStatus error = (CallStatus) handleResult.target;
        if (!error.isOk()) {
            CallStatus status = StatusUtil.wrap(error);
            FailingCallTask failingTask = new FailingCallTask(this, responseListener, status);
            executor.execute(failingTask);
            // Installing the no-op call keeps later forwarded calls from landing on a null
            // delegate.
            listener = NoopCall.INSTANCE;
            return;
        }
        ImageSource image = (ImageSource) handleResult.payload;
        // Lookup goes from most to least specific: the full method name, then the service name,
        // then the image's default config; if all are null the options stay unchanged.
        MethodConfig interceptor = (MethodConfig) image.methodConfigs.get((String) method.fullName);
        if (interceptor == null) {
            String serviceName = (String) method.serviceName;
            interceptor = (MethodConfig) image.serviceConfigs.get(serviceName);
        }
        if (interceptor == null) {
            interceptor = image.defaultConfig;
        }
        if (interceptor != null) {
            this.callOptions = this.callOptions.withOption(MethodConfig.KEY, interceptor);
        }
        listener = stub.newCall(method, this.callOptions);
        listener.start(responseListener, headers);
    }

    @Override
    public final RemoteCall delegate() {
        return listener;
    }

    @Override
    public final void cancel(String message, Throwable cause) {
        RemoteCall call = this.listener;
        if (call != null) {
            call.cancel(message, cause);
        }
    }
}
