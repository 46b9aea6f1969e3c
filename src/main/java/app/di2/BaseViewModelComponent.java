package app.di2;

/**
 * Base of a generated Hilt component.
 */
public abstract class BaseViewModelComponent implements qq.e_2, uq.d_2.b_2, xq.a_2 {}
