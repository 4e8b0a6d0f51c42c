/*
 * Chainable builder whose four with methods each return a RequestBuilder for further calls.
 */
package unnamed;

public interface RequestBuilder
    extends ChainableBuilder
{
    RequestBuilder withCallback(Transformer f);
    RequestBuilder withRange(long ms, Range r);
    RequestBuilder withDeadline(Duration d, long ms);
    RequestBuilder withSpan(long ms, Range r);
}
