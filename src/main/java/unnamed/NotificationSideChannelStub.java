/*
 * Receives binder calls for the notification side channel and forwards them to the enclosing
 * side-channel service. Code 1 posts a notification, code 2 cancels one, and code 3 cancels all of
 * a package's notifications. Each call checks the interface descriptor, reads its arguments in a
 * fixed order and verifies the caller's uid against the package name. It then runs the service
 * method under the process's own identity.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.NotificationCompatSideChannelService;

public abstract class NotificationSideChannelStub extends Binder implements IInterface {
  public NotificationSideChannelStub() {
    // Registering the descriptor lets queryLocalInterface return this object to callers in the
    // same process.
    this.attachInterface(this, "android.support.v4.app.INotificationSideChannel");
  }

  public IBinder asBinder() {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    Notification _arg3;
    String _arg0;
    switch (code) {
      case 1: {
        data.enforceInterface("android.support.v4.app.INotificationSideChannel");
        _arg0 = data.readString();
        int _arg1 = data.readInt();
        String _arg2 = data.readString();
        // An int flag precedes the notification; zero means none was sent, and null is passed on.
        if (data.readInt() != 0) {
          _arg3 = (Notification) Notification.CREATOR.createFromParcel(data);
        } else {
          _arg3 = null;
        }

        // This stub must be the service's inner implementation, since each call goes through its
        // enclosing instance.
        NotificationCompatSideChannelService.a stub = (NotificationCompatSideChannelService.a) this;
        // The permission check runs before the identity is cleared, so getCallingUid still returns
        // the remote caller; the finally block restores the identity even if the service throws.
        stub.this$0.checkPermission(Binder.getCallingUid(), _arg0);
        long identity = Binder.clearCallingIdentity();
        try {
          stub.this$0.notify(_arg0, _arg1, _arg2, _arg3);
        } finally {
          Binder.restoreCallingIdentity(identity);
        }
        return true;
      }
      case 2: {
        data.enforceInterface("android.support.v4.app.INotificationSideChannel");
        _arg0 = data.readString();
        int _arg1 = data.readInt();
        String _arg4 = data.readString();
        NotificationCompatSideChannelService.a stub = (NotificationCompatSideChannelService.a) this;
        stub.this$0.checkPermission(Binder.getCallingUid(), _arg0);
        long identity = Binder.clearCallingIdentity();
        try {
          stub.this$0.cancel(_arg0, _arg1, _arg4);
        } finally {
          Binder.restoreCallingIdentity(identity);
        }
        return true;
      }
      case 3: {
        data.enforceInterface("android.support.v4.app.INotificationSideChannel");
        _arg0 = data.readString();
        NotificationCompatSideChannelService.a stub = (NotificationCompatSideChannelService.a) this;
        stub.this$0.checkPermission(Binder.getCallingUid(), _arg0);
        long identity = Binder.clearCallingIdentity();
        try {
          stub.this$0.cancelAll(_arg0);
        } finally {
          Binder.restoreCallingIdentity(identity);
        }
        return true;
      }
      // Answers a descriptor query by writing the interface name into the reply.
      case 1598968902: {
        reply.writeString("android.support.v4.app.INotificationSideChannel");
        return true;
      }
      default: {
        return super.onTransact(code, data, reply, flags);
      }
    }
  }
}
