/*
 * Supplies Hilt with the application context, a DataStoreManager, an IO dispatcher named
 * chatDispatcher, Retrofit-created ChatApi and PeopleServiceApi clients, and one StreamChat. Each
 * API provider makes a new RestManager and asks its retrofitMicroService for the interface, so
 * these clients are not shared. streamChat builds its dependencies by hand and calls this module's
 * own provider methods directly instead of receiving them from the graph.
 */
package com.syvonix.chat.hilt.modules

import android.content.Context
import com.syvonix.chat.ChatApp
import com.syvonix.chat.datastore.DataStoreManager
import com.syvonix.chat.model.mappers.AttendeeUiStateMapper
import com.syvonix.chat.model.mappers.ChannelUiStateMapper
import com.syvonix.chat.rest.ChatApi
import com.syvonix.chat.rest.PeopleServiceApi
import com.syvonix.chat.stream.StreamChat
import com.syvonix.chat.stream.StreamChatImpl
import com.syvonix.chat.usecases.PeopleServiceUseCaseImpl
import com.syvonix.restmanager.RestManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class AppModule {
    @Provides
    fun appContext(): Context = ChatApp.appContext

    @Provides
    fun dataStore(@ApplicationContext appContext: Context) = DataStoreManager(appContext)

    @Provides
    @Named("chatDispatcher")
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun chatApi(): ChatApi = RestManager().retrofitMicroService.create(ChatApi::class.java)

    @Provides
    fun peopleServiceApi(): PeopleServiceApi =
        RestManager().retrofitMicroService.create(PeopleServiceApi::class.java)

    @Provides
    @Singleton
    fun streamChat(@ApplicationContext appContext: Context): StreamChat {
        // This is the same dispatcher that ioDispatcher returns, taken directly rather than
        // through the named binding.
        val dispatcher = Dispatchers.IO
        val chatApi = RestManager().retrofitMicroService.create(ChatApi::class.java)
        val peopleUseCase = PeopleServiceUseCaseImpl(
            ioDispatcher(),
            peopleServiceApi(),
            AttendeeUiStateMapper()
        )
        val channelsUIStateMapper = ChannelUiStateMapper(appContext)
        return StreamChatImpl(
            dispatcher,
            appContext,
            chatApi,
            peopleUseCase,
            channelsUIStateMapper
        )
    }
}
