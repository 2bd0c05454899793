/*
 * Builds StreamChatImpl objects for dependency injection from five providers: a coroutine
 * dispatcher, the application Context, ChatApi, PeopleServiceUseCase and ChannelUiStateMapper. The
 * constructor or create stores the providers. Each get call resolves all of them and passes the
 * values to newInstance, which calls the StreamChatImpl constructor. The static newInstance can
 * also be called directly with concrete dependencies.
 */
package com.syvonix.chat.stream;

import android.content.Context;

import com.syvonix.chat.model.mappers.ChannelUiStateMapper;
import com.syvonix.chat.rest.ChatApi;
import com.syvonix.chat.usecases.PeopleServiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StreamChatImpl_Factory implements Factory<StreamChatImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the Context handed to StreamChatImpl. It is fetched on every get call rather than
   * stored as a value.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<ChatApi> chatApiProvider;

  private final Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider;

  private final Provider<ChannelUiStateMapper> channelUiStateMapperProvider;

  public StreamChatImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> applicationContextProvider, Provider<ChatApi> chatApiProvider,
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<ChannelUiStateMapper> channelUiStateMapperProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.chatApiProvider = chatApiProvider;
    this.peopleServiceUseCaseProvider = peopleServiceUseCaseProvider;
    this.channelUiStateMapperProvider = channelUiStateMapperProvider;
  }

  @Override
  public StreamChatImpl get() {
    // All five providers are queried on each call, in the order written, and a new StreamChatImpl
    // is returned every time; this factory does not keep the result.
    return newInstance(dispatcherProvider.get(), applicationContextProvider.get(), chatApiProvider.get(), peopleServiceUseCaseProvider.get(), channelUiStateMapperProvider.get());
  }

  public static StreamChatImpl_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> applicationContextProvider, Provider<ChatApi> chatApiProvider,
      Provider<PeopleServiceUseCase> peopleServiceUseCaseProvider,
      Provider<ChannelUiStateMapper> channelUiStateMapperProvider) {
    return new StreamChatImpl_Factory(dispatcherProvider, applicationContextProvider, chatApiProvider, peopleServiceUseCaseProvider, channelUiStateMapperProvider);
  }

  /**
   * The parameter order must match the StreamChatImpl constructor, since both get and direct
   * callers pass the values positionally to it.
   */
  public static StreamChatImpl newInstance(CoroutineDispatcher dispatcher, Context applicationContext,
      ChatApi chatApi, PeopleServiceUseCase peopleServiceUseCase,
      ChannelUiStateMapper channelUiStateMapper) {
    return new StreamChatImpl(dispatcher, applicationContext, chatApi, peopleServiceUseCase, channelUiStateMapper);
  }
}
