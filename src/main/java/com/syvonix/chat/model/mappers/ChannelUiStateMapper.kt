/*
 * Converts chat SDK Channel objects into ChannelUiState rows for a channel list, seen from the
 * user whose id is passed in. The list method drops channels with no messages and maps each
 * remaining channel. The single method takes time, id and text from the last message, and takes
 * photo, name, id, title and company from the first member whose id differs from userId. Missing
 * members or messages fall back to empty strings or the current date.
 */
package com.syvonix.chat.model.mappers

import android.content.Context
import com.syvonix.chat.model.ui.ChannelUiState
import com.syvonix.chat.util.DateHelper
import io.getstream.chat.android.client.models.Channel
import java.util.Date
import javax.inject.Inject

class ChannelUiStateMapper @Inject constructor(
    val appContext: Context
) {
    fun mapChannelListToChannelsUiStateList(
        channels: List<Channel>,
        userId: String
    ): List<ChannelUiState> {
        // Skipping channels without messages means channels mapped through this path always have a
        // last message.
        return channels.filter { it.messages.isNotEmpty() }.map { channel ->
            mapChannelToChannelUiState(channel, userId)
        }
    }

    fun mapChannelToChannelUiState(channel: Channel, userId: String): ChannelUiState {
        // With no messages, last() throws and the current time is used instead.
        val createdAt = try {
            channel.messages.last().createdAt
        } catch (e: Exception) {
            Date()
        }
        val accessTimeInList = DateHelper.getChannelsTimeFormat(createdAt, appContext)

        // image of the other channel member
        val channelLogoImage = try {
            (channel.members.first { member -> member.user.id != userId }.user.extraData["photoUrl"] as? String) ?: ""
        } catch (e: NoSuchElementException) {
            ""
        }

        // name of the other channel member
        val channelMemberName = try {
            (channel.members.first { member ->
                member.user.id != userId
            }.user.extraData["name"] as? String) ?: ""
        } catch (e: NoSuchElementException) {
            ""
        }
        // If every member's id equals userId, this lookup and the similar ones find no member and
        // fall back to an empty string.
        val channelMemberId = try {
            channel.members.first { member ->
                member.user.id != userId
            }.user.id
        } catch (e: NoSuchElementException) {
            ""
        }

        val lastMessageId = try {
            channel.messages.last().id
        } catch (e: Exception) {
            ""
        }
        val lastMessageText = try {
            channel.messages.last().text
        } catch (e: NoSuchElementException) {
            ""
        }
        val memberTitle = try {
            (channel.members.first { member ->
                member.user.id != userId
            }.user.extraData["title"] as? String) ?: ""
        } catch (e: NoSuchElementException) {
            ""
        }
        val memberCompany = try {
            (channel.members.first { member ->
                member.user.id != userId
            }.user.extraData["company"] as? String) ?: ""
        } catch (e: NoSuchElementException) {
            ""
        }

        return ChannelUiState(
            channel.id,
            channelLogoImage,
            channelMemberName,
            channelMemberId,
            lastMessageId,
            lastMessageText,
            accessTimeInList,
            createdAt ?: Date(),
            getUnreadCount(channel.unreadCount),
            getTitleAndCompany(
                memberTitle,
                memberCompany
            )
        )
    }

    /**
     * Turns null into 0 and returns any other count unchanged.
     */
    private fun getUnreadCount(count: Int?): Int {
        return if (count == null || count == 0) {
            0
        } else {
            count
        }
    }

    /**
     * Joins with an at sign: title Lead and company Studio give "Lead @ Studio". An empty company
     * leaves just the title, an empty title leaves just the company, and both empty give an empty
     * string.
     */
    private fun getTitleAndCompany(title: String?, company: String?): String {
        return if (title.isNullOrEmpty() && company.isNullOrEmpty()) {
            ""
        } else {
            if (company.isNullOrEmpty()) {
                title!!
            } else if (title.isNullOrEmpty()) {
                company
            } else
                "$title @ $company"
        }
    }
}
