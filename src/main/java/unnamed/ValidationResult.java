/*
 * Value object pairing a validated field with an integer resource. Equality is null-safe through
 * Kotlin's Intrinsics.areEqual.
 */
package unnamed;

public final class ValidationResult {

  public final ValidationResult.ValidationField field;

  public final Resource<Integer> resource;

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof ValidationResult && kotlin.jvm.internal.Intrinsics.areEqual(this.field, ((ValidationResult) other).field) && kotlin.jvm.internal.Intrinsics.areEqual(this.resource, ((ValidationResult) other).resource);
  }

  @Override
  public int hashCode() {
    // Nulls hash as 0. For example, a field hash of 5 and a resource hash of 2 give 5 * 31 + 2 =
    // 157.
    return (((this.field != null ? this.field.hashCode() : 0) * 31) + (this.resource != null ? this.resource.hashCode() : 0));
  }

  @Override
  public String toString() {
    // Prints as Validation(field=..., resource=...).
    return ((("Validation(field=" + this.field) + ", resource=") + this.resource) + ")";
  }

  public enum ValidationField {
    TITLE,
    AT_LEAST_ONE_ENTRY
  }

  public ValidationResult(ValidationResult.ValidationField field, Resource<Integer> resource) {
    this.field = field;
    this.resource = resource;
  }

}
