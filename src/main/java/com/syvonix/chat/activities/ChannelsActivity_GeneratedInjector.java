/*
 * Declares no members, so an implementer gains nothing callable here.
 */
package com.syvonix.chat.activities;

public interface ChannelsActivity_GeneratedInjector {
}
