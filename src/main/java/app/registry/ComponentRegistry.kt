package app.registry

import kotlin.reflect.KClass

/**
 * 组件实例及其工厂的注册表
 */
object ComponentRegistry {

    /**
     * Both maps are keyed by class; values may be null.
     */
    val instances = HashMap<KClass<*>, Any?>()
    val factories = HashMap<KClass<*>, (() -> Any)?>()
}
