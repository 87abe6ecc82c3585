/*
 * Supplies CalendarViewModel instances to Dagger by pulling a CalendarRepository from the stored
 * provider and handing it to the view model constructor.
 */
package cloud.vellatec.mail.presentation.calendar;

import cloud.vellatec.mail.domain.repository.CalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<CalendarRepository> repoProvider;

  public CalendarViewModel_Factory(Provider<CalendarRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Asks the provider for a repository on every call, so each get returns a fresh view model.
    return newInstance(repoProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<CalendarRepository> repoProvider) {
    return new CalendarViewModel_Factory(repoProvider);
  }

  public static CalendarViewModel newInstance(CalendarRepository repo) {
    return new CalendarViewModel(repo);
  }
}
