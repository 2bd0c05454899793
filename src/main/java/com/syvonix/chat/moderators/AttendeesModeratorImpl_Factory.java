/*
 * Builds AttendeesModeratorImpl objects for dependency injection from three stored providers. Each
 * get call fetches a PeopleServiceUseCase, an AttendeesOperationModerator and a StreamChat, then
 * passes them to newInstance to construct a new moderator.
 */
package com.syvonix.chat.moderators;

import com.syvonix.chat.stream.StreamChat;
import com.syvonix.chat.usecases.PeopleServiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesModeratorImpl_Factory implements Factory<AttendeesModeratorImpl> {
  private final Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider;

  private final Provider<AttendeesOperationModerator> attendeesOperationModeratorProvider;

  private final Provider<StreamChat> streamChatProvider;

  public AttendeesModeratorImpl_Factory(Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<AttendeesOperationModerator> attendeesOperationModeratorProvider,
      Provider<StreamChat> streamChatProvider) {
    this.peopleServiceUseCaseProvider = peopleServiceUseCaseProvider;
    this.attendeesOperationModeratorProvider = attendeesOperationModeratorProvider;
    this.streamChatProvider = streamChatProvider;
  }

  @Override
  public AttendeesModeratorImpl get() {
    // Each call queries all three providers again and returns a new instance. Two injections
    // therefore get separate moderators unless the providers themselves return shared objects.
    return newInstance(peopleServiceUseCaseProvider.get(), attendeesOperationModeratorProvider.get(), streamChatProvider.get());
  }

  public static AttendeesModeratorImpl_Factory create(
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<AttendeesOperationModerator> attendeesOperationModeratorProvider,
      Provider<StreamChat> streamChatProvider) {
    return new AttendeesModeratorImpl_Factory(peopleServiceUseCaseProvider, attendeesOperationModeratorProvider, streamChatProvider);
  }

  /**
   * The parameter order mirrors the AttendeesModeratorImpl constructor, and get relies on it.
   * Reordering the constructor requires the same change here and in get.
   */
  public static AttendeesModeratorImpl newInstance(PeopleServiceUseCase peopleServiceUseCase,
      AttendeesOperationModerator attendeesOperationModerator, StreamChat streamChat) {
    return new AttendeesModeratorImpl(peopleServiceUseCase, attendeesOperationModerator, streamChat);
  }
}
