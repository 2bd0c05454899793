package com.syvonix.qna.fragments;

/**
 * An empty interface that declares no methods and no supertypes.
 */
public interface QnaBottomSheetDialogFragment_GeneratedInjector {
}
