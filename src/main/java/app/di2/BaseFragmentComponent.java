package app.di2;

import app.viewmodel.ViewModelEntryPoint;
import app.viewmodel.ViewModelInjector;

/**
 * Base of a generated Hilt component.
 */
public abstract class BaseFragmentComponent implements ViewModelInjector, ViewModelEntryPoint, xq.a_2 {}
