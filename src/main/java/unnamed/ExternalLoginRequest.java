/*
 * Gson request body that pairs an employee id with a token.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ExternalLoginRequest {

    @SerializedName("employee_id")
    public String employeeID;

    @SerializedName("token")
    public String token;
}
