package app.reorder

import androidx.fragment.app.Fragment

/**
 * The headless fragment that ReorderFragment builds on: it has no view of its own.
 */
abstract class BaseReorderFragment : Fragment()
