package app.di2;

import app.viewmodel.ComponentProvider;

/**
 * Base of the generated Hilt component that also injects the application.
 */
public abstract class BaseReceiverComponent implements ComponentProvider, ApplicationInjector, rq.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.g_2.a_2, xq.a_2 {}
