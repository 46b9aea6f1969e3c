package app.di2;

import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;
import com.airbnb.mvrx.hilt.MavericksViewModelComponent;

/**
 * Base of a generated Hilt component.
 */
public abstract class BaseFragmentComponent implements HiltMavericksEntryPoint, MavericksViewModelComponent, dagger.hilt.internal.GeneratedComponent {}
