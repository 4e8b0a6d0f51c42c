/*
 * Declares field presence checks, int/long reads, range lookups and transactional queries.
 */
package unnamed;

public interface ChainableBuilder {

    boolean hasValue(Duration field);

    int getInt(Duration field);

    long getLong(Duration field);

    <R> R runInTransaction(ResultQuery<R> query);

    ValueRange query(Duration field);
}
