/*
 * Renders a chat input bar: a thin divider above a row holding a rounded text box and a send
 * button. The typed text lives in local remembered state. Each accepted edit updates that state
 * and calls onTyping. Pressing send passes the trimmed text to sendMessage and then clears the
 * field. A preview shows the bar inside the app theme with empty callbacks.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvonix.chat.R
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.chat.ui.theme.mainPadding
import com.syvonix.chat.viewmodel.ChatViewModel
import com.syvonix.common_resources.colors.brushColor
import com.syvonix.common_resources.colors.greyBorder
import com.syvonix.common_resources.fonts.laNordFamily

@Composable
fun ChatTextField(
    modifier: Modifier = Modifier,
    onTyping: () -> Unit,
    isEnabled: Boolean,
    mainColor: Color,
    sendMessage: (text: String) -> Unit
) {
    // The text is held only inside this composable, so callers can neither read nor reset it. The
    // send handler below is the only place that clears it.
    var chatText by remember { mutableStateOf("") }
    Column(
        Modifier.background(MaterialTheme.colors.background)
    ) {
        Divider(Modifier, color = greyBorder, thickness = 1.dp)
        Row(
            modifier = Modifier.padding(
                start = mainPadding,
                end = mainPadding,
                top = mainPadding,
                bottom = mainPadding
            )
        ) {
            // weight(1f) lets the box take all the row width that the send button leaves free. The
            // caller's modifier is applied to this box, not to the outer column.
            Box(
                modifier = modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .border(1.dp, greyBorder, RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colors.onPrimary)
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 12.dp,
                        bottom = 12.dp
                    )
            ) {
                // The hint is drawn inside the same Box as the text field, so the two overlap. It
                // shows only while the text is empty and disappears with the first character.
                if (chatText.isEmpty()) {
                    Text(
                        text = stringResource(R.string.typing_hint),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.secondaryVariant,
                        style = MaterialTheme.typography.h6
                    )
                }
                // An edit longer than ChatViewModel.MAX_MESSAGE_LENGTH is dropped whole, not cut
                // down to the limit. For example, a paste that would end one character over the
                // limit keeps the old text and does not call onTyping.
                BasicTextField(
                    value = chatText,
                    onValueChange = {
                        if (it.length <= ChatViewModel.MAX_MESSAGE_LENGTH) {
                            chatText = it
                            // Runs on every accepted change to the text, deletions included.
                            onTyping()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = isEnabled,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = laNordFamily,
                        lineHeight = 24.sp
                    ),
                    maxLines = 3,
                    cursorBrush = SolidColor(brushColor)
                )
            }
            // Because the check trims the text, input made only of spaces leaves the button
            // disabled. Typing "  hi " sends "hi". The field is cleared right after sendMessage
            // returns.
            SendingButton(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.Bottom),
                color = mainColor,
                enabled = chatText.trim().isNotEmpty(),
                onClick = {
                    sendMessage(chatText.trim())
                    chatText = ""
                })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ChatTextFieldPreview() {
    // The trailing lambda is the sendMessage parameter, and here it ignores the text.
    ChatTheme {
        ChatTextField(
            onTyping = { },
            isEnabled = true,
            mainColor = Color.Transparent
        ) { text ->

        }
    }
}
