/*
 * Builds ChatViewModel for Dagger from four providers: saved state, the chat moderator, the
 * people-service use case and StreamChat. create() only stores the providers; get() resolves all
 * four on each call and passes them positionally to newInstance(), so each call yields a new view
 * model. Callers that already hold the dependencies can call newInstance() directly and skip the
 * providers.
 */
package com.syvonix.chat.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.syvonix.chat.moderators.ChatModerator;
import com.syvonix.chat.stream.StreamChat;
import com.syvonix.chat.usecases.PeopleServiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * Resolved afresh on each get(), so each view model receives whatever handle the provider
   * returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChatModerator> chatModeratorProvider;

  private final Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider;

  private final Provider<StreamChat> streamChatProvider;

  public ChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChatModerator> chatModeratorProvider,
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<StreamChat> streamChatProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.chatModeratorProvider = chatModeratorProvider;
    this.peopleServiceUseCaseProvider = peopleServiceUseCaseProvider;
    this.streamChatProvider = streamChatProvider;
  }

  /**
   * Returns a new ChatViewModel per call; the providers decide whether the moderator, use case and
   * StreamChat are shared between instances.
   */
  @Override
  public ChatViewModel get() {
    return newInstance(savedStateHandleProvider.get(), chatModeratorProvider.get(), peopleServiceUseCaseProvider.get(), streamChatProvider.get());
  }

  /**
   * Resolves nothing, so providers whose bindings are not yet ready can be passed in and are first
   * used when get() runs.
   */
  public static ChatViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChatModerator> chatModeratorProvider,
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<StreamChat> streamChatProvider) {
    return new ChatViewModel_Factory(savedStateHandleProvider, chatModeratorProvider, peopleServiceUseCaseProvider, streamChatProvider);
  }

  /**
   * Argument order must follow the ChatViewModel constructor: handle, moderator, use case, then
   * StreamChat.
   */
  public static ChatViewModel newInstance(SavedStateHandle savedStateHandle,
      ChatModerator chatModerator, PeopleServiceUseCase peopleServiceUseCase,
      StreamChat streamChat) {
    return new ChatViewModel(savedStateHandle, chatModerator, peopleServiceUseCase, streamChat);
  }
}
