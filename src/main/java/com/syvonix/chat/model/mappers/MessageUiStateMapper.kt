/*
 * Builds MessageUiState objects from chat SDK messages and then styles them as chat bubbles.
 * messagesListToMessagesUiStateList reverses the input order. messagesUiDecoration then reads each
 * entry's neighbours at i+1 and i-1 and writes corners and padding into that entry's uiComponents
 * in place.
 */
package com.syvonix.chat.model.mappers

import android.content.Context
import androidx.compose.ui.unit.dp
import com.syvonix.chat.model.ui.MessageOwner
import com.syvonix.chat.model.ui.MessageType
import com.syvonix.chat.model.ui.MessageUiComponents
import com.syvonix.chat.model.ui.MessageUiState
import com.syvonix.chat.ui.theme.mainPadding
import com.syvonix.chat.util.DateHelper
import io.getstream.chat.android.client.models.Message
import javax.inject.Inject

class MessageUiStateMapper @Inject constructor(
    val appContext: Context
) {

    /**
     * isSelfMessage is true when the sender's id equals providerUserId. The sender name comes from
     * extraData and is empty when it is absent or not a String.
     */
    fun messageToMessageUiState(message: Message, providerUserId: String) =
        MessageUiState(
            message.id,
            message.text,
            message.createdAt,
            DateHelper.getChatTimeFormat(message.createdAt, appContext),
            (message.user.extraData["name"] as? String).orEmpty(),
            message.user.id == providerUserId,
            MessageType.Regular
        )

    fun messagesListToMessagesUiStateList(
        list: List<Message>,
        providerUserId: String
    ): List<MessageUiState> {
        val messagesUiList = mutableListOf<MessageUiState>()
        // Walks the indices from last to first, so [a, b, c] becomes [c, b, a].
        for (i in list.indices.reversed()) {
            messagesUiList.add(messageToMessageUiState(list[i], providerUserId))
        }
        return messagesUiList
    }

    /**
     * Returns nothing and changes the given entries in place; an empty list leaves nothing to do.
     */
    fun messagesUiDecoration(list: List<MessageUiState>) {
        for (i in list.indices) {
            val isSelfMessage = list[i].isSelfMessage
            // At the last index the next owner is None, so list[i + 1] is never read out of range;
            // index 0 is handled the same way for i - 1.
            val nextMessageOwner = if (i == list.size - 1) MessageOwner.None else
                if (list[i + 1].isSelfMessage) MessageOwner.Self else MessageOwner.Member
            val previousMessageOwner = if (i == 0) MessageOwner.None else
                if (list[i - 1].isSelfMessage) MessageOwner.Self else MessageOwner.Member
            // A self message has a rounded top end corner only when the next entry is also self,
            // so self followed by member gives 0.dp. Member messages always get 10.dp here.
            val topEndCorner =
                if (isSelfMessage) when (nextMessageOwner) {
                    MessageOwner.Self -> 10.dp
                    MessageOwner.Member -> 0.dp
                    MessageOwner.None -> 0.dp
                } else 10.dp

            // Mirrors the rule above: a member message keeps a rounded top start corner only when
            // the next entry is also a member.
            val topStartCorner =
                if (isSelfMessage) 10.dp else when (nextMessageOwner) {
                    MessageOwner.Self -> 0.dp
                    MessageOwner.Member -> 10.dp
                    MessageOwner.None -> 0.dp
                }

            //paddings
            val startPadding =
                if (isSelfMessage) 64.dp else mainPadding
            val endPadding =
                if (isSelfMessage) mainPadding else 64.dp
            val topPadding =
                if (i == list.size - 1) 16.dp else 0.dp
            // The bottom gap is 8.dp when the entry at i-1 has the same owner and 16.dp when it
            // differs. At index 0, where there is no previous entry, a self message gets 16.dp and
            // a member message gets 8.dp.
            val bottomPadding =
                if (previousMessageOwner == MessageOwner.Self) {
                    if (isSelfMessage) 8.dp else 16.dp
                } else {
                    if (isSelfMessage) 16.dp else 8.dp
                }
            // Creates the components on the first pass and updates the existing object on later
            // passes, so a repeat call overwrites all eight values.
            if (list[i].uiComponents == null) {
                list[i].setUiComponent(
                    MessageUiComponents(
                        topStartBubbleCorner = topStartCorner,
                        topEndBubbleCorner = topEndCorner,
                        bottomStartBubbleCorner = 10.dp,
                        bottomEndBubbleCorner = 10.dp,
                        paddingStart = startPadding,
                        paddingEnd = endPadding,
                        paddingTop = topPadding,
                        paddingBottom = bottomPadding
                    )
                )
            } else {
                list[i].uiComponents?.topStartBubbleCorner = topStartCorner
                list[i].uiComponents?.topEndBubbleCorner = topEndCorner
                list[i].uiComponents?.bottomStartBubbleCorner = 10.dp
                list[i].uiComponents?.bottomEndBubbleCorner = 10.dp
                list[i].uiComponents?.paddingStart = startPadding
                list[i].uiComponents?.paddingEnd = endPadding
                list[i].uiComponents?.paddingTop = topPadding
                list[i].uiComponents?.paddingBottom = bottomPadding
            }
        }
    }
}
