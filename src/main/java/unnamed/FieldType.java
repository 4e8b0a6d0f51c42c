package unnamed;

/**
 * Indicates the type of a field.
 */
public enum FieldType {
  /**
   * Each type holds the value a field of that type has when unset.
   */
  INT(0),
  LONG(0L),
  FLOAT(0.0f),
  DOUBLE(0.0),
  BOOLEAN(Boolean.FALSE),
  STRING(""),
  BYTE_STRING(AppSettings.EMPTY),
  /**
   * Enum and message types have no default value, so callers must handle null.
   */
  ENUM(null),
  MESSAGE(null);

  /**
   * The default value of the type.
   */
  public final Object defaultValue;

  /**
   * Constructs a {@code FieldType} with the default value.
   * @param defaultValue Default value of the type.
   */
  FieldType(Object defaultValue) {
    this.defaultValue = defaultValue;
  }
}
