/*
 * Declares no members, so an implementer gains nothing callable here.
 */
package com.syvonix.chat.fragments;

public interface AttendeesBottomSheetDialogFragment_GeneratedInjector {
}
