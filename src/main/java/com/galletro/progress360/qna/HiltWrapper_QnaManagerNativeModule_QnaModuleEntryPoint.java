/*
 * Declares no members, so nothing can be obtained through this interface.
 */
package com.galletro.progress360.qna;

public interface HiltWrapper_QnaManagerNativeModule_QnaModuleEntryPoint {
}
