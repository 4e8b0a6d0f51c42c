/*
 * Models one page of a paged JSON response that Gson fills through the SerializedName keys: a
 * count, next and previous values, and a list of Result entries. Result is a value type whose
 * equals, hashCode and toString cover the same five fields, any of which may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResultPage {
	/**
	 * Boxed Integer, so a page whose JSON lacks the key leaves it null rather than 0; unboxing it
	 * without a check throws.
	 */
	@SerializedName("count")
	public Integer count;
	/**
	 * Typed as Object, so Gson stores whatever JSON shape arrives here and in previous; check the
	 * runtime type before casting.
	 */
	@SerializedName("next")
	public Object next;
	@SerializedName("previous")
	public Object previous;
	@SerializedName("results")
	public List<ResultPage.Result> results;

	public ResultPage() {}

	public static final class Result {
		@SerializedName("name")
		public String name;
		@SerializedName("points")
		public String points;
		@SerializedName("category")
		public Integer category;
		@SerializedName("category_name")
		public String categoryName;
		@SerializedName("pk")
		public Integer pk;

		public Result(String name, String points, Integer category, String categoryName, Integer pk) {
			this.name = name;
			this.points = points;
			this.category = category;
			this.categoryName = categoryName;
			this.pk = pk;
		}

		public Result() {
			this(null, null, null, null, null);
		}

		@Override
		public boolean equals(Object other) {
			// The same reference returns true; null or a non-Result fails instanceof and returns
			// false; otherwise all five fields must match, and Intrinsics.areEqual counts two
			// nulls as equal.
			if (this != other) {
				if (other instanceof ResultPage.Result) {
					ResultPage.Result result = (ResultPage.Result)other;
					if (!Intrinsics.areEqual(this.name, result.name) || !Intrinsics.areEqual(this.points, result.points) || !Intrinsics.areEqual(this.category, result.category) || !Intrinsics.areEqual(this.categoryName, result.categoryName) || !Intrinsics.areEqual(this.pk, result.pk)) {
						return false;
					}
				} else {
					return false;
				}
			}

			return true;
		}

		@Override
		public int hashCode() {
			String text = this.name;
			// A null field contributes 0, so an all-null Result hashes to 0.
			int pkHash = 0;
			int nameHash;
			if (text != null) {
				nameHash = text.hashCode();
			} else {
				nameHash = 0;
			}

			text = this.points;
			int pointsHash;
			if (text != null) {
				pointsHash = text.hashCode();
			} else {
				pointsHash = 0;
			}

			Integer number = this.category;
			int categoryHash;
			if (number != null) {
				categoryHash = number.hashCode();
			} else {
				categoryHash = 0;
			}

			String categoryName = this.categoryName;
			int categoryNameHash;
			if (categoryName != null) {
				categoryNameHash = categoryName.hashCode();
			} else {
				categoryNameHash = 0;
			}

			number = this.pk;
			if (number != null) {
				pkHash = number.hashCode();
			}

			// Example: only category=2 set gives ((0*31+0)*31+2)*31*31 = 1922; large hashes wrap
			// silently in int arithmetic.
			return (((nameHash * 31 + pointsHash) * 31 + categoryHash) * 31 + categoryNameHash) * 31 + pkHash;
		}

		@Override
		public String toString() {
			// Nulls print as "null", e.g. "Result(name=null, points=10, category=2,
			// categoryName=null, pk=5)".
			StringBuilder builder = StringUtils2.newBuilder("Result(name=");
			builder.append(this.name);
			builder.append(", points=");
			builder.append(this.points);
			builder.append(", category=");
			builder.append(this.category);
			builder.append(", categoryName=");
			builder.append(this.categoryName);
			builder.append(", pk=");
			builder.append(this.pk);
			builder.append(")");
			return builder.toString();
		}
	}
}
