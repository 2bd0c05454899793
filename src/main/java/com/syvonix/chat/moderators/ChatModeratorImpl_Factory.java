/*
 * Builds ChatModeratorImpl objects for dependency injection. The factory holds four providers:
 * StreamChat, CreateChannelUseCase, NotificationChatEventsUseCase and MessageUiStateMapper. Each
 * get call resolves all four and hands them to newInstance, which runs the ChatModeratorImpl
 * constructor. Nothing is cached between calls.
 */
package com.syvonix.chat.moderators;

import com.syvonix.chat.model.mappers.MessageUiStateMapper;
import com.syvonix.chat.stream.StreamChat;
import com.syvonix.chat.usecases.CreateChannelUseCase;
import com.syvonix.chat.usecases.NotificationChatEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModeratorImpl_Factory implements Factory<ChatModeratorImpl> {
  private final Provider<StreamChat> streamChatProvider;

  private final Provider<CreateChannelUseCase> createChannelUseCaseProvider;

  private final Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider;

  /**
   * This provider supplies the message mapper. Only this moderator factory takes it; the channel
   * factories and StreamChatImpl_Factory take a ChannelUiStateMapper.
   */
  private final Provider<MessageUiStateMapper> messageUiStateMapperProvider;

  public ChatModeratorImpl_Factory(Provider<StreamChat> streamChatProvider,
      Provider<CreateChannelUseCase> createChannelUseCaseProvider,
      Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider,
      Provider<MessageUiStateMapper> messageUiStateMapperProvider) {
    this.streamChatProvider = streamChatProvider;
    this.createChannelUseCaseProvider = createChannelUseCaseProvider;
    this.notificationChatEventsUseCaseProvider = notificationChatEventsUseCaseProvider;
    this.messageUiStateMapperProvider = messageUiStateMapperProvider;
  }

  @Override
  public ChatModeratorImpl get() {
    // The four providers are queried left to right each time, so any failure in creating one
    // dependency stops the build before the moderator's constructor runs.
    return newInstance(streamChatProvider.get(), createChannelUseCaseProvider.get(), notificationChatEventsUseCaseProvider.get(), messageUiStateMapperProvider.get());
  }

  public static ChatModeratorImpl_Factory create(Provider<StreamChat> streamChatProvider,
      Provider<CreateChannelUseCase> createChannelUseCaseProvider,
      Provider<NotificationChatEventsUseCase> notificationChatEventsUseCaseProvider,
      Provider<MessageUiStateMapper> messageUiStateMapperProvider) {
    return new ChatModeratorImpl_Factory(streamChatProvider, createChannelUseCaseProvider, notificationChatEventsUseCaseProvider, messageUiStateMapperProvider);
  }

  /**
   * The positional order must match the ChatModeratorImpl constructor. Callers with ready-made
   * dependencies can use this method without going through providers.
   */
  public static ChatModeratorImpl newInstance(StreamChat streamChat,
      CreateChannelUseCase createChannelUseCase,
      NotificationChatEventsUseCase notificationChatEventsUseCase,
      MessageUiStateMapper messageUiStateMapper) {
    return new ChatModeratorImpl(streamChat, createChannelUseCase, notificationChatEventsUseCase, messageUiStateMapper);
  }
}
