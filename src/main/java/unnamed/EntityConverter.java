/*
 * Fixes both of BaseConverter's type parameters to EntityModel and adds no members.
 */
package unnamed;

public final class EntityConverter extends BaseConverter<EntityModel, EntityModel> {
}
