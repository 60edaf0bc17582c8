package com.telriro.premiumhelper.log

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `val log: TimberLogger by LogDelegate("Tag")`: one logger for the owner, made on first use.
 */
class LogDelegate(private val tag: String) : ReadOnlyProperty<Any, TimberLogger> {
    /**
     * lazy builds the logger once, even across threads, and every owner using this delegate
     * instance shares it.
     */
    private val logger by lazy { TimberLogger(tag) }

    override fun getValue(thisRef: Any, property: KProperty<*>): TimberLogger = logger
}
