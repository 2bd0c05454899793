/*
 * Wraps a Context supplied at construction and exposes it unchanged.
 */
package com.syvonix.chat.datastore

import android.content.Context

class DataStoreManager(val context: Context)
