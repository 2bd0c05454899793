/*
 * Replacement for the event platform's REST API: a small HTTP server on the loopback address that
 * serves every route of ChatApi and PeopleServiceApi from event-platform-attendees.json. The caller
 * is the attendee whose accessToken the Authorization header carries; chat users and channels are
 * made in the Stream replacement (StreamServer). An unknown event, caller or id gets 404.
 */
package com.syvonix.eventplatform

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.getstream.chat.android.client.StreamServer
import io.getstream.chat.android.client.models.User
import java.net.InetAddress
import java.net.InetSocketAddress

class EventPlatformServer(port: Int = 0) {
    private class NotFound : Exception()

    private val events: Map<String, List<JsonObject>> =
        EventPlatformServer::class.java.getResourceAsStream("/event-platform-attendees.json")!!.reader().use { reader ->
            JsonParser.parseReader(reader).asJsonObject["events"].asJsonArray.map { it.asJsonObject }
                .associate { event -> event["id"].asString to event["attendees"].asJsonArray.map { it.asJsonObject } }
        }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/api/v2/") { exchange ->
            try {
                respond(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    val port: Int get() = server.address.port

    /** The base URL for RestManager's setting. */
    val baseUrl: String get() = "http://${server.address.hostString}:$port/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (e: NotFound) {
            404 to JsonObject()
        } catch (e: RuntimeException) {
            400 to JsonObject()
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): JsonObject {
        val path = exchange.requestURI.path.removePrefix("/api/v2/").trimEnd('/').split("/")
        val attendees = events[path.getOrNull(2)] ?: throw NotFound()
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val caller = attendees.firstOrNull { it["accessToken"].asString == token } ?: throw NotFound()
        val body = { JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject }
        return when (path.drop(3).joinToString("/")) {
            "chat/users/GET_STREAM" -> JsonObject().apply {
                addProperty("id", caller["providerUserId"].asString)
                addProperty("token", StreamServer.upsertUser(chatUser(caller)))
                addProperty("name", fullName(caller))
                addProperty("photoUrl", caller["photoUrl"].asString)
                addProperty("userProfileId", caller["userProfileId"].asLong)
            }
            "chat/channels" -> {
                val userId = body()["userId"].asLong
                val member = attendees.firstOrNull { it["accountId"].asLong == userId } ?: throw NotFound()
                StreamServer.upsertUser(chatUser(caller))
                StreamServer.upsertUser(chatUser(member))
                JsonObject().apply {
                    addProperty("channelId", StreamServer.getOrCreateChannel(listOf(caller, member).map { it["providerUserId"].asString }))
                    addProperty("memberProviderId", member["providerUserId"].asString)
                }
            }
            "userSearch" -> {
                val ids = body()["userProfileIds"].asJsonArray.map { it.asLong }
                JsonObject().apply {
                    add("attendees", JsonArray().apply { attendees.filter { it["userProfileId"].asLong in ids }.forEach(::add) })
                }
            }
            "user/details" -> JsonObject().apply {
                addProperty("userId", caller["accountId"].asLong)
                addProperty("id", caller["eventId"].asLong)
                addProperty("sfUserId", caller["userProfileId"].asLong)
                listOf("photoUrl" to "photoUrl", "firstname" to "firstName", "lastName" to "lastName",
                    "companyName" to "company", "jobTitle" to "title", "country" to "country", "topics" to "industry")
                    .forEach { (to, from) -> addProperty(to, caller[from].asString) }
                addProperty("invalidConnection", caller["isHidden"].asBoolean)
                addProperty("titleAndCompany", titleAndCompany(caller))
                addProperty("fullName", fullName(caller))
            }
            else -> {
                val providerUserId = path.last().takeIf { path.size == 7 && path[5] == "GET_STREAM" } ?: throw NotFound()
                val attendee = attendees.firstOrNull { it["providerUserId"].asString == providerUserId } ?: throw NotFound()
                JsonObject().apply { addProperty("userProfileId", attendee["userProfileId"].asLong) }
            }
        }
    }

    private fun fullName(attendee: JsonObject) = "${attendee["firstName"].asString} ${attendee["lastName"].asString}"

    private fun titleAndCompany(attendee: JsonObject) =
        listOf(attendee["title"].asString, attendee["company"].asString).filter { it.isNotEmpty() }.joinToString(" @ ")

    private fun chatUser(attendee: JsonObject) = User(
        attendee["providerUserId"].asString,
        mapOf(
            "name" to fullName(attendee),
            "photoUrl" to attendee["photoUrl"].asString,
            "title" to attendee["title"].asString,
            "company" to attendee["company"].asString,
        )
    )
}
