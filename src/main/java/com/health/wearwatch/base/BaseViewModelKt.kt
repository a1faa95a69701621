/*
 * Declares an empty class, BaseViewModelKt, with no members or behaviour.
 */
package com.health.wearwatch.base

class BaseViewModelKt
