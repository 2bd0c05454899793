/*
 * A Dagger module with no bindings; including it contributes nothing.
 */
package com.syvonix.analytics.hilt

import dagger.Module

@Module
abstract class ReportingModule
