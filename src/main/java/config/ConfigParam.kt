package config

/**
 * One setting of the premium helper: its key and the value used when nothing sets it.
 */
class ConfigParam<T>(val key: String, val default: T)
