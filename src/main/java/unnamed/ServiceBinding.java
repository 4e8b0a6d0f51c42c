package unnamed;

public final class ServiceBinding implements ComponentHolder {

    public final ServiceCallback callback;
    public final BaseActivityHolder client;

    public ServiceBinding(BaseActivityHolder baseActivityHolder,
                      ServiceCallback serviceCallback, ServiceBindingFactory fieldBindingFactory) {
        callback = serviceCallback;
        client = baseActivityHolder;
    }
}
