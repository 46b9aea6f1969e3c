package app.di2;

import qq.b_2;

/**
 * Base of a generated Hilt component.
 */
public abstract class BaseComponentImpl implements b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, xq.a_2 {}
