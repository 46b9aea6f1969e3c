/*
 * Public way to get a BasketExtrasMapper, whose constructor is package-private.
 */
package app.support;

public final class BasketExtrasMapperProvider {

    public static BasketExtrasMapper newInstance() {
        return new BasketExtrasMapper();
    }
}
