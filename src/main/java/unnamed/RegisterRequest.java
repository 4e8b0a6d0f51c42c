/*
 * Registration payload whose seven string fields Gson serializes under the same snake_case keys.
 * The constructor makes every field required. equals and hashCode compare and hash all seven with
 * null-safe handling, and toString prints them in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RegisterRequest {
    @SerializedName("first_name")
    public final java.lang.String first_name;
    @SerializedName("last_name")
    public final java.lang.String last_name;
    @SerializedName("email")
    public final java.lang.String email;
    @SerializedName("password")
    public final java.lang.String password;
    @SerializedName("signup_code")
    public final java.lang.String signup_code;
    @SerializedName("organization")
    public final java.lang.String organization;
    @SerializedName("department")
    public final java.lang.String department;

    /**
     * Checks the parameters in declaration order and throws for the first null, naming it. Earlier
     * fields may already be assigned by then, but no instance is returned.
     */
    public RegisterRequest(java.lang.String first_name, java.lang.String last_name, java.lang.String email, java.lang.String password, java.lang.String signup_code, java.lang.String organization, java.lang.String department) {
        if (first_name != null) {
            this.first_name = first_name;
            if (last_name != null) {
                this.last_name = last_name;
                if (email != null) {
                    this.email = email;
                    if (password != null) {
                        this.password = password;
                        if (signup_code != null) {
                            this.signup_code = signup_code;
                            if (organization != null) {
                                this.organization = organization;
                                if (department != null) {
                                    this.department = department;
                                    return;
                                }
                                Intrinsics.checkNotNullParameter(null, "department");
                                throw null;
                            } else {
                                Intrinsics.checkNotNullParameter(null, "organization");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(null, "signup_code");
                            throw null;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(null, "password");
                        throw null;
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "email");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "last_name");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "first_name");
            throw null;
        }
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterRequest) {
                RegisterRequest registerRequest = (RegisterRequest) obj;
                // Stops at the first mismatching field and compares strings by content through
                // Intrinsics.areEqual.
                if (!Intrinsics.areEqual(this.first_name, registerRequest.first_name) || !Intrinsics.areEqual(this.last_name, registerRequest.last_name) || !Intrinsics.areEqual(this.email, registerRequest.email) || !Intrinsics.areEqual(this.password, registerRequest.password) || !Intrinsics.areEqual(this.signup_code, registerRequest.signup_code) || !Intrinsics.areEqual(this.organization, registerRequest.organization) || !Intrinsics.areEqual(this.department, registerRequest.department)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        java.lang.String firstName = this.first_name;
        int departmentHash = 0;
        // The hash is ((((((f1*31+f2)*31+f3)*31+f4)*31+f5)*31+f6)*31+f7) over the string hashes,
        // so first_name "a" alone contributes 97*31 = 3007 before last_name is added. The null
        // branches never trigger for instances made by the constructor, because it forbids nulls
        // and the fields are final.
        int hash1 = (firstName != null ? firstName.hashCode() : 0) * 31;
        java.lang.String lastName = this.last_name;
        int hash2 = (hash1 + (lastName != null ? lastName.hashCode() : 0)) * 31;
        java.lang.String email = this.email;
        int hash3 = (hash2 + (email != null ? email.hashCode() : 0)) * 31;
        java.lang.String password = this.password;
        int hash4 = (hash3 + (password != null ? password.hashCode() : 0)) * 31;
        java.lang.String signupCode = this.signup_code;
        int hash5 = (hash4 + (signupCode != null ? signupCode.hashCode() : 0)) * 31;
        java.lang.String organization = this.organization;
        int hash6 = (hash5 + (organization != null ? organization.hashCode() : 0)) * 31;
        java.lang.String department = this.department;
        if (department != null) {
            departmentHash = department.hashCode();
        }
        return hash6 + departmentHash;
    }

    @Override
    public java.lang.String toString() {
        // The label is RegisterRequestModel(...); department and the closing parenthesis go
        // through StringUtils2.appendTail.
        java.lang.StringBuilder builder = StringUtils2.newBuilder("RegisterRequestModel(first_name=");
        builder.append(this.first_name);
        builder.append(", last_name=");
        builder.append(this.last_name);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", signup_code=");
        builder.append(this.signup_code);
        builder.append(", organization=");
        builder.append(this.organization);
        builder.append(", department=");
        return StringUtils2.appendTail(builder, this.department, ")");
    }
}
