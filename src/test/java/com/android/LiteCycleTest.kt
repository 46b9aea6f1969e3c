/*
 * Checks that LiteCycle runs each registered action at its lifecycle event with the bound value,
 * even when observing starts after the owner is already created.
 */
package com.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen binds its presenter through LiteCycle, which runs each action at its lifecycle event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiteCycleTest {

    /**
     * A minimal LifecycleOwner whose registry state the test sets directly.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun actionsRunAtTheirEventsAndCreateReachesALateBinding() {
        val owner = Owner()
        val calls = mutableListOf<String>()
        // The owner is already CREATED before observe(), so the create action can run only because
        // the binding catches up with the current state.
        owner.registry.currentState = Lifecycle.State.CREATED

        LiteCycle.of("presenter")
            .forLifeCycle(owner)
            .onCreate { calls += "create $it" }
            .onStart { calls += "start $it" }
            .onStop { calls += "stop $it" }
            .observe()
        // LifecycleRegistry dispatches the events it passes through. Going to RESUMED fires start,
        // dropping to CREATED fires stop, and going back to STARTED fires start again. Together
        // these give the four recorded calls.
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.STARTED

        assertEquals(listOf("create presenter", "start presenter", "stop presenter", "start presenter"), calls)
    }
}
