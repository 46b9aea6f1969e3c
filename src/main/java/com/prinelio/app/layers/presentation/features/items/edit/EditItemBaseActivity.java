package com.prinelio.app.layers.presentation.features.items.edit;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Injects through a context-available listener, so fields are set during super.onCreate, before
 * subclass code uses them.
 */
abstract class EditItemBaseActivity<VB extends f4.a_2>
    extends BaseActivityWithViewBinding<VB> implements xq.c_2 {
  EditItemBaseActivity() {
    _registerContextListener();
  }

  private void _registerContextListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return uq.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: volatile makes a manager created by one thread fully visible to
   * others.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag makes inject run once even if the listener fires again.
   */
  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast requires the generated component to implement EditItemInjector.
      EditItemInjector injector = (EditItemInjector) this.z4();
      injector.injectEditItemActivity((EditItemActivity) xq.e_2.a(this));
    }
  }

  @Override
  public final Object z4() {
    return getComponentManager().generatedComponent();
  }
}
