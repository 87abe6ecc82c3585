/*
 * Registers CalendarViewModel with Hilt through two Dagger modules: BindsModule binds it into the
 * ViewModel map, and KeyModule adds its class-name string to the key set.
 */
package cloud.vellatec.mail.presentation.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the same class name that KeyModule.provide returns, so both entries refer to one
     * view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cloud.vellatec.mail.presentation.calendar.CalendarViewModel")
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cloud.vellatec.mail.presentation.calendar.CalendarViewModel";
    }
  }
}
