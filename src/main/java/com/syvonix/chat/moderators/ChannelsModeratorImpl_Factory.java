/*
 * Builds ChannelsModeratorImpl objects for dependency injection. Three providers are held:
 * StreamChat, NotificationChatEventsUseCase and ChannelsOperationsModerator. On each get call
 * every provider is queried once and the results go to newInstance, which constructs the
 * moderator. The dependency set matches SearchingChannelsModeratorImpl_Factory.
 */
package com.syvonix.chat.moderators;

import com.syvonix.chat.stream.StreamChat;
import com.syvonix.chat.usecases.NotificationChatEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsModeratorImpl_Factory implements Factory<ChannelsModeratorImpl> {
  private final Provider<StreamChat> streamChatProvider;

  private final Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider;

  private final Provider<ChannelsOperationsModerator> channelsOperationsModeratorProvider;

  public ChannelsModeratorImpl_Factory(Provider<StreamChat> streamChatProvider,
      Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider,
      Provider<ChannelsOperationsModerator> channelsOperationsModeratorProvider) {
    this.streamChatProvider = streamChatProvider;
    this.notificationChatEventsUseCaseProvider = notificationChatEventsUseCaseProvider;
    this.channelsOperationsModeratorProvider = channelsOperationsModeratorProvider;
  }

  @Override
  public ChannelsModeratorImpl get() {
    // A new moderator is built per call. Provider values are read here at call time rather than
    // captured when the factory is built.
    return newInstance(streamChatProvider.get(), notificationChatEventsUseCaseProvider.get(), channelsOperationsModeratorProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it is equivalent to
   * calling the constructor.
   */
  public static ChannelsModeratorImpl_Factory create(Provider<StreamChat> streamChatProvider,
      Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider,
      Provider<ChannelsOperationsModerator> channelsOperationsModeratorProvider) {
    return new ChannelsModeratorImpl_Factory(streamChatProvider, notificationChatEventsUseCaseProvider, channelsOperationsModeratorProvider);
  }

  /**
   * The argument order must match the ChannelsModeratorImpl constructor exactly, because get
   * passes its provider values positionally.
   */
  public static ChannelsModeratorImpl newInstance(StreamChat streamChat,
      NotificationChatEventsUseCase notificationChatEventsUseCase,
      ChannelsOperationsModerator channelsOperationsModerator) {
    return new ChannelsModeratorImpl(streamChat, notificationChatEventsUseCase, channelsOperationsModerator);
  }
}
