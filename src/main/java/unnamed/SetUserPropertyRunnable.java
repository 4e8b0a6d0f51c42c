/*
 * Task that, when run through a, forwards a user property to setUserProperty on the h field of its
 * owning h21. It sends the origin, name and flag as given, wraps the value in os0, and passes the
 * inherited f last.
 */
package unnamed;

import android.os.RemoteException;

public final class SetUserPropertyRunnable extends h21.a {
    public final h21 service;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean flag;

    public SetUserPropertyRunnable(h21 service, String origin, String name, Object value, boolean flag) {
        // The qualified super call supplies the enclosing h21 instance that the inner superclass
        // requires.
        service.super(true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void a() throws RemoteException {
        this.service.h.setUserProperty(this.origin, this.name, new os0<>(this.value), this.flag, this.f);
    }
}
