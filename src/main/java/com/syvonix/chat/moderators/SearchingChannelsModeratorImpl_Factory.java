/*
 * Builds SearchingChannelsModeratorImpl objects for dependency injection. It takes the same three
 * dependency types as ChannelsModeratorImpl_Factory: StreamChat, NotificationChatEventsUseCase and
 * ChannelsOperationsModerator. It differs only in the class it constructs. Each get resolves the
 * providers and calls newInstance to create a new moderator.
 */
package com.syvonix.chat.moderators;

import com.syvonix.chat.stream.StreamChat;
import com.syvonix.chat.usecases.NotificationChatEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchingChannelsModeratorImpl_Factory implements Factory<SearchingChannelsModeratorImpl> {
  private final Provider<StreamChat> streamChatProvider;

  private final Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider;

  private final Provider<ChannelsOperationsModerator> channelsOperationsModeratorProvider;

  public SearchingChannelsModeratorImpl_Factory(Provider<StreamChat> streamChatProvider,
      Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider,
      Provider<ChannelsOperationsModerator> channelsOperationsModeratorProvider) {
    this.streamChatProvider = streamChatProvider;
    this.notificationChatEventsUseCaseProvider = notificationChatEventsUseCaseProvider;
    this.channelsOperationsModeratorProvider = channelsOperationsModeratorProvider;
  }

  @Override
  public SearchingChannelsModeratorImpl get() {
    // Provider values are resolved on each call in argument order. Each call returns a new
    // moderator, and this factory keeps no instance.
    return newInstance(streamChatProvider.get(), notificationChatEventsUseCaseProvider.get(), channelsOperationsModeratorProvider.get());
  }

  public static SearchingChannelsModeratorImpl_Factory create(
      Provider<StreamChat> streamChatProvider,
      Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider,
      Provider<ChannelsOperationsModerator> channelsOperationsModeratorProvider) {
    return new SearchingChannelsModeratorImpl_Factory(streamChatProvider, notificationChatEventsUseCaseProvider, channelsOperationsModeratorProvider);
  }

  /**
   * The arguments are forwarded positionally to the SearchingChannelsModeratorImpl constructor, so
   * their order must track that constructor's parameter list.
   */
  public static SearchingChannelsModeratorImpl newInstance(StreamChat streamChat,
      NotificationChatEventsUseCase notificationChatEventsUseCase,
      ChannelsOperationsModerator channelsOperationsModerator) {
    return new SearchingChannelsModeratorImpl(streamChat, notificationChatEventsUseCase, channelsOperationsModerator);
  }
}
