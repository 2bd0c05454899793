/*
 * Builds PeopleServiceUseCaseImpl for Dagger from three providers: a coroutine dispatcher, the
 * people-service API and the attendee UI-state mapper. The providers are stored once, get()
 * resolves each of them on every call, and newInstance() is the single place that calls the
 * constructor.
 */
package com.syvonix.chat.usecases;

import com.syvonix.chat.model.mappers.AttendeeUiStateMapper;
import com.syvonix.chat.rest.PeopleServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PeopleServiceUseCaseImpl_Factory implements Factory<PeopleServiceUseCaseImpl> {
  /**
   * Each field is read only in get(), so whether a dependency is shared or new per instance
   * depends on the provider passed in.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PeopleServiceApi> peopleServiceApiProvider;

  private final Provider<AttendeeUiStateMapper> attendeeUiStateMapperProvider;

  public PeopleServiceUseCaseImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PeopleServiceApi> peopleServiceApiProvider,
      Provider<AttendeeUiStateMapper> attendeeUiStateMapperProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.peopleServiceApiProvider = peopleServiceApiProvider;
    this.attendeeUiStateMapperProvider = attendeeUiStateMapperProvider;
  }

  /**
   * Returns a new use case on every call, pulling the dispatcher, API and mapper in constructor
   * order.
   */
  @Override
  public PeopleServiceUseCaseImpl get() {
    return newInstance(dispatcherProvider.get(), peopleServiceApiProvider.get(), attendeeUiStateMapperProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static PeopleServiceUseCaseImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PeopleServiceApi> peopleServiceApiProvider,
      Provider<AttendeeUiStateMapper> attendeeUiStateMapperProvider) {
    return new PeopleServiceUseCaseImpl_Factory(dispatcherProvider, peopleServiceApiProvider, attendeeUiStateMapperProvider);
  }

  /**
   * Parameter order must match the PeopleServiceUseCaseImpl constructor, since get() passes its
   * values positionally.
   */
  public static PeopleServiceUseCaseImpl newInstance(CoroutineDispatcher dispatcher,
      PeopleServiceApi peopleServiceApi, AttendeeUiStateMapper attendeeUiStateMapper) {
    return new PeopleServiceUseCaseImpl(dispatcher, peopleServiceApi, attendeeUiStateMapper);
  }
}
