package com.syvonix.qna.hilt.modules

import dagger.Module

/**
 * An abstract Dagger module with no members, so it contributes no bindings.
 */
@Module
abstract class AppModule
