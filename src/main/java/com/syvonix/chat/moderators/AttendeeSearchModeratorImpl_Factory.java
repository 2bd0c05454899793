/*
 * Builds AttendeeSearchModeratorImpl objects for dependency injection. The constructor or create
 * stores four providers. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the moderator's constructor. Nothing is cached, so every get returns a
 * new moderator.
 */
package com.syvonix.chat.moderators;

import com.syvonix.chat.stream.StreamChat;
import com.syvonix.chat.usecases.PeopleServiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AttendeeSearchModeratorImpl_Factory implements Factory<AttendeeSearchModeratorImpl> {
  /**
   * This moderator takes a coroutine dispatcher, unlike AttendeesModeratorImpl; the dispatcher is
   * passed first to the constructor.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider;

  private final Provider<AttendeesOperationModerator> attendeesOperationModeratorProvider;

  private final Provider<StreamChat> streamChatProvider;

  public AttendeeSearchModeratorImpl_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<AttendeesOperationModerator> attendeesOperationModeratorProvider,
      Provider<StreamChat> streamChatProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.peopleServiceUseCaseProvider = peopleServiceUseCaseProvider;
    this.attendeesOperationModeratorProvider = attendeesOperationModeratorProvider;
    this.streamChatProvider = streamChatProvider;
  }

  @Override
  public AttendeeSearchModeratorImpl get() {
    // Providers are queried when get runs, in argument order, not when the factory is built. A
    // provider that fails therefore surfaces only at this point.
    return newInstance(dispatcherProvider.get(), peopleServiceUseCaseProvider.get(), attendeesOperationModeratorProvider.get(), streamChatProvider.get());
  }

  public static AttendeeSearchModeratorImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<AttendeesOperationModerator> attendeesOperationModeratorProvider,
      Provider<StreamChat> streamChatProvider) {
    return new AttendeeSearchModeratorImpl_Factory(dispatcherProvider, peopleServiceUseCaseProvider, attendeesOperationModeratorProvider, streamChatProvider);
  }

  /**
   * Arguments must stay in the order of the AttendeeSearchModeratorImpl constructor. Both get and
   * direct callers build the moderator through this method.
   */
  public static AttendeeSearchModeratorImpl newInstance(CoroutineDispatcher dispatcher,
      PeopleServiceUseCase peopleServiceUseCase,
      AttendeesOperationModerator attendeesOperationModerator, StreamChat streamChat) {
    return new AttendeeSearchModeratorImpl(dispatcher, peopleServiceUseCase, attendeesOperationModerator, streamChat);
  }
}
