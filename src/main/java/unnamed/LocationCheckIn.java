/*
 * Holds one location check-in record, with each field filled by Gson from the JSON key named in
 * its SerializedName. equals and hashCode cover all six fields, so equal values match in
 * hash-based collections. toString labels the output LocationCheckInModel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

// File: LocationCheckIn.java
// Fields: checkInDateTime, employeeId, organization, qrCode, transaction, user
public final class LocationCheckIn
{
	@SerializedName("checkin_datetime")
	public String checkInDateTime;
	@SerializedName("employee_id")
	public String employeeId;
	@SerializedName("organization")
	public int organization;
	@SerializedName("qr_code")
	public String qrCode;
	@SerializedName("transaction")
	public int transaction;
	@SerializedName("user")
	public int user;
	
	@Override
	public boolean equals(Object other)
	{
		// The same reference is equal and other types are not. Otherwise all six fields must
		// match, with strings compared by Intrinsics.areEqual so that two nulls count as equal.
		if (this != other)
		{
			if (other instanceof LocationCheckIn)
			{
				LocationCheckIn o = (LocationCheckIn) other;
				if (!Intrinsics.areEqual(checkInDateTime, o.checkInDateTime)
								|| !Intrinsics.areEqual(employeeId, o.employeeId)
								|| organization != o.organization
								|| !Intrinsics.areEqual(qrCode, o.qrCode)
								|| transaction != o.transaction
								|| user != o.user)
				{
					return false;
				}
			} else
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Folds the fields in declaration order with multiplier 31, and a null string adds 0. For
		// example, all strings null, organization 1 and the other ints 0 give 1*31*31*31 = 29791.
		String text = checkInDateTime;
		int result = ((text != null ? text.hashCode() : 0) * 31 + (employeeId != null ? employeeId.hashCode() : 0)) * 31 + organization;
		text = qrCode;
		return ((result * 31 + (text != null ? text.hashCode() : 0)) * 31 + transaction) * 31 + user;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = StringUtils2.newBuilder("LocationCheckInModel(checkInDateTime=");
		sb.append(checkInDateTime);
		sb.append(", employeeId=");
		sb.append(employeeId);
		sb.append(", organization=");
		sb.append(organization);
		sb.append(", qrCode=");
		sb.append(qrCode);
		sb.append(", transaction=");
		sb.append(transaction);
		sb.append(", user=");
		return StringUtils2.appendTail(sb, user, ")");
	}
}
