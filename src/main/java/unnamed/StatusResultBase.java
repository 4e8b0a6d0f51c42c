/*
 * Result callback base whose failure result is the Status itself, since a Status is a Result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultBase extends ResultApi.ResultCallback {
    public StatusResultBase(ClientApi clientApi) {
        super(clientApi);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
