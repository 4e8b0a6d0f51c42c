/*
 * Holds a points total for one department, filled by Gson from the JSON keys in the SerializedName
 * annotations. equals and hashCode both use all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

// File: SecondaryPointsModelItem.java
// Fields: department_name, department_slug, secondary_points
public final class SecondaryPointsModelItem
{
	@SerializedName("department_name")
	public String department_name;
	@SerializedName("department_slug")
	public String department_slug;
	@SerializedName("secondary_points")
	public int secondary_points;
	
	@Override
	public boolean equals(Object other)
	{
		// The same reference is equal and other types are not. Otherwise names and slugs are
		// compared null-safely and the point counts must match exactly.
		if (this != other)
		{
			if (other instanceof SecondaryPointsModelItem)
			{
				SecondaryPointsModelItem o = (SecondaryPointsModelItem) other;
				if (!Intrinsics.areEqual(department_name, o.department_name)
								|| !Intrinsics.areEqual(department_slug, o.department_slug)
								|| secondary_points != o.secondary_points)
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
		// For example, both strings null and secondary_points 7 give (0*31+0)*31+7 = 7.
		String name = department_name;
		int result = ((name != null ? name.hashCode() : 0) * 31) + (department_slug != null ? department_slug.hashCode() : 0);
		return result * 31 + secondary_points;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = StringUtils2.newBuilder("SecondaryPointsModelItem(department_name=");
		sb.append(department_name);
		sb.append(", department_slug=");
		sb.append(department_slug);
		sb.append(", secondary_points=");
		return StringUtils2.appendTail(sb, secondary_points, ")");
	}
}
