/*
 * Builds the home screen from channels read once from a bundled JSON asset. The search query
 * filters by title before the split into a featured carousel and per-category rows, so both shrink
 * together. While selectedChannel holds a channel, PlayerScreen replaces the whole screen, and its
 * back action clears the selection to bring the list back. Search visibility, query and selection
 * are remembered above that switch, so they survive a trip to the player and back.
 */
package com.drarolin.live

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.json.JSONArray

/**
 * Reads the bundled channel list, assets/channels.json, whose entries carry LiveTvChannel's fields.
 */
internal fun loadChannels(context: Context): List<LiveTvChannel> {
    // The whole asset is read into one string and parsed at once; malformed JSON makes the
    // JSONArray constructor throw.
    val json = JSONArray(context.assets.open("channels.json").bufferedReader().use { it.readText() })
    // An empty array yields an empty list; a missing key or a wrong-typed value makes the org.json
    // getter throw, so each entry must carry all eleven fields.
    return List(json.length()) { index ->
        val item = json.getJSONObject(index)
        LiveTvChannel(
            id = item.getInt("id"),
            title = item.getString("title"),
            description = item.getString("description"),
            logo = item.getString("logo"),
            streamUrl = item.getString("streamUrl"),
            streamType = item.getString("streamType"),
            category = item.getString("category"),
            language = item.getString("language"),
            country = item.getString("country"),
            isLive = item.getBoolean("isLive"),
            isFeatured = item.getBoolean("isFeatured")
        )
    }
}

/**
 * The main screen: the featured carousel and one row per category of the channels whose title
 * matches the search, or the player screen while a channel is selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DRAROLINApp(isDarkTheme: Boolean, onToggleTheme: () -> Unit) {
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    // Loaded on the first composition and kept across recompositions; the read runs on the main
    // thread.
    val channels = remember { loadChannels(context) }
    val selectedChannel = remember { mutableStateOf<LiveTvChannel?>(null) }
    val searchVisible = remember(calculation = SearchVisibleInit)
    val searchQuery = remember(calculation = SearchQueryInit)
    // Keyed on Unit and placed before the early return, so the preload runs once and is not
    // restarted while the player is shown.
    LaunchedEffect(Unit) { AdMobHelper.preloadInterstitial(context) }

    val playing = selectedChannel.value
    if (playing != null) {
        PlayerScreen(playing, onBack = { selectedChannel.value = null })
        return
    }

    val query = searchQuery.value
    // A blank query, empty or only spaces, shows every channel; otherwise matching ignores case,
    // so "SPORT" keeps a title like "Sports Live".
    val shown = if (query.isBlank()) channels else channels.filter { it.title.contains(query, ignoreCase = true) }
    val featured = shown.filter { it.isFeatured }
    // groupBy keeps the categories in order of first appearance.
    val byCategory = shown.groupBy { it.category }
    val categories = byCategory.keys.toList()

    Scaffold(
        containerColor = colors.background,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    IconButton(onClick = { searchVisible.value = !searchVisible.value }) {
                        Icon(Icons.Filled.Search, contentDescription = "Search")
                    }
                    TextButton(onClick = onToggleTheme) { Text(if (isDarkTheme) "Dark" else "Light") }
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // Hiding the field leaves searchQuery untouched, so the filter stays in force while
            // the field is hidden.
            if (searchVisible.value) {
                OutlinedTextField(
                    value = query,
                    onValueChange = SearchQueryUpdater(searchQuery),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    placeholder = { SearchPlaceholderText(colors)() },
                    leadingIcon = { SearchLeadingIcon(colors)() },
                    trailingIcon = { SearchTrailingButton(searchQuery, colors)() },
                    singleLine = true
                )
            }
            LazyColumn {
                if (featured.isNotEmpty()) {
                    // The carousel is a single item and is left out when the filter keeps no
                    // featured channel.
                    item { FeaturedCarouselListItem(featured, colors, context, selectedChannel)(this) }
                }
                items(
                    count = categories.size,
                    key = ItemKeyAt({ it }, categories),
                    contentType = ItemContentTypeAt(NullContentType, categories)
                ) { index ->
                    val category = categories[index]
                    // getValue cannot miss here, because every category came from byCategory's own
                    // keys.
                    with(CategoryRowContent(colors, category, byCategory.getValue(category), context, selectedChannel)) {
                        Content()
                    }
                }
            }
        }
    }
}
