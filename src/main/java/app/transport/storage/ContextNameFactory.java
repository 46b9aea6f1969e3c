/*
 * Factory for a String derived from a Context. get() takes a Context from its provider and hands
 * it to provideName, which asks BasketBinder for the name and passes the result to d_2.c along
 * with a null-return message.
 */
package app.transport.storage;

import android.content.Context;
import ft.a_2;
import nh.b_2;
import nh.d_2;

public final class ContextNameFactory implements b_2<String> {
    private final a_2<Context> contextProvider;

    public ContextNameFactory(a_2<Context> factory) {
        this.contextProvider = factory;
    }

    public static ContextNameFactory create(a_2<Context> factory) {
        return new ContextNameFactory(factory);
    }

    public static String provideName(Context context) {
        return d_2.c(BasketBinder.provideContextName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideName(this.contextProvider.get());
    }
}
