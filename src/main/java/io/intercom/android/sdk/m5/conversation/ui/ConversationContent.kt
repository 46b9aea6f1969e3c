/*
 * Lays out a conversation screen in Compose: a full-size Scaffold with a title bar from the
 * state's header, a message composer at the bottom and the message list in the body. The callbacks
 * pass straight through to the composer and list, so the caller handles sending and replies. A
 * preview renders it with sample state and no-op callbacks.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import io.intercom.android.sdk.m5.IntercomTheme
import io.intercom.android.sdk.m5.components.TopActionBar
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.ui.components.MessageComposer
import io.intercom.android.sdk.m5.conversation.ui.components.MessageList
import io.intercom.android.sdk.models.ReplyOption
import io.intercom.android.sdk.ui.ReplySuggestion

@Composable
internal fun ConversationContent(
    conversationState: ConversationUiState.Content,
    onSendMessage: (String) -> Unit,
    onSuggestionClick: (ReplySuggestion) -> Unit,
    onReplyClicked: (ReplyOption) -> Unit,
) {
    // imePadding insets the layout by the keyboard height so the composer stays visible while
    // typing.
    Scaffold(
        modifier = Modifier.fillMaxSize().imePadding(),
        topBar = {
            TopActionBar(title = conversationState.headerState.title)
        },
        bottomBar = {
            MessageComposer(onSendMessage = onSendMessage)
        }
    ) {
        // Scaffold's content padding keeps the list out from under both bars.
        MessageList(
            modifier = Modifier.padding(it),
            contentRows = conversationState.contentRows,
            onSuggestionClick = onSuggestionClick,
            onReplyClicked = onReplyClicked,
        )
    }
}

@Preview
@Composable
private fun ConversationListPreview() {
    IntercomTheme {
        ConversationContent(
            previewContentUiState(),
            {},
            {},
            {}
        )
    }
}
